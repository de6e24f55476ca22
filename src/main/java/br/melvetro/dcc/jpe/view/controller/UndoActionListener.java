/*
 * Undoes the last edit in the selected editor tab and then re-runs the menu bar and toolbar
 * selection checks.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.undo.CannotUndoException;

import org.apache.log4j.Logger;

/**
 * Action when undoing.
 */
public class UndoActionListener implements ActionListener {

	/**
	 * Named after this class, unlike the root Category used by SaveAsActionListener.
	 */
	private static final Logger log = Logger.getLogger(UndoActionListener.class);

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		EditTabsPanelSingleton editTabsPanel = EditTabsPanelSingleton.getInstance();
		EditPanel editPanel = editTabsPanel.getEditorPanelAt(editTabsPanel.getSelectedTabIndex());
		try {
			editPanel.undo();
		} catch (CannotUndoException exc) {
			// A CannotUndoException is only logged, so nothing is shown to the user and the checks
			// below still run.
			log.error("Could not undo.", exc);
		}
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

}
