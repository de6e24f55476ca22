package br.melvetro.dcc.jpe.model.model.codes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Logical representation of a code file that be used in JPE, thus it must have
 * an unique identifier and the code
 */
public abstract class JPECode extends Code implements Comparable {

	/** The unique identifier of this code */
	private final Integer id;

	/** The code of this file */
	private String code;

	/** A list of all JPECodes that depends of this one */
	private Collection dependents;

	/** A list of all JPECodes that this one depends of */
	private Collection dependencies;

	/**
	 * @param name
	 *            name of this code
	 * @param attributes
	 *            attributes of this code
	 * @param description
	 *            description of this code
	 * @param id
	 *            {@link #id}
	 * @param code
	 *            {@link #code}
	 */
	public JPECode(String name, Collection attributes, String description,
			Integer id, String code) {
		// The id is final and set only here; every other field can change later.
		super(name, attributes, description);
		this.code = code;
		this.dependents = new ArrayList();
		this.dependencies = new ArrayList();
		this.id = id;
	}

	/**
	 * Add a dependent code
	 * 
	 * @param code
	 *            {@link #dependents}
	 */
	private void addDependent(JPECode code) {
		// Private, so a dependent is only added through addDependency, which keeps both sides of
		// the link in step.
		dependents.add(code);
		this.updateJPECode();
		log.debug("Adding dependent " + code.getName() + "on " + this.getName()
				+ ".");
	}

	/**
	 * Adds a dependency
	 * 
	 * @param code
	 *            {@link #dependencies}
	 */
	public void addDependency(JPECode code) {
		// The link is recorded on both sides: code is a dependency of this, and this is a
		// dependent of code. Both codes get saved. Duplicates are not checked, so adding the same
		// code twice lists it twice on each side.
		this.dependencies.add(code);
		code.addDependent(this);
		this.updateJPECode();
		log.debug("Adding dependency " + code.getName() + "on "
				+ this.getName() + ".");
	}

	/**
	 * Remove a dependent code
	 * 
	 * @param code
	 *            {@link #dependents}
	 */
	public void removeDependent(JPECode code) {
		// Mirror of addDependency: this also drops out of code's dependencies. remove uses equals,
		// which in the subclasses compares names, so the first entry with the same name is the one
		// removed.
		this.dependents.remove(code);
		code.removeDependency(this);
		this.updateJPECode();
		log.debug("Removing dependent " + code.getName() + "on "
				+ this.getName() + ".");
	}

	/**
	 * Remove a dependency code
	 * 
	 * @param code
	 *            {@link #dependencies}
	 */
	private void removeDependency(JPECode code) {
		this.dependencies.remove(code);
		this.updateJPECode();
		log.debug("Removing dependency " + code.getName() + "on "
				+ this.getName() + ".");
	}

	/**
	 * @return {@link #id}
	 */
	public Integer getId() {
		log.debug("Getting id " + this.id + "from " + this.getName() + ".");
		return this.id;
	}

	/**
	 * @return {@link #dependencies}
	 */
	public Collection getDependencies() {
		log.debug("Getting dependencies from " + this.getName() + ".");
		return this.dependencies;
	}

	/**
	 * @return {@link #dependents}
	 */
	public Collection getDependents() {
		log.debug("Getting dependents from " + this.getName() + ".");
		return this.dependents;
	}

	/**
	 * Clear all dependencies
	 */
	public void clearDependencies() {
		// Each dependency's dependents list is edited directly. Going through removeDependent
		// would remove from this list while it is being iterated and throw
		// ConcurrentModificationException.
		Iterator iter = this.getDependencies().iterator();
		JPECode jpe;
		while (iter.hasNext()) {
			jpe = (JPECode) iter.next();
			jpe.getDependents().remove(this);
			jpe.updateJPECode();
		}
		// Cleared only after the loop has finished, for the same reason.
		this.getDependencies().clear();
		this.updateJPECode();
		log.debug("Clearing dependencies on " + this.getName() + ".");
	}

	/**
	 * Clear all dependents
	 */
	public void clearDependents() {
		// Same pattern as clearDependencies, with the roles of the two lists swapped.
		Iterator iter = this.getDependents().iterator();
		JPECode jpe;
		while (iter.hasNext()) {
			jpe = (JPECode) iter.next();
			jpe.getDependencies().remove(this);
			jpe.updateJPECode();
		}
		this.getDependents().clear();
		this.updateJPECode();
		log.debug("Clearing dependents on " + this.getName() + ".");
	}

	/**
	 * @return {@link #code}
	 */
	public String getCode() {
		log.debug("Getting code from " + this.getName() + ".");
		return code;
	}

	/**
	 * @param code
	 *            {@link #code} to be passed
	 */
	public void setCode(String code) {
		log.debug("Setting code on " + this.getName() + ".");
		// Every setter here saves the code right after the change.
		this.code = code;
		this.updateJPECode();
	}

	/**
	 * @param name
	 *            name to be passed
	 */
	public void setName(String name) {
		log.debug("Setting name " + name + "on " + this.getName() + ", id "
				+ this.id + ".");
		// The log line above reads the old name, so it must run before the name is replaced.
		super.setName(name);
		this.updateJPECode();
	}

	/**
	 * @param description
	 *            description to be passed
	 */
	public void setDescription(String description) {
		log.debug("Setting description on " + this.getName() + ".");
		super.setDescription(description);
		this.updateJPECode();
	}

	/**
	 * @param attributes
	 *            attributes to be passed
	 */
	public void setAttributes(Collection attributes) {
		log.debug("Setting attributes on " + this.getName() + ".");
		super.setAttributes(attributes);
		this.updateJPECode();
	}

	/**
	 * @return 0 if the JPECodes have the same id, otherwise the textual
	 *         comparison of their names
	 */
	public int compareTo(Object jpe) {
		// Equal ids give 0. Otherwise names are compared, so two codes with different ids and the
		// same name also compare as 0.
		if (this.id.compareTo(((JPECode) jpe).id) == 0)
			return 0;
		return this.getName().compareTo(((JPECode) jpe).getName());
	}

	/**
	 * Calls the method to update this code at its persistance manager. This is
	 * declared as abstract because each final implementation's persistance
	 * managing is different from the other.
	 * 
	 * @return true if updated and false if not
	 */
	public abstract boolean updateJPECode();
}
