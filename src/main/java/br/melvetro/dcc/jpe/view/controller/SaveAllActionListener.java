/*
 * Implements Save All by applying the inherited Save logic to every open tab, then re-running the
 * menu bar and toolbar checks.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;

public class SaveAllActionListener extends SaveActionListener {

	public void actionPerformed(ActionEvent e) {
		checkSavingAll();

		MenuBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();

		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

	void checkSavingAll() {
		EditTabsPanelSingleton editTabsPanel = EditTabsPanelSingleton.getInstance();

		for (int counter = 0; counter < editTabsPanel.getTabCount(); counter++) {
			EditPanel editPanel = editTabsPanel.getEditorPanelAt(counter);
			// Passes this tab's index, not the selected one, so a Save As dialog for an unsaved
			// tab takes that tab's name as its default.
			checkSaving(editPanel, counter);
		}
	}

}
