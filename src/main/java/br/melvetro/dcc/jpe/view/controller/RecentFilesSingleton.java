package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.ImageLib;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class only serves to recover recent files that were oppened.
 *
 */
public class RecentFilesSingleton {

	/** Used to store the recent opened files, most recent first. Each item has the full file path. */
	private LinkedList recentFiles = new LinkedList();

	/** The maximum size of the recent files list. */
	private int size;

	/**
	 * Created eagerly when the class loads, so every caller shares one list and one size limit.
	 */
	private static final RecentFilesSingleton instance = new RecentFilesSingleton();
	
	/**
	 * returns the instance of this singleton class
	 * @return the singleton instance
	 */
	public static RecentFilesSingleton getInstance(){
		return instance;
	}

	/**
	 * The creator of this singleton class
	 */
	private RecentFilesSingleton() {
		// The list starts with a limit of five entries; a later setSize call trims the list at
		// once if it is longer.
		this.setSize(5);
	}

	/**
	 * This method places the new recent opened file on the top of the list.
	 * To order the list the previous ocurrences of this file are properly
	 * removed.
	 * @param fileName the full file name
	 * @return JMenu the recent files menu
	 */
	public synchronized JMenu addRecentFile(String fileName) {
		// Paths are compared as plain strings with equals, so two spellings of the same file count
		// as two entries. Moving an existing entry to the front keeps the size the same, so only
		// the else branch needs a trim.
		if (this.recentFiles.contains(fileName)) {
			this.recentFiles.remove(fileName);
			this.recentFiles.addFirst(fileName);
		} else {
			this.recentFiles.addFirst(fileName);
			// Keeps the first size entries, the most recent. For example, with size 5, adding a
			// sixth file drops the oldest.
			if (this.recentFiles.size() > this.size) {
				this.recentFiles = new LinkedList(recentFiles.subList(0,
						this.size));
			}
		}
		return this.getRecentFiles();
	}

	/**
	 * This method returns a menu formated with the most recently opened
	 * files. The recently opened files are indentified by an Index number in 
	 * the Context Menu Item name, which is also the item's mnemonic. Files
	 * that no longer exist are removed from the list of recently opened files
	 * and left out of the menu.
	 * @return JMenu with the recent files.
	 */
	public synchronized JMenu getRecentFiles() {
		JMenu result = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.recentfiles));
		result.setIcon(ImageLib.RECENT_FILES_ICON);
		int i = 0;
		LinkedList nonExistentRecentFiles = new LinkedList();
		Iterator it = recentFiles.iterator();
		String entireFileName, fileSeparator;
		while(it.hasNext()){
			entireFileName = (String) it.next();		
			File fileTest = new File(entireFileName);
			if(!fileTest.exists()){
				nonExistentRecentFiles.add(entireFileName);
				continue;
			}
				
			i++;
			fileSeparator = System.getProperty("file.separator");
			// If the path has no separator, lastIndexOf gives -1, so the file name is the whole
			// string and the directory is empty.
			String fileName = entireFileName.substring(entireFileName
					.lastIndexOf(fileSeparator) + 1, entireFileName.length());
			String directory = entireFileName.substring(0, entireFileName
					.lastIndexOf(fileSeparator) + 1);
			// A directory longer than 25 characters becomes its first 21 characters, then "...",
			// then the separator. A 40-character directory is shown as 21 + 3 + 1 = 25 characters.
			if (directory.length() > 25) {
				StringBuffer directoryBuffer = new StringBuffer();
				directoryBuffer.append(directory.substring(0,21));
				directoryBuffer.append("...");
				directoryBuffer.append(fileSeparator);
				directory = directoryBuffer.toString();
			}
			StringBuffer menuItemStringBuffer = new StringBuffer();
			menuItemStringBuffer.append(i);
			menuItemStringBuffer.append(": ");
			menuItemStringBuffer.append(directory);
			menuItemStringBuffer.append(fileName);
			// The mnemonic is the key code of the digit i. Item 1 gets the key '1', which holds for
			// items 1 to 9.
			JMenuItem item = new JMenuItem( menuItemStringBuffer.toString(), KeyEvent.VK_0 + i );
			// ActionLister to open the recent file
			item
					.addActionListener(new OpenRecentFileActionListener(
							entireFileName, fileName));
			result.add(item);
		}
		// Missing files are left out of the numbering, so the menu built so far has no gaps. When
		// some are missing, the list is pruned and setRecentFiles rebuilds the menu from the
		// pruned list.
		if (nonExistentRecentFiles.isEmpty()) {
			return result;
		}
		// Files that no longer exist are removed from the list of recently
		// opened files
		recentFiles.removeAll(nonExistentRecentFiles);
		return setRecentFiles(recentFiles);
	}

	/**
	 * Overrides the old list of recent opened files.
	 * @param result the new list of recent opened files; ignored if null
	 * @return JMenu with the recent files.
	 */
	public JMenu setRecentFiles(LinkedList result) {
		// A null argument leaves the list unchanged, but the menu is still rebuilt.
		if (result != null) {
			// Cut the list on this size
			if (result.size() > this.size) {
				this.recentFiles = new LinkedList(result.subList(0, this.size));
			} else {
				// The given list itself is stored, not a copy, so later changes the caller makes
				// to it show up here.
				this.recentFiles = result;
			}
		}
		return this.getRecentFiles();
	}

	/**
	 * Establishes the max size of the recently opened files list.
	 * @param size maxima size of the list.
	 */
	public void setSize(int size) {
		this.size = size;
		if (this.recentFiles.size() > this.size) {
			this.recentFiles = new LinkedList(this.recentFiles.subList(0,
					this.size));
		}
	}

	/**
	 * @return the recentFiles list. Used to display control the sequence of the files in
	 * the menu
	 */
	public LinkedList getRecentFilesList() {
		// Returns the live list, not a copy. Changes to it alter what the next menu shows.
		return this.recentFiles;
	}
}
