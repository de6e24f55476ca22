/*
 * Pastes into the selected editor tab by calling EditTabsPanelSingleton's pasteSelectedTab on each
 * action event.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PasteActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		EditTabsPanelSingleton.getInstance().pasteSelectedTab();
	}

}
