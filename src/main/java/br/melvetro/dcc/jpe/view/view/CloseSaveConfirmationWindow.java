/*
 * Asks in a modal dialog whether to save unsaved files before closing, and records Yes, No or
 * Cancel as one of three int constants. The constructor builds the dialog, shows it and blocks
 * until a button or the window's close control ends it. Callers then read the choice through the
 * static getAnswer. Because the answer is static, each new dialog overwrites the previous one's.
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

public class CloseSaveConfirmationWindow extends JDialog implements ActionListener
{
    /**
     * These are the values getAnswer returns.
     */
    public static final int YES  = 1;
    public static final int NO     = 2;
    public static final int CANCEL = 3;
    
    /**
     * Static, so it can be read after the dialog is disposed. Each dialog starts it at CANCEL, so
     * closing by other means than a button answers CANCEL.
     */
    private static int answer;
    
    private Button buttonYes;
    private Button buttonNo;
    private Button buttonCancel;
    
    public CloseSaveConfirmationWindow ()
    {
        super(MainWindowSingleton.getInstance(), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmation), true);
        answer = CloseSaveConfirmationWindow.CANCEL;

        Container content = this.getContentPane();
        // The question icon sits in column 2 and spans both message rows, and the messages span
        // columns 4 to 9. Yes spans columns 3 and 4 (10+30 = 40dlu), matching the 40dlu columns of
        // No and Cancel.
        content.setLayout(new FormLayout("4dlu, 35dlu, 10dlu, 30dlu, 4dlu, 40dlu, 4dlu, 40dlu, 35dlu, 4dlu", "4dlu, 20dlu, 20dlu, 4dlu, pref, 4dlu" ));
        CellConstraints cc = new CellConstraints();

        content.add(new JLabel(ImageLib.QUESTION_ICON), cc.xywh(2, 2, 1, 2));

        content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationUnsavedFiles)), cc.xyw(4, 2, 6));
        content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationSaveThem)), cc.xyw(4, 3, 6));

        buttonYes = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationYes), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationYesTip));
        buttonYes.addActionListener(this);
        content.add(buttonYes, cc.xyw(3, 5, 2));

        buttonNo = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationNo), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationNoTip));
        buttonNo.addActionListener(this);
        content.add(buttonNo, cc.xy(6, 5));

        buttonCancel = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationCancel), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.closeSaveConfirmationCancelTip));
        buttonCancel.addActionListener(this);
        content.add(buttonCancel, cc.xy(8, 5));

        // Enter answers Yes.
        this.getRootPane().setDefaultButton(buttonYes);
        this.pack();

        this.setResizable(false);
        // Placed once packed, so the dialog's centre is the main window's.
        this.setLocationRelativeTo(this.getParent());
        
        // The dialog is modal, so this call blocks until actionPerformed disposes it or the user
        // closes it.
        this.setVisible(true);
    }
    
    /**
     * Matches the event source against the three buttons. Each one sets the shared answer before
     * disposing, so the value is in place when the constructor returns.
     */
    public void actionPerformed(ActionEvent e)
    {
        if( e.getSource() == this.buttonYes )
        {
            answer = CloseSaveConfirmationWindow.YES;        
            this.dispose();
        }
        else if( e.getSource() == this.buttonNo )
        {
            answer = CloseSaveConfirmationWindow.NO;        
            this.dispose();
        }
        else if( e.getSource() == this.buttonCancel )
        {
            answer = CloseSaveConfirmationWindow.CANCEL;        
            this.dispose();
        }
    }
    
    /**
     * Meaningful only after the constructor has returned.
     */
    public static int getAnswer()
    {
        return answer;
    }
}
