package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Responsible for files manipulation.
 */
public class FileManager {

	/**
	 * This class can't be instantiated to avoid creation of objects and
	 * semantic errors. Call methods from this class just by calling
	 * <code>FileManager.method()</code>.
	 */
	private FileManager() {
	}

	/**
	 * Writes the content from the editor panel in the respective
	 * file and make sure it updates the tab's title.
	 * 
	 * @param epanel
	 *            The EditPanel that will be saved.
	 * @param index
	 *            Index of the tab; nothing is saved when it is -1.
	 * @throws IOException
	 */
	public static void saveFile(EditPanel epanel, int index)
			throws IOException {
		// With index -1, nothing happens at all: the file, the tab title and the recent files are
		// all left as they were.
		if (index != -1) {
			File file = new File(epanel.getEntireName());
			// FileWriter creates the file or overwrites it, using the platform default encoding.
			FileWriter fw = new FileWriter(file);

			String s = epanel.getEditor().getText();

			// Updating tab's title from the file name
			EditTabsPanelSingleton.getInstance().setTabNameAt(index,
					epanel.getFileName(), epanel.getEntireName());

			fw.write(s, 0, s.length());
			// Closing flushes the written text to the file.
			fw.close();

			// Adding the file name on the recent files
			RecentFilesSingleton.getInstance().addRecentFile(
					epanel.getEntireName());
			// Refresh the UI Preferences Controller
			UIPreferencesControllerSingleton.getInstance().setRecentFiles(
					RecentFilesSingleton.getInstance().getRecentFilesList());
			// Order matters: the preferences take the list the line above has just updated, and
			// the menu then shows it.
			MenuBarSingleton.getInstance().refreshRecentFiles();
		}
	}

	/**
	 * Opens a file and return a String containing the entire content from the
	 * file.
	 * 
	 * @param fileName
	 *            Name of the file.
	 * @param path
	 *            Path from the file.
	 * @param extension
	 *            Extension from the file.
	 * @return Return a String containing the entire content from the file.
	 * @throws IOException
	 */
	public static String openFile(String fileName, String path, String extension)
			throws IOException {
		File file = new File(path);
		FileReader fr = new FileReader(file);
		// The whole file is read into one buffer sized from its length in bytes. Characters of
		// more than one byte make the text shorter, so only the characters read are kept.
		int lenghtofFile = (int) file.length();
		char[] buf = new char[lenghtofFile];
		int read = fr.read(buf, 0, lenghtofFile);
		fr.close();

		// Adding the file name on the recent files
		RecentFilesSingleton.getInstance().addRecentFile(path);
		// Refresh the UI Preferences Controller
		UIPreferencesControllerSingleton.getInstance().setRecentFiles(
				RecentFilesSingleton.getInstance().getRecentFilesList());
		MenuBarSingleton.getInstance().refreshRecentFiles();

		return new String(buf, 0, Math.max(read, 0));
	}

}
