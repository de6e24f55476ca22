/*
 * Stops the running query through the communication controller, shows its reply in the answers
 * panel and updates the query buttons from that reply.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.communication.QueryException;
import br.melvetro.dcc.jpe.view.view.AnswersPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;

import java.awt.event.ActionEvent;

/**
 * Action that stops a query.
 */
public class StopQueryActionListener extends QueryButtonsControl {

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			String message = CommunicationControllerSingleton.getInstance().interruptCurrentQuery();
			AnswersPanelSingleton.getInstance().appendText(message);
			// The reply text is handed to manageQueryButtons from QueryButtonsControl to update
			// the button state.
			manageQueryButtons(message);
		} catch (QueryException qe) {
			// On QueryException nothing is appended; only an error dialog is shown.
			new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryInternalError),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryTryAgain),
					MessageWindow.TYPE_ERROR,
					MessageWindow.TYPE_OK);
		}
	}

}
