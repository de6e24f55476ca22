/*
 * Redoes the last undone edit in the editor tab that is currently selected. A failed redo is
 * logged rather than propagated, and in every case selectionVerification is then called on the
 * menu bar and shortcut toolbar singletons.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.undo.CannotRedoException;

import org.apache.log4j.Logger;

/**
 * ActionListener for the "Redo" operation.
 * 
 */
public class RedoActionListener implements ActionListener {

	private static final Logger log = Logger.getLogger(RedoActionListener.class);

	/**
	 * Action method for the "Redo" operation.
	 */
	public void actionPerformed(ActionEvent e) {
		EditTabsPanelSingleton editTabsPanel = EditTabsPanelSingleton.getInstance();
		int selectedTabIndex = editTabsPanel.getSelectedTabIndex();
		EditPanel editPanel = editTabsPanel.getEditorPanelAt(selectedTabIndex);
		try {
			editPanel.redo();
		} catch (CannotRedoException ex) {
			// Catching CannotRedoException here lets the method carry on to the two
			// selectionVerification calls below even when there was nothing to redo.
			log.error("Could not redo.", ex);
		}
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}
}
