/*
 * Supplies the prover-specific storage behind AbstractJPECodes, sending each remove, add and load
 * hook to the ProverPersistanceManager singleton, whose loads are consulted when this object is
 * constructed.
 */
package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.controller.persistance.ProverPersistanceManager;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Prover;

import java.util.Collection;

/**
 * Provides controlled acess to stored provers.
 */
class ConcreteProvers extends AbstractJPECodes {

	/**
	 * {@inheritDoc}
	 */
	protected void removeStored(Integer proverId) {
		ProverPersistanceManager.getInstance().remove(proverId);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void storeAdded(JPECode jpeCode) {
		// The cast requires a Prover; another JPECode type raises ClassCastException after the
		// in-memory map already holds it.
		ProverPersistanceManager.getInstance().add((Prover) jpeCode);
	}

	/**
	 * {@inheritDoc}
	 */
	protected Collection loadStoredNonNativeJPECodes() {
		return ProverPersistanceManager.getInstance().loadProvers();
	}

	/**
	 * {@inheritDoc}
	 */
	protected Collection loadStoredNativeJPECodes() {
		return ProverPersistanceManager.getInstance().loadNativeProvers();
	}

}
