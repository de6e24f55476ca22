package br.melvetro.dcc.jpe.controller.controller.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.melvetro.dcc.jpe.controller.controller.codes.CodeControllerSingleton;

import org.junit.Test;

/**
 * Query, Next, Stop, Abort and Trace against SWI-Prolog, as the query bar's listeners call them.
 */
public class QueryTest {

    private static final String CODE = "p(1). p(2). p(3).\nloop :- loop.\n";

    private final CommunicationControllerSingleton communication =
            CommunicationControllerSingleton.getInstance();

    private String query(String query, boolean trace) throws Exception {
        return CodeControllerSingleton.getInstance().executeQuery(CODE, query, trace);
    }

    @Test
    public void answersOneAtATimeUntilTheLast() throws Exception {
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
        assertEquals("\nX = 2", communication.nextAnswer());
        assertEquals("\nX = 3\nYes", communication.nextAnswer());
    }

    @Test
    public void failureErrorsAndSyntaxErrorsEndTheQuery() throws Exception {
        assertEquals("\n?- p(5).\nNo", query("p(5).", false));
        assertTrue(query("r.", false).startsWith("\n?- r.\nERROR: Unknown procedure: r/0"));
        String result = CodeControllerSingleton.getInstance().executeQuery("p(1", "p(X).", false);
        assertTrue(result, result.startsWith("\nERROR: 1:3: Syntax error:"));
    }

    @Test
    public void stopEndsTheQueryAndTheNextOneWorks() throws Exception {
        query("p(X).", false);
        assertEquals("\nYes", communication.interruptCurrentQuery());
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
    }

    @Test(timeout = 30000)
    public void abortKillsAnEndlessQuery() throws Exception {
        final String[] result = new String[1];
        Thread queryThread = new Thread() {
            public void run() {
                try {
                    result[0] = query("loop.", false);
                } catch (Exception e) {
                    result[0] = e.toString();
                }
            }
        };
        queryThread.start();
        Thread.sleep(1500);
        communication.abortCurrentQuery();
        queryThread.join();
        assertEquals("\n?- loop.\nExecution Aborted.", result[0]);
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
    }

    @Test
    public void traceStepsThroughThePorts() throws Exception {
        assertTrue(query("p(X).", true).matches("\n\\?- p\\(X\\)\\.\nTrace: Call: \\(\\d+\\) p\\(_\\d+\\)"));
        assertTrue(communication.nextAnswer().startsWith("\nTrace: Exit: "));
        assertEquals("\nTrace: X = 1", communication.nextAnswer());
        assertTrue(communication.nextAnswer().startsWith("\nTrace: Redo: "));
        communication.nextAnswer();
        communication.nextAnswer();
        communication.nextAnswer();
        communication.nextAnswer();
        assertEquals("\nTrace: X = 3\nYes", communication.nextAnswer());
        query("p(X).", true);
        assertEquals("\nTrace: Execution Aborted", communication.interruptCurrentQuery());
    }
}
