package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.GoToWindow;
import br.melvetro.dcc.jpe.view.view.MessageWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for <b>Go To</b> MenuItem and ToolBarButton from the main
 * window. The method {@link #goTo(int)} is simply a shortcut for
 * moving to a line.
 */

public class GoToActionListener implements ActionListener {

	/**
	 * Invoked when the related menu item or button is activated. Shows an
	 * {@link GoToWindow} in order to get the line and then try move the
	 * selected EditPanel to that line.
	 */
	public void actionPerformed(ActionEvent e) {
		// An IndexOutOfBoundsException from the window or from the move is shown as a go-to
		// message instead of being passed on.
		try {
			GoToWindow gtw = new GoToWindow();
			// The editor moves only on OK; any other answer leaves it where it is.
			if (gtw.getAnswer() == GoToWindow.ANSWER_OK) {
				goTo(gtw.getLine());
			}
		} catch (IndexOutOfBoundsException ioobe) {
			new MessageWindow(LanguageControllerSingleton
					.getMessage(LanguageControllerSingleton.goToNoLine), "",
					MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
		}
	}

	/**
	 * Move the selected EditPanel's viewport to the (int) line passed
	 * 
	 * @param line
	 *            line that must be shown in the selected edit panel
	 */
	public static void goTo(int line) {
		// Static, so other code can move the selected editor without a listener instance.
		EditTabsPanelSingleton.getInstance().goToSelectedTab(line);
	}

}
