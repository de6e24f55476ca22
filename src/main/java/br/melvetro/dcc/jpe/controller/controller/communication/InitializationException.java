package br.melvetro.dcc.jpe.controller.controller.communication;

/**
 * Checked failure while starting or resetting the SWI-Prolog process.
 */
public class InitializationException extends SWICommunicationException {
    public InitializationException (String errorMessage, Exception nestedException) {
    	super(errorMessage, nestedException);
	}
}
