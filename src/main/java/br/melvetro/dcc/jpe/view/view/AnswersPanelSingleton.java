/*
 * Holds the single read-only answers area: a title bar with a label and a clear button, above a
 * scrollable, non-editable JEditorPane. Callers reach the panel through getInstance and change its
 * text with setText or appendText. Each of these, and repaint, resets the editor's size to zero
 * after acting.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.view.controller.ClearAnswersActionListener;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AnswersPanelSingleton extends JPanel
{
    /**
     * Created eagerly when the class loads, so every getInstance call returns this same panel.
     */
    private static final AnswersPanelSingleton instance = new AnswersPanelSingleton();
    
    private JEditorPane editor;
    private JScrollPane scrollPane;
    
    private AnswersPanelSingleton()
    {
        this.setLayout(new BorderLayout());
        
        this.add(new TitlePanel(), BorderLayout.NORTH);
        
        this.editor = new JEditorPane();
        // The user cannot type here, so the text changes only through setText and appendText.
        this.editor.setEditable(false);
        this.scrollPane = new JScrollPane(this.editor);
        this.scrollPane.setWheelScrollingEnabled(true);
        this.add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Runs the normal repaint and then zeroes the editor size, the same reset setText and
     * appendText do after each change.
     */
    public void repaint(int x, int y, int width, int height)
    {
        super.repaint(x, y, width, height);
        this.editor.setSize(0,0);
    }

    public void setText(String text)
    {
        this.editor.setText(text);
        this.editor.setSize(0,0);
    }
    
    public String getText()
    {
        return(this.editor.getText());
    }
    
    public void appendText(String text)
    {
        // Leading newlines are dropped only while the editor is empty, so the first answer starts
        // on the first line. For example, an empty editor given two newlines and then yes shows
        // just yes, while later text keeps its newlines. Text made only of newlines becomes empty,
        // and the loop then stops.
        while(this.editor.getText().length() == 0 && text.startsWith("\n"))
        {
            text = text.substring(1);
        }
        this.editor.setText(this.editor.getText() + text);
        this.editor.setSize(0,0);
        // Puts the caret after the last character so it follows the newest answer.
        this.editor.setCaretPosition(this.editor.getText().length());
    }
    
    public static AnswersPanelSingleton getInstance()
    {
        return instance;
    }
    
    private class TitlePanel extends JPanel
    {
        public TitlePanel()
        {
            // The label's column grows with the panel, which keeps the 15dlu clear button at the
            // right edge.
            this.setLayout(new FormLayout("4dlu, pref:grow(1.0), 15dlu, 4dlu", "pref"));
            CellConstraints cc = new CellConstraints();

            this.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.answers)), cc.xy(2,1));

            Button ButtonClearAnswers = new Button(ImageLib.ERASE_ICON, LanguageControllerSingleton.getMessage(LanguageControllerSingleton.answersClearTip));
            ButtonClearAnswers.addActionListener(new ClearAnswersActionListener());

            this.add(ButtonClearAnswers, cc.xy(3,1));
        }
    }
}
