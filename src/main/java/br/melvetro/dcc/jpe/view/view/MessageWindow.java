/*
 * A modal message dialog, owned by the main window, that is built, laid out and shown entirely
 * inside its constructor. typeOfMessage picks the layout and the buttons, iconType picks the icon,
 * and message1 and message2 fill the two text rows. Because the dialog is modal, the constructor's
 * setVisible call blocks until a button disposes the dialog or the user closes it. The caller then
 * reads the choice from the static answer through getAnswer. Each new dialog overwrites that
 * shared value.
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

public class MessageWindow extends JDialog implements ActionListener {

	/**
	 * Values stored in answer and returned by getAnswer; the button that was pressed decides which
	 * one.
	 */
	public final static int ANSWER_OK = 1;
	public final static int ANSWER_YES = 2;
	public final static int ANSWER_NO = 3;
	public final static int ANSWER_CANCEL = 4;
	/**
	 * Accepted values of iconType. Any other value adds no icon label, and the icon column stays
	 * empty.
	 */
	public final static int TYPE_INFO = 10;
	public final static int TYPE_QUESTION = 11;
	public final static int TYPE_WARNING = 12;
	public final static int TYPE_ERROR = 13;
	/**
	 * Accepted values of typeOfMessage. Any other value matches no branch, so nothing is added to
	 * the content pane and the dialog has no buttons. Closing it then leaves ANSWER_CANCEL.
	 */
	public final static int TYPE_OK = 20;
	public final static int TYPE_YES_NO = 21;
	public final static int TYPE_YES_CANCEL = 22;
	public final static int TYPE_YES_NO_CANCEL = 23;
	
	/**
	 * Static, so it holds the choice made in the last MessageWindow. Closing a dialog without
	 * pressing a button leaves ANSWER_CANCEL.
	 */
	private static int answer;
	/**
	 * Only the buttons that belong to the chosen type are created; the others stay null.
	 * actionPerformed compares event sources by identity, so a null field never matches.
	 */
	private Button buttonOK;
	private Button buttonYES;
	private Button buttonNO;
	private Button buttonCANCEL;

	/**
	 * A null message, or one that is blank after trimming, is skipped and leaves its row empty.
	 */
	public MessageWindow(String message1, String message2, int iconType, int typeOfMessage) {
		// The third argument makes the dialog modal, which is what lets getAnswer be read right
		// after construction. The title is a localized string.
		super(
				MainWindowSingleton.getInstance(),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.message),
				true);
		 
		// Set before the dialog is shown, so closing the window without pressing a button yields
		// ANSWER_CANCEL instead of the previous dialog's answer.
		answer = ANSWER_CANCEL;
		Container container = this.getContentPane();
		if (typeOfMessage == TYPE_OK) {
			// Column 2 holds the 32dlu icon. Columns 4 and 6 grow equally to centre the 40dlu
			// button in column 5. Rows 2 and 3 hold the two message lines, and row 5 holds the
			// button row.
			container.setLayout(new FormLayout("4dlu, 32dlu, 10dlu, max(25dlu;pref):grow(0.5), 40dlu, max(25dlu;pref):grow(0.5), 42dlu, 4dlu","4dlu, bottom:16dlu, top:16dlu, 4dlu, pref, 4dlu"));
			
			CellConstraints cc = new CellConstraints();
			if (iconType == TYPE_INFO) {
				// Spans rows 2 and 3, so the icon sits beside both message lines.
				container.add(new JLabel(ImageLib.INFO_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_QUESTION) {
				container.add(new JLabel(ImageLib.QUESTION_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_WARNING) {
				container.add(new JLabel(ImageLib.WARN_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_ERROR) {
				container.add(new JLabel(ImageLib.ERROR_ICON), cc.xywh(2, 2, 1, 2));
			}
			if (message1 != null && message1.trim().length() > 0) {
				// Spans columns 4 to 7, from the left spacer to the fixed 42dlu right margin
				// column.
				container.add(new JLabel(message1), cc.xyw(4, 2, 4));
			}
			if (message2 != null && message2.trim().length() > 0) {
				container.add(new JLabel(message2), cc.xyw(4, 3, 4));
			}
			buttonOK = new Button(
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageOK),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageOKTip));
			buttonOK.addActionListener(this);
			container.add(buttonOK, cc.xy(5, 5));

			// Lets Enter trigger OK.
			this.getRootPane().setDefaultButton(buttonOK);
		
		} else if (typeOfMessage == TYPE_YES_NO) {
			// Buttons sit in columns 5 and 7 with column 6 between them. Growing spacers in
			// columns 4 and 8 keep the pair centred, so the messages span columns 4 to 8 (width
			// 5).
			container.setLayout(new FormLayout("4dlu, 32dlu, 10dlu, 1dlu:grow(0.5), 40dlu, max(15dlu;pref):grow(0.5), 40dlu, 1dlu:grow(0.5), 42dlu, 4dlu","4dlu, bottom:16dlu, top:16dlu, 4dlu, pref, 4dlu"));
			
			CellConstraints cc = new CellConstraints();
			if (iconType == TYPE_INFO) {
				container.add(new JLabel(ImageLib.INFO_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_QUESTION) {
				container.add(new JLabel(ImageLib.QUESTION_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_WARNING) {
				container.add(new JLabel(ImageLib.WARN_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_ERROR) {
				container.add(new JLabel(ImageLib.ERROR_ICON), cc.xywh(2, 2, 1, 2));
			}
			if (message1 != null && message1.trim().length() > 0) {
				container.add(new JLabel(message1), cc.xyw(4, 2, 5));
			}
			if (message2 != null && message2.trim().length() > 0) {
				container.add(new JLabel(message2), cc.xyw(4, 3, 5));
			}
			buttonYES = new Button(
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageYes),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageYesTip));
			buttonYES.addActionListener(this);
			container.add(buttonYES, cc.xy(5, 5));
			buttonNO = new Button(
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageNo),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageNoTip));
			buttonNO.addActionListener(this);
			container.add(buttonNO, cc.xy(7, 5));

			// Enter selects YES here and in the other multi-button layouts.
			this.getRootPane().setDefaultButton(buttonYES);
			
		} else if (typeOfMessage == TYPE_YES_CANCEL) {
			// Same grid as YES/NO, with CANCEL taking the second button slot in column 7.
			container.setLayout(new FormLayout("4dlu, 32dlu, 10dlu, 1dlu:grow(0.5), 40dlu, max(15dlu;pref):grow(0.5), 40dlu, 1dlu:grow(0.5), 42dlu, 4dlu","4dlu, bottom:16dlu, top:16dlu, 4dlu, pref, 4dlu"));
			
			CellConstraints cc = new CellConstraints();
			if (iconType == TYPE_INFO) {
				container.add(new JLabel(ImageLib.INFO_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_QUESTION) {
				container.add(new JLabel(ImageLib.QUESTION_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_WARNING) {
				container.add(new JLabel(ImageLib.WARN_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_ERROR) {
				container.add(new JLabel(ImageLib.ERROR_ICON), cc.xywh(2, 2, 1, 2));
			}
			if (message1 != null && message1.trim().length() > 0) {
				container.add(new JLabel(message1), cc.xyw(4, 2, 5));
			}
			if (message2 != null && message2.trim().length() > 0) {
				container.add(new JLabel(message2), cc.xyw(4, 3, 5));
			}
			buttonYES = new Button(
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageYes),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageYesTip));
			buttonYES.addActionListener(this);
			container.add(buttonYES, cc.xy(5, 5));
			buttonCANCEL = new Button(
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageCancel),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageCancelTip));
			buttonCANCEL.addActionListener(this);
			container.add(buttonCANCEL, cc.xy(7, 5));
			
			this.getRootPane().setDefaultButton(buttonYES);

		} else if (typeOfMessage == TYPE_YES_NO_CANCEL) {
			// Three button columns, 5, 7 and 9, with growing gaps in columns 6 and 8. The messages
			// span the eight columns from 4 to 11.
			container.setLayout(new FormLayout("4dlu, 32dlu, 10dlu, 1dlu:grow(0.5), 40dlu, max(15dlu;pref):grow(0.5), 40dlu, max(15dlu;pref):grow(0.5), 40dlu, 1dlu:grow(0.5), 42dlu, 4dlu","4dlu, bottom:16dlu, top:16dlu, 4dlu, pref, 4dlu"));
			
			CellConstraints cc = new CellConstraints();
			if (iconType == TYPE_INFO) {
				container.add(new JLabel(ImageLib.INFO_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_QUESTION) {
				container.add(new JLabel(ImageLib.QUESTION_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_WARNING) {
				container.add(new JLabel(ImageLib.WARN_ICON), cc.xywh(2, 2, 1, 2));
			} else if (iconType == TYPE_ERROR) {
				container.add(new JLabel(ImageLib.ERROR_ICON), cc.xywh(2, 2, 1, 2));
			}
			if (message1 != null && message1.trim().length() > 0) {
				container.add(new JLabel(message1), cc.xyw(4, 2, 8));
			}
			if (message2 != null && message2.trim().length() > 0) {
				container.add(new JLabel(message2), cc.xyw(4, 3, 8));
			}
			buttonYES = new Button(
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageYes),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageYesTip));
			buttonYES.addActionListener(this);
			container.add(buttonYES, cc.xy(5, 5));
			buttonNO = new Button(
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageNo),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageNoTip));
			buttonNO.addActionListener(this);
			container.add(buttonNO, cc.xy(7, 5));
			buttonCANCEL = new Button(
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageCancel),
					LanguageControllerSingleton.getMessage(LanguageControllerSingleton.messageCancelTip));
			buttonCANCEL.addActionListener(this);
			container.add(buttonCANCEL, cc.xy(9, 5));
			
			this.getRootPane().setDefaultButton(buttonYES);
		}

		// pack sizes the dialog from the FormLayout preferred sizes. setVisible must come last: on
		// a modal dialog it blocks until dispose, so anything set after it would apply only once
		// the dialog is gone.
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(MainWindowSingleton.getInstance());
		this.setVisible(true);
	}

	/**
	 * Each button records its answer and disposes the dialog, which ends the blocking setVisible
	 * call in the constructor.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == buttonYES) {
			answer = ANSWER_YES;
			this.dispose();
		} else if (event.getSource() == buttonNO) {
			answer = ANSWER_NO;
			this.dispose();
		} else if (event.getSource() == buttonCANCEL) {
			answer = ANSWER_CANCEL;
			this.dispose();
		} else if (event.getSource() == buttonOK){
			answer = ANSWER_OK;
			this.dispose();
		}
	}
	
	/**
	 * Read it after the constructor returns. For example, after a TYPE_YES_NO dialog it gives
	 * ANSWER_YES, ANSWER_NO, or ANSWER_CANCEL if the window was closed.
	 */
	public static int getAnswer() {
		return answer;
	}
}
