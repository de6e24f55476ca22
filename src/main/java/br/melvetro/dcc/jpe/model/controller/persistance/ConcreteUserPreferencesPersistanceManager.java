package br.melvetro.dcc.jpe.model.controller.persistance;

/**
 * Concrete class for the persistance manager of users preferences.
 */
class ConcreteUserPreferencesPersistanceManager extends AbstractSerializingPersistanceManager{
	
	/**
	 * Overrides the getFolderName method from the superclass so that it returns
	 * the appropriate folder name for the userPreferences.
	 */
	protected String getFolderName() {
		// This is the folder for UIData.ser. The shared code name lists are still loaded when this
		// manager is built.
		return "User_preferences";
	}
}
