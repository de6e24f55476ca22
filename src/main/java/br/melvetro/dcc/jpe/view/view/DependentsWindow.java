/*
 * Shows a modal dialog that lists the names of the given JPECodeVO items and asks the user to
 * choose among Replace, Copy and Cancel. The type argument picks one of two layouts:
 * TYPE_COPY_CANCEL offers Copy and Cancel, and TYPE_REPLACE_COPY_CANCEL adds Replace. The
 * constructor shows the dialog and blocks until it closes. Since the answer is held per object,
 * the caller then reads it from getAnswer on the same instance.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DependentsWindow extends JDialog implements ActionListener
{
    /**
     * buttonReplace stays null in the copy-and-cancel layout, so no event can match it there.
     */
    private Button buttonReplace;
    private Button buttonCopy;
    private Button buttonCancel;
    
    /**
     * Stays 0, which matches no ANSWER constant, if the dialog is closed without pressing a
     * button.
     */
    private int answer;
    
    public static final int ANSWER_REPLACE = 1;
    public static final int ANSWER_COPY 	  = 2;
    public static final int ANSWER_CANCEL   = 3;
    
    /**
     * These values select the layout through the type argument.
     */
    public static final int TYPE_REPLACE_COPY_CANCEL = 10;
    public static final int TYPE_COPY_CANCEL         = 11;
    
    public DependentsWindow (Collection dependents, int type)
    {
        super(MainWindowSingleton.getInstance(), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependents), true);
        
        Container content = this.getContentPane();
        
        // A type other than the two constants builds no layout and leaves buttonCancel null.
        if( type == DependentsWindow.TYPE_COPY_CANCEL )
        {
            // Total width is 20+40+25+40+20 = 145dlu between the margins. The two 40dlu buttons
            // sit in columns 3 and 5. Row 4 gives the name list a fixed 50dlu height, scrolled
            // when the names need more.
            content.setLayout(new FormLayout("4dlu, 20dlu, 40dlu, 25dlu, 40dlu, 20dlu, 4dlu", "4dlu, pref, 4dlu, 50dlu, 4dlu, bottom:pref, top:pref, 6dlu, pref, 4dlu" ));
            CellConstraints cc = new CellConstraints();

            // The heading spans the five content columns, 2 to 6.
            content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsHasDependents)), cc.xyw(2 , 2, 5));

            // monta a lista de nomes dos dependentes, um por linha
            StringBuffer str = new StringBuffer();
            
            // Every name is followed by a newline; for example, items named A and B give A,
            // newline, B, newline.
            Iterator iterator = dependents.iterator();
            while( iterator.hasNext() )
            {
                JPECodeVO element = (JPECodeVO)iterator.next();
                
                str = str.append(element.getName() + "\n");
            }
            
            // Cutting the last character drops the trailing newline, so A and B show as two lines
            // with no blank line after them. An empty collection would make the end index -1, so
            // at least one item is needed.
            JTextArea txtDep = new JTextArea( str.subSequence(0, str.length()-1).toString() );
            // Wrapping at word boundaries keeps long names inside the fixed width, so only
            // vertical scrolling is needed.
            txtDep.setLineWrap(true);
            txtDep.setWrapStyleWord(true);
            txtDep.setEditable(false);
            // The list is also taken out of focus here, while the three-button variant leaves it
            // focusable.
            txtDep.setFocusable(false);
            JScrollPane panel = new JScrollPane(txtDep);
            // FILL in both directions stretches the scroll pane over the whole 50dlu row and the
            // five-column span.
            content.add(panel , cc.xyw(2 , 4, 5, CellConstraints.FILL, CellConstraints.FILL));

            // The two message lines fill rows 6 and 7, which are aligned bottom and top so the
            // lines sit together.
            content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsForceCopy1)), cc.xyw(2, 6, 5));
            content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsForceCopy2)), cc.xyw(2, 7, 5));

            // Copy and Cancel sit in the two 40dlu columns 3 and 5, with 25dlu between them.
            buttonCopy = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCopy), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsForceCopyTip));
            buttonCopy.addActionListener(this);
            content.add(buttonCopy, cc.xy(3, 9));

            buttonCancel = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCancel), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCancelTip));
            buttonCancel.addActionListener(this);
            content.add(buttonCancel, cc.xy(5, 9));
        }
        else if( type == DependentsWindow.TYPE_REPLACE_COPY_CANCEL )
        {
            // Adds a 15dlu gap and a third 40dlu column (7) for Cancel, giving
            // 20+40+25+40+15+40+20 = 200dlu of content; the rows are the same as in the two-button
            // layout.
            content.setLayout(new FormLayout("4dlu, 20dlu, 40dlu, 25dlu, 40dlu, 15dlu, 40dlu, 20dlu, 4dlu", "4dlu, pref, 4dlu, 50dlu, 4dlu, bottom:pref, top:pref, 6dlu, pref, 4dlu" ));
            CellConstraints cc = new CellConstraints();

            content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsHasDependents)), cc.xyw(2 , 2, 7));

            // monta a lista de nomes dos dependentes, um por linha
            StringBuffer str = new StringBuffer();
            
            Iterator iterator = dependents.iterator();
            while( iterator.hasNext() )
            {
                JPECodeVO element = (JPECodeVO)iterator.next();
                
                str = str.append(element.getName() + "\n");
            }
            
            // The same name list as in the other layout, with the trailing newline cut.
            JTextArea txtDep = new JTextArea( str.subSequence(0, str.length()-1).toString() );
            txtDep.setLineWrap(true);
            txtDep.setWrapStyleWord(true);
            txtDep.setEditable(false);
            JScrollPane panel = new JScrollPane(txtDep);
            content.add(panel , cc.xyw(2 , 4, 7, CellConstraints.FILL, CellConstraints.FILL));
            content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsReplaceOrCopy1)), cc.xyw(2, 6, 7));
            content.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsReplaceOrCopy2)), cc.xyw(2, 7, 7));

            buttonReplace = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsReplace), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsReplaceTip));
            buttonReplace.addActionListener(this);
            content.add(buttonReplace, cc.xy(3, 9));

            // The same Copy label as in the other layout, but with a different tooltip key.
            buttonCopy = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCopy), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCopyBeforeReplacingTip));
            buttonCopy.addActionListener(this);
            content.add(buttonCopy, cc.xy(5, 9));

            buttonCancel = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCancel), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.dependentsCancelTip));
            buttonCancel.addActionListener(this);
            content.add(buttonCancel, cc.xy(7, 9));
        }

        // In both layouts Enter picks Cancel.
        this.getRootPane().setDefaultButton(buttonCancel);
        this.pack();

        this.setResizable(false);

        this.setLocationRelativeTo(this.getParent());
        // The dialog is modal, so this call blocks until the dialog is disposed or closed.
        this.setVisible(true);
    }
    
    /**
     * Each button sets this instance's answer and then disposes the dialog, which lets the
     * constructor return to the caller.
     */
    public void actionPerformed( ActionEvent e )
    {
        if( e.getSource() == this.buttonReplace )
        {
            this.answer = DependentsWindow.ANSWER_REPLACE;
            this.dispose();
        }
        else if( e.getSource() == this.buttonCopy )
        {
            this.answer = DependentsWindow.ANSWER_COPY;
            this.dispose();
        }
        else if( e.getSource() == this.buttonCancel )
        {
            this.answer = DependentsWindow.ANSWER_CANCEL;
            this.dispose();
        }
    }
    
    /**
     * Read this after the constructor returns.
     */
    public int getAnswer()
    {
        return this.answer;
    }
}
