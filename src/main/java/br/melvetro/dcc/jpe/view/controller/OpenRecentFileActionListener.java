/*
 * Reopens one recent file without a chooser, using open to read the stored path. On success the
 * text goes into a new tab, the path is recorded again with RecentFilesSingleton, the list is
 * saved to the UI preferences and the menu's recent files are refreshed.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;

public class OpenRecentFileActionListener extends OpenActionListener {

	/**
	 * Each listener is bound to one path; the chooser built by super is used only if the user
	 * agrees to locate a missing file.
	 */
	public OpenRecentFileActionListener(String aEntireFileName, String aFileName) {
		super();
		entireFileName = aEntireFileName;
		fileName = aFileName;
	}

	public void actionPerformed(ActionEvent e) {
		// open shows its own messages on failure, and then no tab is added. A file the user
		// located instead sets the parent's fields.
		if (!open(LanguageControllerSingleton
				.getMessage(LanguageControllerSingleton.openRecentFilesOpenFile),
				entireFileName, fileName)) {
			return;
		}
		EditTabsPanelSingleton tabs = EditTabsPanelSingleton.getInstance();
		if (tabs.getTabCount() < 20) {
			tabs.addTab(code, fileName, entireFileName);
			MenuBarSingleton.nonSelectionVerification();
			ShortCutToolBarSingleton.nonSelectionVerification();
			// These steps run in this order so that the preferences and the refreshed menu both
			// see the updated list; entireFileName may be a file the user located instead.
			RecentFilesSingleton.getInstance()
					.addRecentFile(entireFileName);
			UIPreferencesControllerSingleton
					.getInstance().setRecentFiles(RecentFilesSingleton
									.getInstance().getRecentFilesList());
			MenuBarSingleton.getInstance().refreshRecentFiles();
		} else {
			new MessageWindow(LanguageControllerSingleton
					.getMessage(LanguageControllerSingleton.openRecentFilesMaximumTabs),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.openRecentFilesCloseSomeTabs),
					MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
		}
	}
}
