/*
 * Asks the communication controller for the next answer of the current query, appends it to the
 * answers panel, and lets the inherited manageQueryButtons set the toolbar buttons from that text.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.communication.QueryException;
import br.melvetro.dcc.jpe.view.view.AnswersPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;

import java.awt.event.ActionEvent;

public class NextAnswerActionListener extends QueryButtonsControl {

    public NextAnswerActionListener() {
    }

    public void actionPerformed(ActionEvent e) {
        try {
            String text = CommunicationControllerSingleton.getInstance()
                    .nextAnswer();

            AnswersPanelSingleton.getInstance().appendText(text);

            // A null or empty answer, or one with a line such as Yes or No, runs
            // disableStopNextEnableTrace and disableAbort.
            manageQueryButtons(text);
        } catch (QueryException ex) {
            // On QueryException nothing is appended and the buttons stay as they were.
            new MessageWindow(

            LanguageControllerSingleton
                    .getMessage(LanguageControllerSingleton.queryInternalError),
                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.queryTryAgain),
                    MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
        }
    }
}
