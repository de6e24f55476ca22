package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Class which implements a Exit Confirmation Window
 */
public class ExitConfirmationWindow extends JDialog implements ActionListener {

	/** Flag that indicates that the Yes button was pressed. */
	public static final int YES = 1;

	/** Flag that indicates that the No button was pressed. */
	public static final int NO = 2;

	/** Flag that indicates that the Cancel button was pressed. */
	public static final int CANCEL = 3;

	/** Flag that indicates that it is one Saving Confirmation. */
	public static final int SAVING = 1;

	/** Flag that indicates that it is one Exit Confirmation. */
	public static final int CONFIRMATION = 2;

	/** Flag that indicates that it is one Saving and Exit Confirmation. */
	public static final int CONFIRMATION_SAVING = 3;

	/** Flag that indicates whether is showing confirmation or not. */
	private static boolean isShowingConfirmation = true;

	/** Indicates whether the user clicked on Yes, No or Cancel. */
	private static int answer;

	/** The button yes. */
	private Button buttonYes;

	/** The button no. */
	private Button buttonNo;

	/** The button cancel. */
	private Button buttonCancel;

	/** The check box not showing confirmation again. */
	private JCheckBox checkBoxNotShowingConfirmationAgain;

	/**
	 * Opens up the Exit confirmation window. Type = SAVING asks whether the unsaved files
	 * should be saved, with Yes and No buttons. Type = CONFIRMATION asks whether to exit, with
	 * Yes and Cancel buttons. Type = CONFIRMATION_SAVING asks whether the unsaved files should
	 * be saved, with Yes, No and Cancel buttons.
	 * 
	 * @param type
	 *            the type
	 */
	public ExitConfirmationWindow(int type) {
		// The dialog is modal, so setVisible at the end blocks until a button disposes it. Callers
		// read getAnswer after the constructor returns.
		super(MainWindowSingleton.getInstance(), new StringBuffer()
				.append(
						LanguageControllerSingleton
								.getMessage(LanguageControllerSingleton.exitConfirmation))
				.append(" ").toString(), true);

		Container container = getContentPane();
		// Closing with the window's close control answers Cancel.
		answer = CANCEL;

		// Any type other than the three constants adds no components and leaves buttonYes null.
		if (type == SAVING) {
			container
					.setLayout(new FormLayout(
							"4dlu, 35dlu, 10dlu, 40dlu, 15dlu, 40dlu, 45dlu, 4dlu",
							"4dlu, 20dlu, 20dlu, 4dlu, pref, 4dlu"));

			CellConstraints cellConstraints = new CellConstraints();
			// The icon spans rows 2 and 3, beside both lines of text.
			container.add(new JLabel(ImageLib.QUESTION_ICON), cellConstraints
					.xywh(2, 2, 1, 2));
			container
					.add(
							new JLabel(
									LanguageControllerSingleton
											.getMessage(LanguageControllerSingleton.exitConfirmationUnsavedFiles)),
							cellConstraints.xyw(4, 2, 4));
			container
					.add(
							new JLabel(
									LanguageControllerSingleton
											.getMessage(LanguageControllerSingleton.exitConfirmationSaveThem)),
							cellConstraints.xyw(4, 3, 4));

			buttonYes = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationYes),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationSaveYesTip));
			buttonYes.addActionListener(this);
			container.add(buttonYes, cellConstraints.xy(4, 5));

			buttonNo = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationNo),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationNoTip));
			buttonNo.addActionListener(this);
			container.add(buttonNo, cellConstraints.xy(6, 5));
		} else if (type == CONFIRMATION) {
			container
					.setLayout(new FormLayout(
							"4dlu, 35dlu, 10dlu, 40dlu, 15dlu, 40dlu, 45dlu, 4dlu",
							"4dlu, 20dlu, 20dlu, 4dlu, pref, 4dlu, pref, 4dlu"));

			CellConstraints cellConstraints = new CellConstraints();
			container.add(new JLabel(ImageLib.QUESTION_ICON), cellConstraints
					.xywh(2, 2, 1, 2));
			// The single question spans four columns and both text rows.
			container
					.add(
							new JLabel(
									LanguageControllerSingleton
											.getMessage(LanguageControllerSingleton.exitConfirmationExit)),
							cellConstraints.xywh(4, 2, 4, 2));

			buttonYes = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationYes),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationExitYesTip));
			buttonYes.addActionListener(this);
			container.add(buttonYes, cellConstraints.xy(4, 5));

			buttonCancel = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationCancel),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationCancelTip));
			buttonCancel.addActionListener(this);
			container.add(buttonCancel, cellConstraints.xy(6, 5));

			checkBoxNotShowingConfirmationAgain = new JCheckBox(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationNotAskAgain),
					false);
			checkBoxNotShowingConfirmationAgain.addActionListener(this);
			container
					.add(checkBoxNotShowingConfirmationAgain, cellConstraints
							.xyw(2, 7, 6));
		} else if (type == CONFIRMATION_SAVING) {
			// This layout has three button columns instead of two to fit Cancel.
			container
					.setLayout(new FormLayout(
							"4dlu, 35dlu, 10dlu, 30dlu, 4dlu, 40dlu, 4dlu, 40dlu, 35dlu, 4dlu",
							"4dlu, 20dlu, 20dlu, 4dlu, pref, 4dlu, pref, 4dlu"));

			CellConstraints cellConstraints = new CellConstraints();
			container.add(new JLabel(ImageLib.QUESTION_ICON), cellConstraints
					.xywh(2, 2, 1, 2));
			container
					.add(
							new JLabel(
									LanguageControllerSingleton
											.getMessage(LanguageControllerSingleton.exitConfirmationUnsavedFiles)),
							cellConstraints.xyw(4, 2, 6));
			container
					.add(
							new JLabel(
									LanguageControllerSingleton
											.getMessage(LanguageControllerSingleton.exitConfirmationSaveThem)),
							cellConstraints.xyw(4, 3, 6));

			buttonYes = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationYes),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationSaveYesTip));
			buttonYes.addActionListener(this);
			// Yes spans the 10dlu and 30dlu columns, so it is 40dlu wide like No and Cancel.
			container.add(buttonYes, cellConstraints.xyw(3, 5, 2));

			buttonNo = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationNo),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationNoTip));
			buttonNo.addActionListener(this);
			container.add(buttonNo, cellConstraints.xy(6, 5));

			buttonCancel = new Button(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationCancel),
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationCancelTip));
			buttonCancel.addActionListener(this);
			container.add(buttonCancel, cellConstraints.xy(8, 5));

			checkBoxNotShowingConfirmationAgain = new JCheckBox(
					LanguageControllerSingleton
							.getMessage(LanguageControllerSingleton.exitConfirmationNotAskAgain),
					false);
			checkBoxNotShowingConfirmationAgain.addActionListener(this);
			container
					.add(checkBoxNotShowingConfirmationAgain, cellConstraints
							.xyw(2, 7, 8));
		}

		// Enter selects Yes.
		getRootPane().setDefaultButton(buttonYes);
		pack();
		setResizable(false);
		setLocationRelativeTo(getParent());
		setVisible(true);
	}

	/**
	 * Called when the Yes/No/Cancel button or the check box is pressed. The correspondent action
	 * must be taken according to the option selected.
	 * 
	 * @param event
	 *            the event
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == buttonYes) {
			// answer is static and shared by every instance. Each dialog starts it at CANCEL and a
			// button press overwrites it.
			answer = YES;
			dispose();
		} else if (event.getSource() == buttonNo) {
			answer = NO;
			dispose();
		} else if (event.getSource() == buttonCancel) {
			answer = CANCEL;
			dispose();
		} else if (event.getSource() == checkBoxNotShowingConfirmationAgain) {
			// The choice is stored as soon as the box is toggled, even if Cancel is pressed
			// afterwards.
			if (checkBoxNotShowingConfirmationAgain.isSelected()) {
				// Do not show the confirmation on exit
				isShowingConfirmation = false;
			} else {
				// Show the confirmation on exit
				isShowingConfirmation = true;
			}

			UIPreferencesControllerSingleton.getInstance()
					.setShowingExitConfirmation(isShowingConfirmation);
		}
	}

	/**
	 * Gets the answer given by the user
	 * 
	 * @return YES, NO or CANCEL
	 */
	public static int getAnswer() {
		return answer;
	}

	/**
	 * Gets the flag which indicates if the program should show or not the exit confirmation
	 * 
	 * @return if should show the exit confirmation
	 */
	public static boolean isShowingConfirmation() {
		return isShowingConfirmation;
	}

	/**
	 * Sets the showing confirmation
	 * 
	 * @param isShowingConfirmation
	 *            the showing confirmation
	 */
	public static void setShowingConfirmation(boolean isShowingConfirmation) {
		ExitConfirmationWindow.isShowingConfirmation = isShowingConfirmation;
	}
}
