/*
 * Checked failure for loading code into, or starting, the Prolog process; it only adds
 * constructors to SWICommunicationException.
 */
package br.melvetro.dcc.jpe.controller.controller.communication;

public class CommunicationException extends SWICommunicationException {
    public CommunicationException (String errorMessage, Exception nestedException) {
    	super(errorMessage, nestedException);
	}

    public CommunicationException (Exception nestedException) {
    	super(nestedException);
    }

    public CommunicationException (String errorMessage) {
    	super(errorMessage);
    }
}
