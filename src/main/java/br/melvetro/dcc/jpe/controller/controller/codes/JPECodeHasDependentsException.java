/*
 * Checked exception that carries a collection given by the thrower; the getter returns that same
 * collection.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import java.util.Collection;

/**
 * Exceção gerada quando um JPECode possui dependentes
 *
 * @see br.melvetro.dcc.jpe.model.model.codes.JPECode
 */
public class JPECodeHasDependentsException extends Exception {

	
	private final Collection dependentsJPECodes;
	
	
	/**
	 * Stores the reference as given, not a copy.
	 */
	public JPECodeHasDependentsException( Collection dependentsJPECodes )
	{
		this.dependentsJPECodes = dependentsJPECodes;
	}
	
	
	public Collection getDependentsJPECodes()
	{
		return dependentsJPECodes;
	}
	
}
