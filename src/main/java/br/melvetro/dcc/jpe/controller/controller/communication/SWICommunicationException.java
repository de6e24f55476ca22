/*
 * Checked base for communication failures; it keeps an optional cause beside the message. The
 * cause is held in its own field rather than passed to Exception, so getCause() stays null.
 * getNestedException() returns null for the message-only constructor.
 */
package br.melvetro.dcc.jpe.controller.controller.communication;

public abstract class SWICommunicationException extends Exception {
    private Exception nestedException;

    public SWICommunicationException(String errorMessage, Exception nestedException) {
    	super(errorMessage);
    	this.nestedException = nestedException;
	}

    public SWICommunicationException(Exception nestedException) {
    	this.nestedException = nestedException;
    }

    public SWICommunicationException(String errorMessage) {
    	super(errorMessage);
    }

    public Exception getNestedException() {
    	return nestedException;
    }
}
