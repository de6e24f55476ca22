package br.melvetro.dcc.jpe.controller.controller.communication;

/**
 * Unchecked, so SWI's methods and its reader thread can fail without declaring it. Some
 * CommunicationControllerSingleton methods catch it and wrap it in checked exceptions. As in
 * SWICommunicationException, the cause is kept in its own field, not as getCause().
 */
public class SWIException extends RuntimeException {
    private Exception nestedException;

    public SWIException(String errorMessage, Exception nestedException) {
        super(errorMessage);
        this.nestedException = nestedException;
    }

    public SWIException (Exception nestedException) {
        this.nestedException = nestedException;
    }

    public SWIException(String errorMessage) {
        super(errorMessage);
    }

    public Exception getNestedException() {
        return nestedException;
    }
}
