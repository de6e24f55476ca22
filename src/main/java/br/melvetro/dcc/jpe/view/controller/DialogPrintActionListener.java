package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;

import java.awt.event.ActionEvent;

/**
 * ActionListener for <b>Print</b> MenuItem from the main
 * window. Prints the text of the selected editor through a print dialog.
 */
public class DialogPrintActionListener extends PrintActionListener {

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Prints the selected editor's current text, whether or not it has been saved.
		dialogPrint(EditTabsPanelSingleton.getInstance()
				.getSelectedEditorPanel().getEditor().getText());
	}

}
