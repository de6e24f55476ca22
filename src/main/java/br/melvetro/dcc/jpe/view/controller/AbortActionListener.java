/*
 * Aborts the running query when the action fires: it asks the communication controller to abort,
 * shows an error window with an OK button if that fails, and then resets the querying toolbar.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.communication.SWIException;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.QueryingToolBarSingleton;

import java.awt.event.ActionEvent;

public class AbortActionListener extends QueryButtonsControl {

    public void actionPerformed(ActionEvent e) {
        try {
            CommunicationControllerSingleton.getInstance()
                    .abortCurrentQuery();
        } catch (SWIException se) {
            new MessageWindow(LanguageControllerSingleton
                    .getMessage(LanguageControllerSingleton.queryInternalError),
                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.queryTryAgain),
                            MessageWindow.TYPE_ERROR,
                    MessageWindow.TYPE_OK);
        }

        // These run whether or not the abort failed, since the caught exception is only reported,
        // so Abort always ends up disabled.
        QueryingToolBarSingleton.getInstance().disableAbort();
        QueryingToolBarSingleton.getInstance().disableStopNextEnableTrace();
    }

}
