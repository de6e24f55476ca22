package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.CloseSaveConfirmationWindow;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;

/**
 * Closes every tab; checkSavingAll is inherited from SaveAllActionListener.
 */
public class CloseAllActionListener extends SaveAllActionListener {

	/**
	 * Invoked when the related menu item or button is activated. Closes all
	 * tabs, asking first whether to save them if any of them was modified.
	 */
	public void actionPerformed(ActionEvent e) {

		boolean modified = false;

		EditTabsPanelSingleton etps = EditTabsPanelSingleton.getInstance();

		// Stops at the first modified tab, since one is enough to ask once for all of them.
		for (int i = 0; i < etps.getTabCount(); i++) {
			if (etps.getEditorPanelAt(i).isModified()) {
				modified = true;
				break;
			}
		}

		if (modified) {
			new CloseSaveConfirmationWindow();
			// Same answers as a single close: Yes saves all and closes, No closes without saving,
			// anything else keeps every tab.
			if (CloseSaveConfirmationWindow.getAnswer() == CloseSaveConfirmationWindow.YES) {
				checkSavingAll();
				etps.removeAllTabs();
			} else if (CloseSaveConfirmationWindow.getAnswer() == CloseSaveConfirmationWindow.NO) {
				etps.removeAllTabs();
			}
		} else {
			etps.removeAllTabs();
		}
		MenuBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();
	}

}
