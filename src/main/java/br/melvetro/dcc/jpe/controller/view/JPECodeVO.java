package br.melvetro.dcc.jpe.controller.view;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Value object to tranfer a JPE code (predicate, prover or program) through the
 * View Controller to the View.
 */
public class JPECodeVO implements Comparable {

	private String id;

	private String name;

	private String description;

	private String code;

	/**
	 * Starts as an empty list, so getAttributes returns a non-null collection until it is
	 * replaced.
	 */
	private Collection attributes = new ArrayList();

	/**
	 * @return the name of the object's attributes.
	 */
	public Collection getAttributes() {
		return attributes;
	}

	/**
	 * @param attributes,
	 *            the names of the object's attributes.
	 */
	public void setAttributes(Collection attributes) {
		this.attributes = attributes;
	}

	/**
	 * @return the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description,
	 *            a description of the object.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name,
	 *            the name of the object.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the code.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code,
	 *            the Prolog code.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof JPECodeVO)) {
			return false;
		}
		return equals((JPECodeVO) obj);
	}

	/**
	 * Matching either the name or the id is enough. This name must be set; ids are compared only
	 * when the names differ, and then this id must be set too.
	 */
	public boolean equals(JPECodeVO obj1) {
		return (this.getName().equals(obj1.getName()))
				|| (this.getId().equals(obj1.getId()));
	}

	public void setId(String idCode) {
		this.id = idCode;
	}

	public String toString() {
		return new StringBuffer().append("Name: ").append(name).append(
				" / ID: ").append(id).append(" / Description: ").append(
				description).toString();
	}

	public int compareTo(Object obj) {
		if (!(obj instanceof JPECodeVO)) {
			return -1;
		}
		// Orders by name alone, so this object's name must be non-null.
		return name.compareTo(((JPECodeVO) obj).getName());
	}

}
