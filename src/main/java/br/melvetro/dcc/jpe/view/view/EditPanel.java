package br.melvetro.dcc.jpe.view.view;

import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.UndoManager;

/**
 * Class which implements the workspace panel, in which are shown the files and the line
 * numbers
 */
public class EditPanel extends JPanel implements KeyListener, FocusListener,
		MouseListener {

	/** The index. */
	private int index;

	/** The entire file name. */
	private String entireFileName;

	/** The file name. */
	private String fileName;

	/** The saved. */
	private boolean saved = false;

	/** The modified. */
	private boolean modified = false;

	/** The editor. */
	private JEditorPane editor;

	/** The undo manager. */
	private UndoManager undoManager;

	/** The Constant MAXIMUM_UNDOABLE_EDITS. */
	private static final int MAXIMUM_UNDOABLE_EDITS = 20;

	/**
	 * Repaints the panel and resets the size of the editor
	 * 
	 * @see java.awt.Container#repaint(int, int, int, int)
	 */
	public void repaint(int x, int y, int width, int height) {
		super.repaint(x, y, width, height);
		editor.setSize(0, 0);
	}

	/**
	 * Gets an index and the file name, and create a new EditPanel window based on this position
	 * and this name
	 * 
	 * @param index
	 *            The index of the EditPanel window
	 * @param fileName
	 *            The name of the EditPanel window
	 */
	public EditPanel(int index, String fileName) {
		this.index = index;
		saved = false;
		modified = false;
		this.fileName = fileName;

		setLayout(new GridLayout(1, 1));

		editor = new JEditorPane();
		editor.setEditable(true);
		editor.setDocument(new DefaultStyledDocument());
		editor.setEditorKit(new NumberedEditorKit());
		editor.addKeyListener(this);
		editor.addFocusListener(this);
		editor.addMouseListener(this);
		add(new JScrollPane(editor));

		undoManager = new UndoManager();
		undoManager.setLimit(MAXIMUM_UNDOABLE_EDITS);
		editor.getDocument().addUndoableEditListener(
				new EditPanelUndoableChangeListener(undoManager));

		setVisible(true);
	}

	/**
	 * Gets an index, a just opened file name and a content text, and create a new EditPanel
	 * window based on this position, name and content
	 * 
	 * @param index
	 *            The index of the EditPanel window
	 * @param content
	 *            The content's text
	 * @param fileName
	 *            The name of the EditPanel window
	 */
	public EditPanel(int index, String content, String fileName) {
		this(index, fileName);
		modified = false;

		editor.setText(content);
		undoManager.discardAllEdits();

		// put the cursor at the beginning of the file
		editor.setCaretPosition(0);
	}

	/**
	 * Gets an index, a just opened file name, a content text and the file's whole path name,
	 * and create a new saved EditPanel window based on this position, name and content
	 * 
	 * @param index
	 *            The index of the EditPanel window
	 * @param content
	 *            The content's text
	 * @param fileName
	 *            The name of the EditPanel window
	 * @param entireFileName
	 *            The whole path name of the file
	 */
	public EditPanel(int index, String content, String fileName,
			String entireFileName) {
		this(index, content, fileName);
		saved = true;
		this.entireFileName = entireFileName;
	}

	/**
	 * Detects if the model is modified or not
	 * 
	 * @return If the model is modified or not
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Sets the modified field
	 * 
	 * @param modified
	 *            The boolean value which determines if the file has been modified
	 */
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/**
	 * Detects if the model is saved or not
	 * 
	 * @return If the model is saved or not
	 */
	public boolean isSaved() {
		return saved;
	}

	/**
	 * Sets the saved field
	 * 
	 * @param saved
	 *            The boolean value which determines if the file has been saved
	 */
	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	/**
	 * Detects if the model can do an undo or not
	 * 
	 * @return If the model can do an undo
	 */
	public boolean canUndo() {
		return undoManager.canUndo();
	}

	/**
	 * Undoes the last action in the workspace window
	 */
	public void undo() {
		undoManager.undo();
	}

	/**
	 * Detects if the model can do a redo or not
	 * 
	 * @return If the model can do an redo
	 */
	public boolean canRedo() {
		return undoManager.canRedo();
	}

	/**
	 * Redoes the last action in the workspace window
	 */
	public void redo() {
		undoManager.redo();
	}

	/**
	 * Gets the field entireFileName
	 * 
	 * @return The entireFileName
	 */
	public String getEntireName() {
		return entireFileName;
	}

	/**
	 * Sets the field entireFileName
	 * 
	 * @param entireFileName
	 *            The new entireFileName
	 */
	public void setEntireName(String entireFileName) {
		this.entireFileName = entireFileName;
	}

	/**
	 * Gets the editor
	 * 
	 * @return The editor
	 */
	public JEditorPane getEditor() {
		return editor;
	}

	/**
	 * Sets the editor
	 * 
	 * @param editor
	 *            The new editor
	 */
	public void setEditor(JEditorPane editor) {
		this.editor = editor;
	}

	/**
	 * Gets the field file name
	 * 
	 * @return The fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the field fileName
	 * 
	 * @param fileName
	 *            The new fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	/**
	 * Key presseds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void keyPressed(KeyEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	/**
	 * Key releaseds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void keyReleased(KeyEvent event) {
		// Allows Edit - Copy
		// Allows Edit - Paste
		// Allows Edit - Cut
		// Allows Execute - Run PDL
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	/**
	 * Key typeds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void keyTyped(KeyEvent event) {
		// Ctrl-C, Ctrl-F, Ctrl-G and Ctrl-S don't modify the text
		if ((event.getKeyChar() != '\u0003')
				&& (event.getKeyChar() != '\u0006')
				&& (event.getKeyChar() != '\u0013')
				&& (event.getKeyChar() != '\u0007')) {
			modified = true;
			// The tab is looked up now, since tabs to its left may have closed since it was added.
			EditTabsPanelSingleton.getInstance().setTabTitleAt(
					((JTabbedPane) getParent()).indexOfComponent(this),
					new StringBuffer().append("*").append(fileName).toString());
		}

		// Disallows Edit - Copy
		// Disallows Edit - Paste
		// Disallows Edit - Cut
		// Disallows Execute - Run PDL
		MenuBarSingleton.nonSelectionVerification();
		ShortCutToolBarSingleton.nonSelectionVerification();

		// Allows Edit - Copy
		// Allows Edit - Paste
		// Allows Edit - Cut
		// Allows Execute - Run PDL
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}

	/**
	 * Class which listens to undoable events and does a action based on these events
	 */
	private class EditPanelUndoableChangeListener implements
			UndoableEditListener {

		/** The undo manager. */
		private UndoManager undoManager;

		/**
		 * Instantiates a new edits the panel undoable change listener.
		 * 
		 * @param undoManager
		 *            the undo manager
		 */
		// Saves a reference to the UndoManager
		public EditPanelUndoableChangeListener(UndoManager undoManager) {
			this.undoManager = undoManager;
		}

		/**
		 * Does the action based on the event
		 * 
		 * @param event
		 *            The undoable event
		 */
		public void undoableEditHappened(UndoableEditEvent event) {
			undoManager.addEdit(event.getEdit());
		}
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
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	/**
	 * Mouse clickeds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void mouseClicked(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	/**
	 * Mouse entereds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void mouseEntered(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	/**
	 * Mouse exiteds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void mouseExited(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	/**
	 * Mouse presseds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void mousePressed(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	/**
	 * Mouse releaseds action.
	 * 
	 * @param event
	 *            the event
	 */
	public void mouseReleased(MouseEvent event) {
		// Allows Edit - Copy
		// Allows Edit - Paste
		// Allows Edit - Cut
		// Allows Execute - Run PDL
		MenuBarSingleton.selectionVerification();
		ShortCutToolBarSingleton.selectionVerification();
	}
}
