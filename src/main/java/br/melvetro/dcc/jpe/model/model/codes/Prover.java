package br.melvetro.dcc.jpe.model.model.codes;

import br.melvetro.dcc.jpe.model.controller.persistance.ProverPersistanceManager;

import java.util.Collection;

/**
 * Logical representation of a prover file
 */
public class Prover extends JPECode {

	/**
	 * @param name
	 *            name of this prover
	 * @param attributes
	 *            attributes of this prover
	 * @param description
	 *            description of this prover
	 * @param id
	 *            identifier of this prover
	 * @param code
	 *            code of this prover
	 */
	public Prover(String name, Collection attributes, String description,
			Integer id, String code) {
		// The log calls attributes.size(), so a null attributes collection throws here after the
		// fields are set.
		super(name, attributes, description, id, code);
		log.debug("New prover created with name = '" + name + "', "
				+ attributes.size() + " attributes and descripton = '"
				+ description + "'.");
	}

	/**
	 * @param obj
	 *            object to be compared
	 * @return true if the object is a prover with the same name as this one
	 */
	public boolean equals(Object obj) {
		// Equal only to another Prover with the same name; id, code and dependencies are ignored.
		// Dependency lists use this when removing entries.
		if (!(obj instanceof Prover)) {
			return false;
		}
		return this.getName().equals(((Prover) obj).getName());
	}

	/**
	 * Implements the method defined at super class
	 */
	public boolean updateJPECode() {
		log.debug("Updating " + this.getName() + ".");
		// Every change to a prover is saved through the ProverPersistanceManager singleton, and
		// its result is returned as is.
		return ProverPersistanceManager.getInstance().update(this);
	}
}
