package br.melvetro.dcc.jpe.controller.controller.communication;

/**
 * Checked failure while sending a query to SWI-Prolog or reading its answer.
 */
public class QueryException extends SWICommunicationException {
    public QueryException (String errorMessage, Exception nestedException) {
    	super(errorMessage, nestedException);
	}
}
