/*
 * Runs SWI-Prolog queries in two ways: directly, through CodeControllerSingleton.executeQuery and
 * the communication controller's nextAnswer and interruptCurrentQuery, and through the query bar's
 * buttons after Main has started the whole application. Clicking Query returns before the answer
 * arrives, so the button tests poll the answers panel until new text appears and Query is enabled
 * again. All tests share one Prolog process and one window, and JUnit fixes no order among them.
 * Each test must therefore leave its query ended, which several of them check by running p(X) once
 * more and expecting its first answer.
 */
package br.melvetro.dcc.jpe.controller.controller.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.melvetro.dcc.jpe.controller.controller.Main;
import br.melvetro.dcc.jpe.controller.controller.codes.CodeControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.NewActionListener;
import br.melvetro.dcc.jpe.view.view.AnswersPanelSingleton;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.QueryingToolBarSingleton;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Query, Next, Stop, Abort and Trace against SWI-Prolog, as the query bar's listeners call them.
 */
public class QueryTest {

    /**
     * p/1 has three answers, loop/0 never ends, and t/1 raises an arithmetic error because foo is
     * not a function; the tests rely on these three behaviors.
     */
    private static final String CODE = "p(1). p(2). p(3).\nloop :- loop.\n"
            + "t(X) :- p(Y), X is Y + foo, write(X).\n";

    private static QueryingToolBarSingleton bar;

    private final CommunicationControllerSingleton communication =
            CommunicationControllerSingleton.getInstance();

    /**
     * Runs the query with CODE as the tab's text and returns the first reply. Queries passed here
     * carry their own ending dot, while the bar tests type theirs without one and the echoed query
     * shows it with a dot.
     */
    private String query(String query, boolean trace) throws Exception {
        return CodeControllerSingleton.getInstance().executeQuery(CODE, query, trace);
    }

    @BeforeClass
    public static void start() {
        // Starts the full application so that the window, tabs and bar singletons exist; the new
        // tab gives click an editor to fill.
        Main.main(new String[0]);
        new NewActionListener().actionPerformed(null);
        bar = QueryingToolBarSingleton.getInstance();
    }

    /** The query bar's parts: 1 Query, 2 Next, 3 Stop, 4 Abort, 5 Trace. */
    private static AbstractButton button(int index) {
        // Component 0 is the query combo box, so the buttons start at 1; the cast fails if the
        // bar's layout changes.
        return (AbstractButton) bar.getComponent(index);
    }

    /** Puts the code in the selected tab and the query in the bar, and clicks Query. */
    private static int click(String code, String query, boolean trace) {
        EditTabsPanelSingleton.getInstance().getSelectedEditorPanel().getEditor().setText(code);
        ((JComboBox) bar.getComponent(0)).getEditor().setItem(query);
        // Trace is a toggle, so it is clicked only when its state differs from the wanted one; an
        // unconditional click would flip it back on alternate calls.
        if (button(5).isSelected() != trace) {
            button(5).doClick();
        }
        // The panel's length before the click is returned so that answer can cut out only the new
        // text.
        int shown = AnswersPanelSingleton.getInstance().getText().length();
        button(1).doClick();
        return shown;
    }

    /** Waits for the query's thread to show its answer and give the Query button back. */
    private static String answer(int shown) throws InterruptedException {
        // Loops until the panel has grown and Query is enabled again; new text alone could appear
        // before the buttons are restored, which assertEnded checks. The loop has no limit of its
        // own, so the tests that call it carry a timeout.
        while (AnswersPanelSingleton.getInstance().getText().length() == shown
                || !button(1).isEnabled()) {
            Thread.sleep(50);
        }
        return AnswersPanelSingleton.getInstance().getText().substring(shown);
    }

    private static void assertEnded(String answer) {
        // The answer is passed as the failure message so that a failing run shows what Prolog
        // replied.
        assertFalse(answer, button(2).isEnabled() || button(3).isEnabled() || button(4).isEnabled());
        assertTrue(answer, button(1).isEnabled() && button(5).isEnabled());
    }

    @Test(timeout = 30000)
    public void errorsEndTracedQueries() throws Exception {
        // r/0 is not defined in CODE, so the traced query ends on the error, prefixed with Trace.
        String answer = answer(click(CODE, "r", true));
        assertTrue(answer, answer.contains("Trace: ERROR: Unknown procedure: r/0"));
        assertEnded(answer);
        // The code lacks its closing parenthesis, so loading fails before the query runs and no
        // Yes may follow the syntax error.
        answer = answer(click("p(1", "p(X)", true));
        assertTrue(answer, answer.contains("ERROR: ") && answer.contains("Syntax error"));
        assertFalse(answer, answer.contains("Yes"));
        assertEnded(answer);
    }

    @Test(timeout = 30000)
    public void runTimeErrorsShowTheirMessage() throws Exception {
        String answer = answer(click(CODE, "t(X)", false));
        assertTrue(answer, answer.contains("\n?- t(X).\nERROR: Arithmetic: `foo/0' is not a function"));
        assertEnded(answer);
    }

    @Test
    public void answersOneAtATimeUntilTheLast() throws Exception {
        // Each nextAnswer gives one more binding; the third is the last, so Yes is appended to it
        // and the query ends.
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
        assertEquals("\nX = 2", communication.nextAnswer());
        assertEquals("\nX = 3\nYes", communication.nextAnswer());
    }

    @Test
    public void failureErrorsAndSyntaxErrorsEndTheQuery() throws Exception {
        // p(5) matches no clause, so the reply is No.
        assertEquals("\n?- p(5).\nNo", query("p(5).", false));
        assertTrue(query("r.", false).startsWith("\n?- r.\nERROR: Unknown procedure: r/0"));
        String result = CodeControllerSingleton.getInstance().executeQuery("p(1", "p(X).", false);
        // The reply has no echoed query, since the code failed to load before the query was sent.
        assertTrue(result, result.startsWith("\nERROR: 1:3: Syntax error:"));
    }

    @Test
    public void stopEndsTheQueryAndTheNextOneWorks() throws Exception {
        query("p(X).", false);
        // Stopping after the first answer replies Yes, and the next query starts again from X = 1.
        assertEquals("\nYes", communication.interruptCurrentQuery());
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
    }

    @Test(timeout = 30000)
    public void abortKillsAnEndlessQuery() throws Exception {
        // loop never ends; the 1.5 second wait lets it run before Abort is clicked.
        int shown = click(CODE, "loop", false);
        Thread.sleep(1500);
        button(4).doClick();
        assertTrue(answer(shown).endsWith("\n?- loop.\nExecution Aborted."));
        assertEnded("Abort");
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
    }

    /** Processor time of the threads that run SWI's code. */
    private static long swiProcessorTime() {
        // Adds the processor time of every live thread whose stack has a frame in a class whose
        // name starts with SWI's name; the break counts each such thread once. getThreadCpuTime
        // gives nanoseconds, or -1 where measuring is unsupported or turned off.
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long nanoseconds = 0;
        for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
            Map.Entry thread = (Map.Entry) i.next();
            StackTraceElement[] stack = (StackTraceElement[]) thread.getValue();
            for (int f = 0; f < stack.length; f++) {
                if (stack[f].getClassName().startsWith(SWI.class.getName())) {
                    nanoseconds += threads.getThreadCpuTime(((Thread) thread.getKey()).getId());
                    break;
                }
            }
        }
        return nanoseconds;
    }

    @Test(timeout = 30000)
    public void abortEndsAQueryThatEndedProlog() throws Exception {
        // halt ends the Prolog process itself, so no answer ever arrives and only Abort ends the
        // query.
        int shown = click(CODE, "halt", false);
        Thread.sleep(1500);
        long before = swiProcessorTime();
        Thread.sleep(1000);
        // Over one second of waiting, the SWI threads may use less than 300000000 nanoseconds,
        // that is 0.3 seconds, of processor time, so waiting for Abort must block rather than
        // poll.
        assertTrue("waiting for Abort keeps no processor busy", swiProcessorTime() - before < 300000000L);
        button(4).doClick();
        assertTrue(answer(shown).endsWith("\n?- halt.\nExecution Aborted."));
        assertEnded("Abort");
        assertEquals("\n?- p(X).\nX = 1", query("p(X).", false));
    }

    @Test
    public void traceStepsThroughThePorts() throws Exception {
        // Escapes ?, the parentheses and the dot; each \d+ matches the call depth or the fresh
        // variable's number, which vary from run to run.
        assertTrue(query("p(X).", true).matches("\n\\?- p\\(X\\)\\.\nTrace: Call: \\(\\d+\\) p\\(_\\d+\\)"));
        assertTrue(communication.nextAnswer().startsWith("\nTrace: Exit: "));
        assertEquals("\nTrace: X = 1", communication.nextAnswer());
        assertTrue(communication.nextAnswer().startsWith("\nTrace: Redo: "));
        // These four calls step through the ports between the second and the third answer without
        // checking them.
        communication.nextAnswer();
        communication.nextAnswer();
        communication.nextAnswer();
        communication.nextAnswer();
        assertEquals("\nTrace: X = 3\nYes", communication.nextAnswer());
        query("p(X).", true);
        // Interrupting a traced query replies Execution Aborted, while Stop on an untraced query
        // replies Yes.
        assertEquals("\nTrace: Execution Aborted", communication.interruptCurrentQuery());
    }
}
