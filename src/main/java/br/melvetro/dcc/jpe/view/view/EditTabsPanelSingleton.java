package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.FileManager;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class which implements a Singleton container for all the EditPanel tabs
 */
public class EditTabsPanelSingleton extends JPanel implements ChangeListener,
		FocusListener {

	/** The instance. */
	private final static EditTabsPanelSingleton instance = new EditTabsPanelSingleton();

	/** The tab name index. */
	private Integer tabNameIndex = new Integer(0);

	/** The tabbed pane. */
	private JTabbedPane tabbedPane;

	/**
	 * Creates the container of all EditPanel tabs
	 */
	private EditTabsPanelSingleton() {
		// A single cell keeps the tabbed pane filling the whole panel.
		setLayout(new GridLayout(1, 1));

		tabbedPane = new JTabbedPane();
		// Selection changes reach stateChanged, which moves focus into the newly selected editor.
		tabbedPane.addChangeListener(this);
		tabbedPane.addFocusListener(this);
		add(tabbedPane);
		setVisible(true);
	}

	/**
	 * Loading the tabs opened by the user in the last section in the workspace
	 */
	public void loadingOpenedTabs() {
		// The list holds full path strings from the last session and is null when none were ever
		// stored.
		LinkedList openedTabFiles = UIPreferencesControllerSingleton
				.getInstance().getOpenedTabFiles();

		if (openedTabFiles == null) {
			// No opened tabs were saved yet
			openedTabFiles = new LinkedList();
		}

		// Tries to open every saved file
		for (int i = 0; i < openedTabFiles.size(); ++i) {
			String filePathName = (String) openedTabFiles.get(i);
			// The file name is the text after the last separator. A path with no separator gives
			// -1 + 1 = 0, so the whole path is used.
			String fileName = filePathName.substring(filePathName
					.lastIndexOf(System.getProperty("file.separator")) + 1,
					filePathName.length());

			try {
				addTab(FileManager.openFile("", filePathName, fileName),
						fileName, filePathName);
			} catch (IOException exception) {
				// If file not found or problems to open a file
				// not showing to user
				openedTabFiles.remove(i);
				--i;
			}
		}

		// The disable pass runs before the enable pass, the same order keyTyped uses, so the menus
		// end up matching the selected tab.
		MenuBarSingleton.nonSelectionVerification();
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.selectionVerification();

		// The pruned list is written back, so files that failed to open are not tried again next
		// session.
		UIPreferencesControllerSingleton.getInstance().setOpenedTabFiles(
				openedTabFiles);
	}

	/**
	 * Gets the instance
	 * 
	 * @return instance
	 */
	public static EditTabsPanelSingleton getInstance() {
		return instance;
	}

	/**
	 * Add the new tab in the last position of the EditTabsPanel
	 */
	public void addTab() {
		// The counter is bumped before it is used, so the first untitled tab is number 1. It never
		// goes down, so closed tabs' numbers are not reused.
		nextTabNameIndex();

		String editTabName = new StringBuffer()
				.append(LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.editTabsUntitled))
				.append(" ").append(tabNameIndex).toString();
		// The count before adding is the position the new tab will get, and the panel keeps it for
		// later title updates.
		int selectedTabIndex = tabbedPane.getTabCount();
		EditPanel editPanel = new EditPanel(selectedTabIndex, editTabName);

		tabbedPane.add(editTabName, editPanel);
		tabbedPane.setSelectedIndex(selectedTabIndex);
	}

	/**
	 * Adds a new untitled EditPanel window in the tabbed pane with the given content
	 * 
	 * @param text
	 *            The content of the file
	 */
	public void addTab(String text) {
		nextTabNameIndex();

		String editTabName = new StringBuffer()
				.append(LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.editTabsUntitled))
				.append(" ").append(tabNameIndex).toString();
		int selectedTabIndex = tabbedPane.getTabCount();
		EditPanel editPanel = new EditPanel(selectedTabIndex, text,
				editTabName);

		tabbedPane.add(editTabName, editPanel);
		tabbedPane.setSelectedIndex(selectedTabIndex);
	}

	/**
	 * Adds a new tab to the tabbed pane with the name extracted from the file name
	 * 
	 * @param text
	 *            The content of the file
	 * @param fileName
	 *            The file's name
	 * @param pathName
	 *            The file's whole pathname
	 */
	public void addTab(String text, String fileName, String pathName) {
		// Opened files take their name from the file and do not use the untitled counter.
		int selectedTabIndex = tabbedPane.getTabCount();
		EditPanel editPanel = new EditPanel(selectedTabIndex, text, fileName,
				pathName);

		tabbedPane.add(fileName, editPanel);
		tabbedPane.setSelectedIndex(selectedTabIndex);
	}

	/**
	 * Increments the index used to name untitled tabs
	 */
	private void nextTabNameIndex() {
		tabNameIndex = new Integer(tabNameIndex.intValue() + 1);
	}

	/**
	 * Gets the tab count
	 * 
	 * @return The number of tabs in the tabbed pane
	 */
	public int getTabCount() {
		return tabbedPane.getTabCount();
	}

	/**
	 * Gets the actual EditPanel which is shown to the user
	 * 
	 * @return The actual EditPanel tha is shown
	 */
	public EditPanel getSelectedEditorPanel() {
		if (tabbedPane.getTabCount() != 0) {
			int tabIndex = tabbedPane.getSelectedIndex();

			// JTabbedPane returns -1 when nothing is selected.
			if (tabIndex != -1) {
				return (EditPanel) tabbedPane.getComponentAt(tabIndex);
			}
		}

		return null;
	}

	/**
	 * Return the EditPanel that is already inside the tabbed pane in one index
	 * 
	 * @param tabIndex
	 *            The position of the tab searched
	 * @return The tab that is in this position
	 */
	public EditPanel getEditorPanelAt(int tabIndex) {
		// When tabs exist, tabIndex must lie within 0..count-1; otherwise JTabbedPane throws
		// IndexOutOfBoundsException.
		if (tabbedPane.getTabCount() != 0) {
			return (EditPanel) tabbedPane.getComponentAt(tabIndex);
		}

		return null;
	}

	/**
	 * Return the index of the selected tab(the tab showed to the user)
	 * 
	 * @return the index of the tab selected
	 */
	public int getSelectedTabIndex() {
		if (tabbedPane.getTabCount() != 0) {
			return tabbedPane.getSelectedIndex();
		}
		return -1;
	}

	/**
	 * Return the name of the EditPanel tab in a specific position
	 * 
	 * @param index
	 *            The position in the tabbed pane
	 * @return The String with all the name of the file showed in the tab
	 */
	public String getTabNameAt(int index) {
		EditPanel editorPanel = getEditorPanelAt(index);

		if (editorPanel != null) {
			return editorPanel.getFileName();
		}

		return null;
	}

	/**
	 * Sets the name of the new file inside the tab
	 * 
	 * @param index
	 *            The position of tab to set the new name
	 * @param newName
	 *            The new name of the file
	 * @param entireName
	 *            The new entire path name of the file
	 */
	public void setTabNameAt(int index, String newName, String entireName) {
		// The title is set to the bare name, dropping the "*" that keyTyped adds, and the panel is
		// marked saved and unmodified.
		setTabTitleAt(index, newName);

		EditPanel editorPanel = getEditorPanelAt(index);
		if (editorPanel != null) {
			editorPanel.setFileName(newName);
			editorPanel.setEntireName(entireName);
			editorPanel.setSaved(true);
			editorPanel.setModified(false);
		}
	}

	/**
	 * Sets the title of the tab
	 * 
	 * @param index
	 *            The position of the tab
	 * @param newName
	 *            The new title of the tab
	 */
	public void setTabTitleAt(int index, String newName) {
		if (tabbedPane.getTabCount() != 0) {
			tabbedPane.setTitleAt(index, newName);
		}
	}

	/**
	 * Removes the file and the tab selected in the tabbed pane
	 */
	public void removeSelectedTab() {
		if (tabbedPane.getTabCount() != 0) {
			tabbedPane.remove(tabbedPane.getSelectedIndex());
		}
	}

	/**
	 * Removes all tabs in the tabbed pane
	 */
	public void removeAllTabs() {
		if (tabbedPane.getTabCount() != 0) {
			tabbedPane.removeAll();
		}
	}

	/**
	 * Copies the text selected in the tab
	 */
	public void copySelectedTab() {
		EditPanel editPanel = getSelectedEditorPanel();

		if (editPanel != null) {
			JEditorPane editor = editPanel.getEditor();
			if (editor != null) {
				editor.copy();
			}
		}
	}

	/**
	 * Cuts the selected text
	 */
	public void cutSelectedTab() {
		EditPanel editPanel = getSelectedEditorPanel();

		if (editPanel != null) {
			JEditorPane editor = editPanel.getEditor();
			if (editor != null) {
				editor.cut();
			}
		}
	}

	/**
	 * Pastes some copied text
	 */
	public void pasteSelectedTab() {
		EditPanel editPanel = getSelectedEditorPanel();

		if (editPanel != null) {
			JEditorPane editor = editPanel.getEditor();
			if (editor != null) {
				editor.paste();
			}
		}
	}

	/**
	 * Selects all the text in the current tab
	 */
	public void selectAllSelectedTab() {
		EditPanel editPanel = getSelectedEditorPanel();

		if (editPanel != null) {
			JEditorPane editor = editPanel.getEditor();
			if (editor != null) {
				editor.selectAll();
			}
		}
	}

	/**
	 * Go to a specific line in the file in the tab
	 * 
	 * @param lineNumber
	 *            The number of the line that the user wants to go
	 * @throws IndexOutOfBoundsException
	 *             If the line doesn't exist
	 */
	public void goToSelectedTab(int lineNumber) throws IndexOutOfBoundsException {
		EditPanel editPanel = getSelectedEditorPanel();

		if (editPanel != null) {
			JEditorPane editor = editPanel.getEditor();
			if (editor != null) {

				String fileContent = null;
				int index = -1;

				// If the desired line is the first one...
				if (lineNumber == 1) {
					editor.setCaretPosition(0);
				}
				// Let's find it...
				else {
					// Each pass finds the next newline after the previous one. If the text has
					// fewer newlines than the requested line needs, the exception reaches the
					// caller.
					for (int actualLineNumber = 1; actualLineNumber < lineNumber; ++actualLineNumber) {
						fileContent = editor.getText().replaceAll("\r", "");
						index = fileContent.indexOf("\n", index + 1);

						// If there's no line to which the caret must be put,
						// throw an exception
						if (index == -1) {
							throw new IndexOutOfBoundsException();
						}
					}

					// Carriage returns are removed, so offsets line up with caret positions and the
					// line starts right after its preceding newline.
					editor.setCaretPosition(index + 1);
				}
			}
		}
	}

	/**
	 * Select a specific word in the workspace
	 * 
	 * @param word
	 *            The word wanted to be selected in the workspace
	 * @throws StringIndexOutOfBoundsException
	 *             If the word isn't found after the caret
	 */
	public void selectWordSelectedTab(String word)
			throws StringIndexOutOfBoundsException {
		EditPanel editPanel = getSelectedEditorPanel();

		if (editPanel != null) {
			JEditorPane editor = editPanel.getEditor();
			if (editor != null) {
				String fileContent = null;
				int index = editor.getCaretPosition();

				// Carriage returns are removed so offsets found here line up with caret positions
				// in the document.
				fileContent = editor.getText().replaceAll("\r", "");

				// The search starts at the caret. After a match the caret sits at the word's end,
				// so repeated finds move forward and throw once no later match exists.
				index = fileContent.indexOf(word, index);
				// If there's no word to which the caret must be put, throw an
				// exception
				if (index == -1) {
					throw new StringIndexOutOfBoundsException();
				}

				editor.setCaretPosition(index);
				// moveCaretPosition leaves the mark set above in place, so the word ends up
				// selected.
				editor.moveCaretPosition(index + word.length());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	/**
	 * Change state action.
	 * 
	 * @param event
	 *            the event
	 */
	public void stateChanged(ChangeEvent event) {
		changeFocusToEditor();
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	/**
	 * Focus gained action.
	 * 
	 * @param event
	 *            the event
	 */
	public void focusGained(FocusEvent event) {
		changeFocusToEditor();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	/**
	 * Focus lost action.
	 * 
	 * @param event
	 *            the event
	 */
	public void focusLost(FocusEvent event) {
	}

	/**
	 * Moves the focus to the editor of the selected tab
	 */
	private void changeFocusToEditor() {
		// Focus on the tab strip itself is handed on to the selected editor whenever a tab exists.
		if (getSelectedEditorPanel() != null) {
			(getSelectedEditorPanel().getEditor()).requestFocusInWindow();
		}
	}
}
