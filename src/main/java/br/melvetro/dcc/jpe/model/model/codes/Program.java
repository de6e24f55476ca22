package br.melvetro.dcc.jpe.model.model.codes;

import br.melvetro.dcc.jpe.model.controller.persistance.ProgramPersistanceManager;

import java.util.Collection;

/**
 * Logical representation of a program file
 */
public class Program extends JPECode {

	/**
	 * @param name
	 *            name of this program
	 * @param attributes
	 *            attributes of this program
	 * @param description
	 *            description of this program
	 * @param id
	 *            identifier of this program
	 * @param code
	 *            code of this program
	 */
	public Program(String name, Collection attributes, String description,
			Integer id, String code) {
		// The log calls attributes.size(), so a null attributes collection throws here after the
		// fields are set.
		super(name, attributes, description, id, code);
		log.debug("New program created with name = '" + name + "', "
				+ attributes.size() + " attributes and descripton = '"
				+ description + "'.");
	}

	/**
	 * @param obj
	 *            object to be compared
	 * @return true if the object is a program with the same name as this one
	 */
	public boolean equals(Object obj) {
		// Equal only to another Program with the same name; id, code and dependencies are ignored.
		// Dependency lists use this when removing entries.
		if (!(obj instanceof Program)) {
			return false;
		}
		return this.getName().equals(((Program) obj).getName());
	}

	/**
	 * Implements the method defined at super class
	 */
	public boolean updateJPECode() {
		log.debug("Updating " + this.getName() + ".");
		// Every change to a program is saved through the ProgramPersistanceManager singleton, and
		// its result is returned as is.
		return ProgramPersistanceManager.getInstance().update(this);
	}
}
