package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  ActionListener for <b>Copy</b> MenuItem and ToolBarButton from the main
 * window.
 */
public class CopyActionListener implements ActionListener {

	/**
	 * Invoked when the related menu item or button is activated. Copy the
	 * current text selected in the editor 
	 */
	public void actionPerformed(ActionEvent e) {
		// Acts only on the selected tab.
		EditTabsPanelSingleton.getInstance().copySelectedTab();
	}

}
