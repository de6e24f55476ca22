/*
 * Shows a dialog where the user types a word to find in the active editor tab. Pressing Find
 * passes the field's text to the tab container, which searches forward from that editor's caret
 * and selects the match. A missing match or blank input is reported in a message window, and the
 * dialog stays open so Find can be pressed again.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Window class which allows the user to find a word in the active file
 * 
 */
public class FindWindow extends JDialog implements ActionListener {

	/** The Constant ANSWER_OK. */
	public static final int ANSWER_OK = 1;

	/** The Constant ANSWER_CANCEL. */
	public static final int ANSWER_CANCEL = 2;

	/** The word. */
	private String word;

	/** The text field word. */
	private JTextField textFieldWord;

	/** The button find. */
	private Button buttonFind;

	/** The button cancel. */
	private Button buttonCancel;

	/**
	 * Creates and shows the find window.
	 * 
	 */
	public FindWindow() {
		super(MainWindowSingleton.getInstance(), LanguageControllerSingleton
				.getMessage(LanguageControllerSingleton.find), true);

		Container container = getContentPane();
		container
				.setLayout(new FormLayout(
						"4dlu, 20dlu, 40dlu, 15dlu, 40dlu, 20dlu, 4dlu",
						"4dlu, pref, 2dlu, pref, 4dlu, pref, 4dlu"));

		CellConstraints cellConstraints = new CellConstraints();
		container
				.add(
						new JLabel(
								LanguageControllerSingleton
										.getMessage(LanguageControllerSingleton.findWord)),
						cellConstraints.xyw(2, 2, 5));

		textFieldWord = new JTextField();
		container.add(textFieldWord, cellConstraints.xyw(2, 4, 5));

		buttonFind = new Button(
				LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.findFind),
				LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.findFindTip));
		buttonFind.addActionListener(this);
		container.add(buttonFind, cellConstraints.xy(3, 6));

		buttonCancel = new Button(
				LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.findCancel),
				LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.findCancelTip));
		buttonCancel.addActionListener(this);
		container.add(buttonCancel, cellConstraints.xy(5, 6));

		// Pressing Enter in the text field acts as a click on Find.
		getRootPane().setDefaultButton(buttonFind);
		pack();
		setResizable(false);
		// The dialog is made non-modal before setVisible, so the constructor returns at once and
		// the editor stays usable while the dialog is open. Each match leaves the caret at its
		// end, so repeated Finds step through occurrences. For example, in "ab ab" with the caret
		// at 0, "ab" selects 0 to 2, and the next Find starts at 2 and selects 3 to 5.
		setModal(false);
		setLocationRelativeTo(MainWindowSingleton.getInstance());
		setVisible(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	/**
	 * Action performed.
	 * 
	 * @param event
	 *            the event
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == buttonCancel) {
			// Cancel only closes the dialog, and a selection made by an earlier Find stays in the
			// editor.
			dispose();
		} else if (event.getSource() == buttonFind) {
			// Input that is empty or only whitespace is refused, but the untrimmed text is what
			// gets searched. So " ab" also requires the leading space.
			if ((textFieldWord.getText() != null)
					&& !"".equals(textFieldWord.getText().trim())) {
				try {
					EditTabsPanelSingleton.getInstance().selectWordSelectedTab(
							textFieldWord.getText());
				} catch (StringIndexOutOfBoundsException exception) {
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.findWordNotFound),
							"", MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
				}
			} else {
				new MessageWindow(LanguageControllerSingleton
						.getMessage(LanguageControllerSingleton.findWordMustHave),
						"", MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
			}
		}
	}

	/**
	 * Gets the word.
	 * 
	 * @return the word
	 */
	public String getWord() {
		return word;
	}
}
