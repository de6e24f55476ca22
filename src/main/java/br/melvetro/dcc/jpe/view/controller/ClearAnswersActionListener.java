package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.AnswersPanelSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  ActionListener for removing answers from the AnswersPanel. 
 */
public class ClearAnswersActionListener implements ActionListener {

    /**
     * Invoked when the related menu item or button is activated. Simple call to
     * setText("") on AnswersPanelSingleton.
     */
    public void actionPerformed(ActionEvent e) {
        // Removes every answer at once, without asking for confirmation.
        AnswersPanelSingleton.getInstance().setText("");
    }

}
