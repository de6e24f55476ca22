/*
 * Connects the generic JPE code store to program persistence, forwarding each add, remove and load
 * hook of AbstractJPECodes to the ProgramPersistanceManager singleton; both loads happen during
 * construction.
 */
package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.controller.persistance.ProgramPersistanceManager;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Program;

import java.util.Collection;

/**
 * Provides controlled acess to stored Programs.
 */
class ConcretePrograms extends AbstractJPECodes {

	/**
	 * {@inheritDoc}
	 */
	protected void removeStored(Integer programId) {
		ProgramPersistanceManager.getInstance().remove(programId);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void storeAdded(JPECode jpeCode) {
		// Adding any JPECode other than a Program fails here with a ClassCastException, after the
		// superclass has already put it in its map.
		ProgramPersistanceManager.getInstance().add((Program) jpeCode);
	}

	/**
	 * {@inheritDoc}
	 */
	protected Collection loadStoredNonNativeJPECodes() {
		return ProgramPersistanceManager.getInstance().loadPrograms();
	}

	/**
	 * {@inheritDoc}
	 */
	protected Collection loadStoredNativeJPECodes() {
		return ProgramPersistanceManager.getInstance().loadNativePrograms();
	}

}
