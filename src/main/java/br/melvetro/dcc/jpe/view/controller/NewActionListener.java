/*
 * Opens a new empty editor tab on each action event unless twenty tabs are already open, in which
 * case it shows an information window asking the user to close some.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NewActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		EditTabsPanelSingleton tabs = EditTabsPanelSingleton.getInstance();
		if (tabs.getTabCount() < 20) {
			tabs.addTab();
			// nonSelectionVerification runs on both bars only after addTab, so it sees the tab
			// just added.
			MenuBarSingleton.nonSelectionVerification();
			ShortCutToolBarSingleton.nonSelectionVerification();
		} else {
			new MessageWindow(LanguageControllerSingleton
					.getMessage(LanguageControllerSingleton.newMaximumTabs),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.newCloseSomeTabs),
					MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
		}
	}

}
