package br.melvetro.dcc.jpe.model.model.codes;

import java.util.Collection;

/**
 * Logical representation of a swi file
 */
public class SWICode extends Code {

	/**
	 * @param name
	 *            name of this code
	 * @param attributes
	 *            attributes of this code
	 * @param description
	 *            description of this code
	 */
	public SWICode(String name, Collection attributes, String description) {
		// A Code with no id, source text, dependencies or saving; only name, attributes and
		// description are kept.
		super(name, attributes, description);
	}
}
