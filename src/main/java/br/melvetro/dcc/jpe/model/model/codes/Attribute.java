package br.melvetro.dcc.jpe.model.model.codes;

import java.io.Serializable;

import org.apache.log4j.Category;

/**
 * A name and type pair; two attributes with the same name count as equal whatever their types.
 */
public class Attribute implements Serializable {

	private String name;

	private String type;

	public String getName() {
		return name;
	}

	public void setName(String theName) {
		this.name = theName;
	}

	public String getType() {
		return type;
	}

	public void setType(String theType) {
		this.type = theType;
	}

	/** Log4j logger */
	private static Category log = Category.getRoot();

	public Attribute(String name, String type) {
		log.debug("New attribute created named '" + name + "' and type = '"
				+ type + "'.");
		this.name = name;
		this.type = type;
	}
	
	/**
	 * @param obj
	 *            object to be compared
	 * @return true if the object is an attribute with the same name as this
	 *         one
	 */
	public boolean equals(Object obj) {
		// Null or any non-Attribute is never equal; the type is not compared.
		if (!(obj instanceof Attribute)) {
			return false;
		}
		return this.getName().equals(((Attribute) obj).getName());
	}
}
