/*
 * Runs the query typed in the querying toolbar against the code of the selected editor tab,
 * starting a new thread for each action event or Enter key press. The thread completes the query
 * with a full stop and disables the query controls. It stores the query through addQuery and the
 * UI preferences, then has CodeControllerSingleton execute it with the editor text and the trace
 * state. The result goes to the answers panel after a header naming the tab, and
 * manageQueryButtons then sets the next, stop and abort controls from it.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.codes.CodeControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.controller.communication.QueryException;
import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.view.AnswersPanelSingleton;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.QueryingToolBarSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

public class QueryActionListener extends QueryButtonsControl implements
        KeyListener {

    public void actionPerformed(ActionEvent e) {
        executeQuery();
    }

    /**
     * synchronized covers only starting the thread; the query threads themselves run side by side.
     */
    private synchronized void executeQuery() {
        new QueryThread().start();
    }

    /**
     * Each run reads the query, tab and trace state when the thread runs, not when the event
     * fired.
     */
    private class QueryThread extends Thread {

        public QueryThread() {
            super();
        }

        public void run() {
            String query = QueryingToolBarSingleton.getInstance().getQuery();
            // Adds the final full stop: p(X) becomes p(X). while p(X). and an empty query stay as
            // they are.
            if (!"".equals(query) && !query.endsWith("."))
                query += ".";
            // With no selected tab or an empty query, the thread ends without any message.
            if (EditTabsPanelSingleton.getInstance().getSelectedEditorPanel() != null
                    && !"".equals(query) && query != null) {

                QueryingToolBarSingleton.getInstance().disableQuery();
                QueryingToolBarSingleton.getInstance()
                        .disableStopNextEnableTrace();

                // addQuery returns a list that goes straight into the UI preferences.
                List queries = QueryingToolBarSingleton.getInstance()
                        .addQuery(query);
                UIPreferencesControllerSingleton.getInstance().setQueries(
                        queries);

                // The header names the tab by its path when it has one, else by its file name. For
                // /work/a.pl it is two newlines, the queryQuerying text, a space, /work/a.pl and
                // three dots.
                String querying;
                if (EditTabsPanelSingleton.getInstance()
                        .getSelectedEditorPanel().getEntireName() != null) {
                    querying = "\n\n"
                            + LanguageControllerSingleton
                                    .getMessage(LanguageControllerSingleton.queryQuerying)
                            + " "
                            + EditTabsPanelSingleton.getInstance()
                                    .getSelectedEditorPanel().getEntireName()
                            + "...";
                } else {
                    querying = "\n\n"
                            + LanguageControllerSingleton
                                    .getMessage(LanguageControllerSingleton.queryQuerying)
                            + " "
                            + EditTabsPanelSingleton.getInstance()
                                    .getSelectedEditorPanel().getFileName()
                            + "...";
                }

                try {

                    QueryingToolBarSingleton.getInstance().enableAbort();
                    // The result is added to the header, so one appendText writes both.
                    querying += CodeControllerSingleton.getInstance()
                            .executeQuery(
                                    EditTabsPanelSingleton.getInstance()
                                            .getSelectedEditorPanel()
                                            .getEditor().getText(),
                                    query,
                                    QueryingToolBarSingleton.getInstance()
                                            .isTraceStateEnabled());

                    AnswersPanelSingleton.getInstance().appendText(querying);

                    // The text always starts with the header, so it is never empty and the buttons
                    // follow its lines.
                    manageQueryButtons(querying);
                } catch (CommunicationException ex) {

                    // All three caught exceptions show the same internal-error window and leave
                    // the answers panel unchanged.
                    new MessageWindow(

                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.queryInternalError),
                            LanguageControllerSingleton
                                    .getMessage(LanguageControllerSingleton.queryTryAgain),
                            MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
                } catch (QueryException ex) {

                    new MessageWindow(

                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.queryInternalError),
                            LanguageControllerSingleton
                                    .getMessage(LanguageControllerSingleton.queryTryAgain),
                            MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
                } catch (InitializationException ex) {

                    new MessageWindow(

                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.queryInternalError),
                            LanguageControllerSingleton
                                    .getMessage(LanguageControllerSingleton.queryTryAgain),
                            MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
                }
                // Runs after success or any of the three caught exceptions, re-enabling the query
                // input.
                QueryingToolBarSingleton.getInstance().enableQuery();
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Enter runs the query just as the action event does; keyTyped and keyReleased ignore keys.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            executeQuery();
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
