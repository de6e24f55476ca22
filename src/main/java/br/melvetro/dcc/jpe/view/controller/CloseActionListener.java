package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.CloseSaveConfirmationWindow;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;

/**
 * ActionListener for <b>Close</b> MenuItem and ToolBarButton from the main
 * window.
 */
public class CloseActionListener extends SaveActionListener {

	/**
	 * Invoked when the related menu item or button is activated. Close the
	 * current tab, if saved, or shows a {@link CloseSaveConfirmationWindow} in
	 * order to know if the document needs to be saved before closing.
	 */
	public void actionPerformed(ActionEvent e) {

		EditTabsPanelSingleton etps = EditTabsPanelSingleton.getInstance();

		// Only a modified tab asks for confirmation; an unmodified one closes at once.
		if (etps.getSelectedEditorPanel().isModified()) {

			new CloseSaveConfirmationWindow();
			// The answer is read from a static field after the window is built. Yes saves and
			// closes, No closes without saving, and any other answer leaves the tab open.
			if (CloseSaveConfirmationWindow.getAnswer() == CloseSaveConfirmationWindow.YES) {
				checkSaving(etps.getSelectedEditorPanel(), etps
						.getSelectedTabIndex());
				etps.removeSelectedTab();
			} else if (CloseSaveConfirmationWindow.getAnswer() == CloseSaveConfirmationWindow.NO) {
				etps.removeSelectedTab();
			}
		} else {
			etps.removeSelectedTab();
		}
		// Menu and toolbar are refreshed in every case, even when the tab stayed open.
		MenuBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();
	}

}
