/*
 * Selects all text in the currently selected editor tab when triggered, delegating entirely to
 * EditTabsPanelSingleton.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelectAllActionListener implements ActionListener {

	public void actionPerformed(ActionEvent evt) {
		EditTabsPanelSingleton.getInstance().selectAllSelectedTab();
	}
}
