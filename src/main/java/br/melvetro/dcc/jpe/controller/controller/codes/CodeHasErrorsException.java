/*
 * Checked exception carrying the validation output of a code refused at install.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

public class CodeHasErrorsException extends Exception
{
	public CodeHasErrorsException(String message)
	{
		super(message);
	}
}
