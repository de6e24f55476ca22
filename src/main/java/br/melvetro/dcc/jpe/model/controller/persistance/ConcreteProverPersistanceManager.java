package br.melvetro.dcc.jpe.model.controller.persistance;

/**
 * Concrete class for the persistance manager of provers.
 */
class ConcreteProverPersistanceManager extends AbstractSerializingPersistanceManager{
	
	/**
	 * Overrides the getFolderName method from the superclass so that it returns
	 * the appropriate folder name for the provers.
	 */
	protected String getFolderName() {
		// Used both as this kind's folder and as the prefix that loads filter on.
		return "Prover";
	}
}
