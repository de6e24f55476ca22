/*
 * Prints the text of the selected editor tab at once through the inherited quickPrint, without a
 * printer dialog.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;

import java.awt.event.ActionEvent;

public class QuickPrintActionListener extends PrintActionListener {

	public void actionPerformed(ActionEvent e) {
		quickPrint(EditTabsPanelSingleton.getInstance().getSelectedEditorPanel()
				.getEditor().getText());
	}

}
