package br.melvetro.dcc.jpe.model.model.codes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Logical representation of a general code file
 */
public abstract class Code implements Serializable {

	/** Log4j logger */
	protected static Category log = Category.getRoot();

	/** The name of this code */
	private String name;

	/** A list of the attributes of this code */
	private Collection attributes = new ArrayList();

	/** A brief description of this code */
	private String description;

	/**
	 * @param name
	 *            {@link #name}
	 * @param attributes
	 *            {@link #attributes}
	 * @param description
	 *            {@link #description}
	 */
	public Code(String name, Collection attributes, String description) {
		// The collection is kept as given, not copied, and replaces the empty ArrayList from the
		// field initializer, so later changes made by the caller show up here.
		this.name = name;
		this.attributes = attributes;
		this.description = description;
	}

	/**
	 * @return All attributes of this code
	 */
	public Collection getAttributes() {
		// Returns the live collection, so a caller that changes it changes this code.
		log.debug("Getting attributes from " + this.name + ".");
		return attributes;
	}

	/**
	 * @param attributes
	 *            {@link #attributes} to be passed
	 */
	public void setAttributes(Collection attributes) {
		log.debug("Setting attributes on " + this.name + ".");
		this.attributes = attributes;
	}

	/**
	 * @return {@link #description}
	 */
	public String getDescription() {
		log.debug("Getting description from " + this.name + ".");
		return description;
	}

	/**
	 * @param description
	 *            {@link #description} to be passed
	 */
	public void setDescription(String description) {
		log.debug("Setting description on " + this.name + ".");
		this.description = description;
	}

	/**
	 * @return {@link #name}
	 */
	public String getName() {
		log.debug("Getting name from " + this.name + ".");
		return name;
	}

	/**
	 * @param name
	 *            {@link #name} to be passed
	 */
	public void setName(String name) {
		// This logs the new name, not the one being replaced.
		log.debug("Setting name on " + name + ".");
		this.name = name;
	}
	
	/**
	 * Equal only when name, description and attributes all match; attributes use the collection's
	 * own equals, so for a list the order of entries matters too.
	 */
	public boolean equals(Object obj) {
		// If the object is not a Code the comparacion ends with false
		if (!(obj instanceof Code)) {
			return false;
		}
        Code obj2 = (Code) obj;
        log.debug("Comparing with equals " + this.name + "(this) with "
                + obj2.getName() + ".");
        // Comparing name, description and attributes
		return (this.getName().equals(obj2.getName())
				&& this.getDescription().equals(obj2.getDescription())
				&& this.getAttributes().equals(obj2.getAttributes()));
	}
	
}
