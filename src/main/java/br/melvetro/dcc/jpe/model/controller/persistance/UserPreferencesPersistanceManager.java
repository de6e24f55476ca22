package br.melvetro.dcc.jpe.model.controller.persistance;

import br.melvetro.dcc.jpe.model.model.preferences.UIPreferencesSingleton;

import org.apache.log4j.Category;

/**
 * This is the facade for the persistance manager of user preferences.
 */
public class UserPreferencesPersistanceManager {
	
	//==========================================================================
	// Variables
	//==========================================================================
	
	/**
	 * This is the instance.
	 */
	private static UserPreferencesPersistanceManager userPreferencesPersistanceManager;
	
	/**
	 * This is the log system.
	 */
	private static Category log = Category.getRoot();
	
	/**
	 * This is the instance of the ConcreteUserPreferencesPersistanceManager.
	 */
	private ConcreteUserPreferencesPersistanceManager instance;
	
	//==========================================================================
	// Constructors
	//==========================================================================
	
	/**
	 * Returns a userPreferencesPersistanceManager instace. If it was not
	 * created yet, a new one is created.
	 *
	 * @return instance for the persistance manager
	 */
	public static UserPreferencesPersistanceManager getInstance() {
		
		// The instance is created on the first call and reused after that. Building it also loads
		// the shared code name lists, though this manager only uses the UI file.
		if (userPreferencesPersistanceManager == null) {
			userPreferencesPersistanceManager = new UserPreferencesPersistanceManager();
			log.debug("Created an instance of userPreferencesPersistanceManager.");
		}
		
		return userPreferencesPersistanceManager;
	}
	
	/**
	 * Private constructor instantiates the ConcteteUserPreferencesPersistanceManager class.
	 */
	private UserPreferencesPersistanceManager() {
		
		//instantiates the ConcreteUserPreferencesPersistanceManager class.
		instance = new ConcreteUserPreferencesPersistanceManager();
	}
	
	//==========================================================================
	// Public methods
	//==========================================================================
		
	/**
	 * It delegates the storing of UI data to the UserPreferencesManager.
	 * 
	 * @param uiData UI preferences singleton.
	 * @return true, if was stored.
	 */
	public boolean store(UIPreferencesSingleton uiData) {
		
		log.debug("Storing UI preferences.");
		
		// Writes "User_preferences/UIData.ser", creating the folder if needed, and returns false
		// if the file cannot be written.
		return instance.store(uiData);
	}
	
	/**
	 * It delegates the loading of UI data to the UserPreferencesManager.
	 * 
	 * @return if loaded the UI preferences singleton, null if fails.
	 */
	public UIPreferencesSingleton load() {
		
		log.debug("Loading UI preferences.");
		
		// Returns null when the file is missing or cannot be read, so callers must handle a null
		// result.
		return instance.load();
	}
}
