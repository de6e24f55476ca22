package br.melvetro.dcc.jpe.model.controller.persistance;

import br.melvetro.dcc.jpe.model.model.codes.Prover;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * This is the facade for the persistance manager of provers.
 */
public class ProverPersistanceManager {
	
	//==========================================================================
	// Variables
	//==========================================================================
	
	/**
	 * This is the proversPersistanceManager instace.
	 */
	private static ProverPersistanceManager proverPersistanceManager;
	
	/**
	 * This is the log system.
	 */
	private static Category log = Category.getRoot();
	
	/**
	 * This is the instance of the ConcreteProverPersistanceManager.
	 */
	private ConcreteProverPersistanceManager instance;
	
	//==========================================================================
	// Constructors
	//==========================================================================
	
	/**
	 * Returns a proverPersistanceManager instace. If it was not created yet, a new one is created.
	 *
	 * @return instance for the persistance manager
	 */
	public static ProverPersistanceManager getInstance() {
		
		// The instance is created on the first call and reused after that. Building it also
		// reloads the shared name lists from disk.
		if (proverPersistanceManager == null) {
			proverPersistanceManager = new ProverPersistanceManager();
			log.debug("Created an instance of proverPersistanceManager.");
		}
		
		return proverPersistanceManager;
	}
	
	/**
	 * Private constructor instantiates the ConcteteProverPersistanceManager class.
	 */
	private ProverPersistanceManager() {
		
		//instantiates the ConcreteProverPersistanceManager class.
		instance = new ConcreteProverPersistanceManager();
	}
	
	//==========================================================================
	// Public methods
	//==========================================================================
	
	/**
	 * It delegates the addition of the prover to the ProverPersistanceManager.
	 * 
	 * @param prover to me saved on the persistance manager.
	 */
	public boolean add(Prover prover) {
		
		// getName is called before delegating, so a null prover fails here instead of returning
		// false.
		log.debug((new StringBuffer()).append("Adding a prover named ").append(prover.getName()).append(".").toString());
		
		// Returns false if either the list file or the prover's own file cannot be written.
		return instance.add(prover);
	}
	
	/**
	 * It delegates the removal of the prover to the ProverPersistanceManager.
	 * 
	 * @param id with the prover´s id to me removed from the persistance manager.
	 * @return true, if was removed, false otherwise.
	 */
	public boolean remove(Integer id) {
		
		log.debug((new StringBuffer()).append("Removing a prover with id ").append(id).append(".").toString());
		
		// Returns true even when no file existed for the id, and false only when the list file
		// cannot be written.
		return instance.remove(id);
	}
	
	/**
	 * It delegates the updating of the prover to the ProverPersistanceManager.
	 * 
	 * @param prover to me updated on the persistance manager.
	 * @return returns true if it was updated and false otherwise.
	 */
	public boolean update(Prover prover) {
		
		log.debug("Getting the next id.");
		
		log.debug((new StringBuffer()).append("Updating prover named ").append(prover.getName()).append(".").toString());
		
		// This only rewrites the prover's file, so one that was never added stays out of the
		// loads.
		return instance.update(prover);
	}
	
	/**
	 * It delegates the load of all provers to the ProverPersistanceManager.
	 * 
	 * @return a collection containing all the provers loaded by the persistance manager.
	 */
	public Collection loadProvers() {
		
		log.debug("Loading provers.");
		
		// Only names under the "Prover" folder are returned. Unreadable files are dropped from the
		// in-memory list.
		return instance.loadJPECodes();
	}
	
	/**
	 * It delegates the load of all native provers to the ProverPersistanceManager.
	 * 
	 * @return a collection containing all the provers loaded by the persistance manager.
	 */
	public Collection loadNativeProvers() {
		
		log.debug("Loading non native provers.");
		
		// Reads the names that start with "native", then the separator, then "Prover".
		return instance.loadNativeJPECodes();
	}
	
	/**
	 * It delegates the next id request to the ProverPersistanceManager.
	 * 
	 * @return free id.
	 */
	public Integer nextId() {
		
		// This is the inherited static method, so the id comes from the list shared by all kinds,
		// not just provers.
		return ConcreteProverPersistanceManager.nextId();
	}
}
