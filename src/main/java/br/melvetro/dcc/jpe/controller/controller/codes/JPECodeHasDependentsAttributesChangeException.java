package br.melvetro.dcc.jpe.controller.controller.codes;

import java.util.Collection;

/**
 * Exceção gerada quando um JPECode possui dependentes que possuem 
 * atributos que violam perante o alteração do atributo deste JPECode.
 *
 * @see br.melvetro.dcc.jpe.model.model.codes.JPECode
 */
public class JPECodeHasDependentsAttributesChangeException extends Exception {

	
	private final Collection dependentsJPECodes;
	
	
	/**
	 * Carries the dependent codes whose attributes conflict with the change. The reference is
	 * stored as passed.
	 */
	public JPECodeHasDependentsAttributesChangeException( Collection dependentsJPECodes )
	{
		this.dependentsJPECodes = dependentsJPECodes;
	}
	
	
	public Collection getDependentsJPECodes()
	{
		return dependentsJPECodes;
	}
	
}
