/*
 * Binds the generic JPE code store to predicate persistence: the remove, add and both load hooks
 * that AbstractJPECodes calls are each forwarded to the PredicatePersistanceManager singleton, and
 * the two load hooks run while this object is being constructed.
 */
package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.controller.persistance.PredicatePersistanceManager;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Predicate;

import java.util.Collection;

/**
 * Provides controlled acess to stored predicates.
 */
class ConcretePredicates extends AbstractJPECodes {

	/**
	 * {@inheritDoc}
	 */
	protected void removeStored(Integer predicateId) {
		PredicatePersistanceManager.getInstance().remove(predicateId);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void storeAdded(JPECode jpeCode) {
		// The cast throws ClassCastException if a JPECode that is not a Predicate is added through
		// this store.
		PredicatePersistanceManager.getInstance().add((Predicate) jpeCode);
	}

	/**
	 * {@inheritDoc}
	 */
	protected Collection loadStoredNonNativeJPECodes() {
		return PredicatePersistanceManager.getInstance().loadPredicates();
	}

	/**
	 * {@inheritDoc}
	 */
	protected Collection loadStoredNativeJPECodes() {
		return PredicatePersistanceManager.getInstance().loadNativePredicates();
	}
}
