package br.melvetro.dcc.jpe.model.model.codes;

import br.melvetro.dcc.jpe.model.controller.persistance.PredicatePersistanceManager;

import java.util.Collection;

/**
 * Logical representation of a Predicate file
 */
public class Predicate extends JPECode {

	/**
	 * @param name
	 *            name of this predicate
	 * @param attributes
	 *            attributes of this predicate
	 * @param description
	 *            description of this predicate
	 * @param id
	 *            identifier of this predicate
	 * @param code
	 *            code of this predicate
	 */
	public Predicate(String name, Collection attributes,
			String description, Integer id, String code) {
		// The log calls attributes.size(), so a null attributes collection throws here after the
		// fields are set.
		super(name, attributes, description, id, code);
		log.debug("New predicate created with name = '" + name + "', "
				+ attributes.size() + " attributes and descripton = '"
				+ description + "'.");
	}

	/**
	 * @param obj
	 *            object to be compared
	 * @return true if the object is a predicate with the same name as this
	 *         one
	 */
	public boolean equals(Object obj) {
		// Equal only to another Predicate with the same name; id, code and dependencies are
		// ignored. Dependency lists use this when removing entries.
		if (!(obj instanceof Predicate)) {
			return false;
		}
		return this.getName().equals(((Predicate) obj).getName());
	}

	/**
	 * Implements the method defined at super class
	 */
	public boolean updateJPECode() {
		log.debug("Updating " + this.getName() + ".");
		// Every change to a predicate is saved through the PredicatePersistanceManager singleton,
		// and its result is returned as is.
		return PredicatePersistanceManager.getInstance().update(
				this);
	}
}
