package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

/**
 * Modal dialog that shows itself from its constructor; the constructor returns only after the
 * dialog is disposed, so callers read getAnswer and getLine right after creating it.
 */
public class GoToWindow extends JDialog
implements ActionListener
{
	public final static int ANSWER_OK = 1;
	public final static int ANSWER_CANCEL = 2;

	/**
	 * JPE Code line to select
	 */
	private int line;

	/**
	 * The query answer: OK or Cancel.
	 * @see #ANSWER_OK
	 * @see #ANSWER_CANCEL
	 */
	private int answer;

	/** Line that will be jumped to. */
	private JFormattedTextField textFieldLine;

	/** "Okay" button */
	private Button buttonOK;

	/** "Cancel" button */
	private Button buttonCancel;

	/**
	 * Creates and displays a new instance of GoToWindow.
	 */
	public GoToWindow()
	{
		super(MainWindowSingleton.getInstance(), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goTo), true);
		Container pane = getContentPane();

		// Creates information panel
		pane.setLayout(new FormLayout(
			"4dlu, 20dlu, 40dlu, 15dlu, 40dlu, 20dlu, 4dlu",
			"4dlu, pref, 2dlu, pref, 4dlu, pref, 4dlu"));
		CellConstraints cc = new CellConstraints();

		// Creates label name
		pane.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goToLine)), cc.xyw(2, 2, 5));

		// Creates line Text Field
		DecimalFormat nf = new DecimalFormat("#");
		// When the field reformats its value, only the last nine integer digits are kept, as many
		// as a line number can have.
		nf.setMaximumIntegerDigits(9);
		textFieldLine = new JFormattedTextField(nf);
		pane.add(textFieldLine, cc.xyw(2, 4, 5));

		// Creates OK's button
		buttonOK = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goToOK), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goToOKTip));
		buttonOK.addActionListener(this);
		pane.add(buttonOK, cc.xy(3, 6));

		// Creates Cancel's button
		buttonCancel = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goToCancel), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goToCancelTip));
		buttonCancel.addActionListener(this);
		pane.add(buttonCancel, cc.xy(5, 6));

		// Sets default button and displays
		getRootPane().setDefaultButton(buttonOK);
		pack();
		setResizable(false);
		setLocationRelativeTo(MainWindowSingleton.getInstance());
		// Must stay last: for a modal dialog this call blocks until dispose.
		setVisible(true);
	}

	/**
	 * Reacts to user click on buttons ("OK" and "Cancel").
	 * @param e the ActionEvent generated.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == buttonCancel)
		{
			answer = ANSWER_CANCEL;
			dispose();
		}
		else if(e.getSource() == buttonOK)
		{
			// Input other than up to nine digits, spaces around them aside, keeps the dialog open;
			// closing it without either button leaves answer at its initial 0.
			if(textFieldLine.getText() != null && textFieldLine.getText().trim().matches("[0-9]{1,9}"))
			{
				answer = ANSWER_OK;
				line = new Integer(textFieldLine.getText().trim()).intValue();
				dispose();
			}
			else
			{
				new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.goToInvalidLine), "", MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
			}
		}
	}

	/** Returns the answer for the question: ANSWER_OK or ANSWER_CANCEL. */
	public int getAnswer()
	{
		return answer;
	}

	/**
	 * Meaningful only when getAnswer returns ANSWER_OK; otherwise 0.
	 */
	public int getLine()
	{
		return line;
	}
}
