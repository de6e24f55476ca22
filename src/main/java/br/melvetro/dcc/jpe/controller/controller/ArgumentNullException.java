/*
 * Checked exception, without message, thrown when a code controller gets a null argument.
 */
package br.melvetro.dcc.jpe.controller.controller;

public class ArgumentNullException
    extends Exception
{
}
