/*
 * Implements Save: a tab that already has a file is written only when modified, and a tab never
 * saved falls back to the Save As dialog inherited from SaveAsActionListener. Afterwards the menu
 * bar and toolbar checks are re-run.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;

public class SaveActionListener extends SaveAsActionListener {

	public void actionPerformed(ActionEvent evt) {
		EditTabsPanelSingleton editTabsPanel = EditTabsPanelSingleton.getInstance();
		EditPanel editPanel = editTabsPanel.getSelectedEditorPanel();
		int selectedTabIndex = editTabsPanel.getSelectedTabIndex();

		checkSaving(editPanel, selectedTabIndex);

		MenuBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();

		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

	void checkSaving(EditPanel editPanel, int selectedTabIndex) {
		// Index -1 means no tab is open, so nothing happens.
		if (selectedTabIndex != -1) {
			if (editPanel.isSaved()) {
				if (editPanel.isModified()) {
					save(editPanel, selectedTabIndex);
				}
			} else {
				saveAsking(editPanel, selectedTabIndex);
			}
		}
	}
}
