package br.melvetro.dcc.jpe.model.controller.persistance;

import br.melvetro.dcc.jpe.model.model.codes.Program;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * This is the facade for the persistance manager of programs.
 */
public class ProgramPersistanceManager {
	
	//==========================================================================
	// Variables
	//==========================================================================
	
	/**
	 * This is the programsPersistanceManager instace.
	 */
	private static ProgramPersistanceManager programPersistanceManager;
	
	/**
	 * This is the log system.
	 */
	private static Category log = Category.getRoot();
	
	/**
	 * This is the instance of the ConcreteProgramPersistanceManager.
	 */
	private ConcreteProgramPersistanceManager instance;
	
	//==========================================================================
	// Constructors
	//==========================================================================
	
	/**
	 * Returns a programPersistanceManager instace. If it was not created yet, a new one is created.
	 *
	 * @return instance for the persistance manager
	 */
	public static ProgramPersistanceManager getInstance() {
		
		// The instance is created on the first call and reused after that. Building it also
		// reloads the shared name lists from disk.
		if (programPersistanceManager == null) {
			programPersistanceManager = new ProgramPersistanceManager();
			log.debug("Created an instance of programPersistanceManager.");
		}
		
		return programPersistanceManager;
	}
	
	/**
	 * Private constructor instantiates the ConcteteProgramPersistanceManager class.
	 */
	private ProgramPersistanceManager() {
		
		//instantiates the ConcreteProgramPersistanceManager class.
		instance = new ConcreteProgramPersistanceManager();
	}
	
	//==========================================================================
	// Public methods
	//==========================================================================
	
	/**
	 * It delegates the addition of the program to the ProgramPersistanceManager.
	 * 
	 * @param program to me saved on the persistance manager.
	 */
	public boolean add(Program program) {
		
		// getName is called before delegating, so a null program fails here instead of returning
		// false.
		log.debug((new StringBuffer()).append("Adding a program named ").append(program.getName()).append(".").toString());
		
		// Returns false if either the list file or the program's own file cannot be written.
		return instance.add(program);
	}
	
	/**
	 * It delegates the removal of the program to the ProgramPersistanceManager.
	 * 
	 * @param id with the program´s id to me removed from the persistance manager.
	 * @return true, if was removed, false otherwise.
	 */
	public boolean remove(Integer id) {
		
		log.debug((new StringBuffer()).append("Removing a program with id ").append(id).append(".").toString());
		
		// Returns true even when no file existed for the id, and false only when the list file
		// cannot be written.
		return instance.remove(id);
	}
	
	/**
	 * It delegates the updating of the program to the ProgramPersistanceManager.
	 * 
	 * @param program to me updated on the persistance manager.
	 * @return returns true if it was updated and false otherwise.
	 */
	public boolean update(Program program) {
		
		log.debug((new StringBuffer()).append("Updating program named ").append(program.getName()).append(".").toString());
		
		// This only rewrites the program's file, so one that was never added stays out of the
		// loads.
		return instance.update(program);
	}
	
	/**
	 * It delegates the load of all programs to the ProgramPersistanceManager.
	 * 
	 * @return a collection containing all the programs loaded by the persistance manager.
	 */
	public Collection loadPrograms() {
		
		log.debug("Loading programs.");
		
		// Only names under the "Program" folder are returned. Unreadable files are dropped from
		// the in-memory list.
		return instance.loadJPECodes();
	}
	
	/**
	 * It delegates the load of all native programs to the ProgramPersistanceManager.
	 * 
	 * @return a collection containing all the programs loaded by the persistance manager.
	 */
	public Collection loadNativePrograms() {
		
		log.debug("Loading non native programs.");
		
		// Reads the names that start with "native", then the separator, then "Program".
		return instance.loadNativeJPECodes();
	}
	
	/**
	 * It delegates the next id request to the ProgramPersistanceManager.
	 * 
	 * @return free id.
	 */
	public Integer nextId() {
		
		log.debug("Getting the next id.");
		
		// This is the inherited static method, so the id comes from the list shared by all kinds,
		// not just programs.
		return ConcreteProgramPersistanceManager.nextId();
	}
}
