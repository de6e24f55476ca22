/*
 * Implements Save As and the shared save routine used by Save and Save All. The user picks a path
 * in a Prolog-filtered file chooser, the edit panel takes that name, FileManager writes the file,
 * and the path joins the recent files list, which is stored in UI preferences and redrawn in the
 * menu. A failed write offers to choose another path, looping back through the dialog.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MainWindowSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.apache.log4j.Category;

public class SaveAsActionListener implements ActionListener {

	private static Category log = Category.getRoot();

	/**
	 * Taken once at construction; used for the selected tab and for default tab names.
	 */
	private EditTabsPanelSingleton editTabsPanelSingleton = EditTabsPanelSingleton.getInstance();

	/**
	 * One chooser per listener, reused by every dialog it shows.
	 */
	protected final JFileChooser fileChooser = new JFileChooser();

	public SaveAsActionListener() {
		fileChooser.setFileFilter(new PrologFileFilter());
	}

	public void actionPerformed(ActionEvent evt) {
		saveAsking(editTabsPanelSingleton.getSelectedEditorPanel(), editTabsPanelSingleton.getSelectedTabIndex());

		MenuBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();

		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

	protected void saveAsking(EditPanel editPanel, int selectedTabIndex) {
		if (selectedTabIndex != -1) {
			String defaultName = editTabsPanelSingleton.getTabNameAt(selectedTabIndex);

			// For example a tab named "family" suggests "family.pl", while "family.pl" is left as
			// is.
			if (!defaultName.endsWith(".pl")) {
				defaultName += ".pl";
			}

			fileChooser.setSelectedFile(new File(defaultName));
			fileChooser.setDialogTitle(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.saveAs));

			int retVal = fileChooser.showSaveDialog(MainWindowSingleton.getInstance());

			// Cancelling or closing the dialog leaves the panel and recent files untouched.
			if (retVal == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fileChooser.getSelectedFile();
				String fileName = selectedFile.getName();
				String entireName = selectedFile.getAbsolutePath();

				editPanel.setFileName(fileName);
				editPanel.setEntireName(entireName);

				save(editPanel, selectedTabIndex);

				RecentFilesSingleton.getInstance().addRecentFile(entireName);
				UIPreferencesControllerSingleton.getInstance().setRecentFiles(RecentFilesSingleton.getInstance().getRecentFilesList());
				MenuBarSingleton.getInstance().refreshRecentFiles();
			}
		}
	}

	protected void save(EditPanel editPanel, int selectedTabIndex) {
		try {
			// The wait cursor is shown only around the write and is reset again on both the
			// success and IOException paths.
			MainWindowSingleton.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			FileManager.saveFile(editPanel, selectedTabIndex);
			MainWindowSingleton.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} catch (IOException ex) {
			MainWindowSingleton.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			log.error(ex.getMessage());
			log.error("Showing the error message to the user with the save as as an option.");
			new MessageWindow(
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.saveAsProtectedOrReadOnly),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.saveAsTry),
					MessageWindow.TYPE_ERROR,
					MessageWindow.TYPE_YES_NO);
			// Answering yes reopens the Save As dialog, which calls save again, so the user can
			// keep retrying paths until a write succeeds or they decline or cancel.
			if (MessageWindow.getAnswer() == MessageWindow.ANSWER_YES) {
				saveAsking(editPanel, selectedTabIndex);
			}
		}
	}

}
