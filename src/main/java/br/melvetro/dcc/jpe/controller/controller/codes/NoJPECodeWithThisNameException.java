package br.melvetro.dcc.jpe.controller.controller.codes;

/**
 * Exceção gerada quando o JPECode não existe
 *
 * @see br.melvetro.dcc.jpe.model.model.codes.JPECode
 */
public class NoJPECodeWithThisNameException extends Exception {}
