package br.melvetro.dcc.jpe.model.controller.persistance;

import br.melvetro.dcc.jpe.model.model.codes.Predicate;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * This is the facade for the persistance manager of predicates.
 */
public class PredicatePersistanceManager {
	
	//==========================================================================
	// Variables
	//==========================================================================
	
	/**
	 * This is the predicatesPersistanceManager instace.
	 */
	private static PredicatePersistanceManager predicatePersistanceManager;
	
	/**
	 * This is the log system.
	 */
	private static Category log = Category.getRoot();
	
	/**
	 * This is the instance of the ConcretePredicatePersistanceManager.
	 */
	private ConcretePredicatePersistanceManager instance;
	
	//==========================================================================
	// Constructors
	//==========================================================================
	
	/**
	 * Returns a predicatePersistanceManager instace. If it was not created yet, a new one is created.
	 *
	 * @return instance for the persistance manager
	 */
	public static PredicatePersistanceManager getInstance() {
		
		// The instance is created on the first call and reused after that. Building it also
		// reloads the shared name lists from disk.
		if (predicatePersistanceManager == null) {
			predicatePersistanceManager = new PredicatePersistanceManager();
			log.debug("Created an instance of predicatePersistanceManager.");
		}
		
		return predicatePersistanceManager;
	}
	
	/**
	 * Private constructor instantiates the ConcretePredicatePersistanceManager class.
	 */
	private PredicatePersistanceManager() {
		
		//instantiates the ConcretePredicatePersistanceManager class.
		instance = new ConcretePredicatePersistanceManager();
	}
	
	//==========================================================================
	// Public methods
	//==========================================================================
	
	/**
	 * It delegates the addition of the predicate to the PredicatePersistanceManager.
	 * 
	 * @param predicate to me saved on the persistance manager.
	 */
	public boolean add(Predicate predicate) {
		
		// getName is called before delegating, so a null predicate fails here instead of returning
		// false.
		log.debug((new StringBuffer()).append("Adding a predicate named ").append(predicate.getName()).append(".").toString());
		
		// Returns false if either the list file or the predicate's own file cannot be written.
		return instance.add(predicate);
	}
	
	/**
	 * It delegates the removal of the predicate to the PredicatePersistanceManager.
	 * 
	 * @param id with the predicate´s id to me removed from the persistance manager.
	 * @return true, if was removed, false otherwise.
	 */
	public boolean remove(Integer id) {
		
		log.debug((new StringBuffer()).append("Removing a predicate with id ").append(id).append(".").toString());
		
		// Returns true even when no file existed for the id, and false only when the list file
		// cannot be written.
		return instance.remove(id);
	}
	
	/**
	 * It delegates the updating of the predicate to the PredicatePersistanceManager.
	 * 
	 * @param predicate to me updated on the persistance manager.
	 * @return returns true if it was updated and false otherwise.
	 */
	public boolean update(Predicate predicate) {
		
		log.debug((new StringBuffer()).append("Updating predicate named ").append(predicate.getName()).append(".").toString());
		
		// This only rewrites the predicate's file, so one that was never added stays out of the
		// loads.
		return instance.update(predicate);
	}
	
	/**
	 * It delegates the load of all predicates to the PredicatePersistanceManager.
	 * 
	 * @return a collection containing all the predicates loaded by the persistance manager.
	 */
	public Collection loadPredicates() {
		
		log.debug("Loading predicates.");
		
		// Only names under the "Predicate" folder are returned. Unreadable files are dropped from
		// the in-memory list.
		return instance.loadJPECodes();
	}
	
	/**
	 * It delegates the load of all native predicates to the PredicatePersistanceManager.
	 * 
	 * @return a collection containing all the predicates loaded by the persistance manager.
	 */
	public Collection loadNativePredicates() {
		
		log.debug("Loading non native predicates.");
		
		// Reads the names that start with "native", then the separator, then "Predicate".
		return instance.loadNativeJPECodes();
	}
	
	/**
	 * It delegates the next id request to the PredicatePersistanceManager.
	 * 
	 * @return free id.
	 */
	public Integer nextId() {
		
		log.debug("Getting the next id.");
		
		// This is the inherited static method, so the id comes from the list shared by all kinds,
		// not just predicates.
		return ConcretePredicatePersistanceManager.nextId();
	}
}
