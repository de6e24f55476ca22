package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.QueryingToolBarSingleton;

import java.awt.event.ActionListener;
import java.util.StringTokenizer;

/**
 * Sets the Stop/Next, Trace and Abort button state from query output text.
 */
public abstract class QueryButtonsControl implements ActionListener {

    protected void manageQueryButtons(String text) {
        if (text != null && !"".equalsIgnoreCase(text)) {
            /*
             * There is an output, so the query may still have more answers;
             * any end marker found below disables the buttons again.
             */
            QueryingToolBarSingleton.getInstance().enableStopNextDisableTrace();
            // Lines are checked one at a time. An exact "Yes", "No", "Trace: Yes" or "Trace: No",
            // an "ERROR: " or "Trace: ERROR: " prefix or an "Execution Aborted" suffix (with or
            // without its full stop) marks the end. For example, "X = 1\nYes" disables the buttons.
            StringTokenizer st = new StringTokenizer(text, "\n");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.equals("Yes") || token.equals("No")
                        || token.startsWith("ERROR: ")
                        || token.startsWith("Trace: ERROR: ")
                        || token.endsWith("Execution Aborted")
                        || token.endsWith("Execution Aborted.")
                        || token.equals("Trace: Yes")
                        || token.equals("Trace: No")) {
                    QueryingToolBarSingleton.getInstance()
                            .disableStopNextEnableTrace();
                    QueryingToolBarSingleton.getInstance().disableAbort();
                }
            }
        } else {
            // Null or empty output is treated as a finished query.
            QueryingToolBarSingleton.getInstance().disableStopNextEnableTrace();
            QueryingToolBarSingleton.getInstance().disableAbort();
        }
    }

}
