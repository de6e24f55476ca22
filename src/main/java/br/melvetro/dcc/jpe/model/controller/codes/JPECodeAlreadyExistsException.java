package br.melvetro.dcc.jpe.model.controller.codes;

/**
 * Checked exception to indicate the addition of a duplicated JPE code.
 */
public class JPECodeAlreadyExistsException extends Exception {
}
