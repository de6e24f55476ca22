package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.FindWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for finding words at the selected EditPanel.
 */
public class FindActionListener implements ActionListener {

	/**
	 * Invoked when the related menu item or button is activated. Shows a new
	 * {@link FindWindow}
	 */
	public void actionPerformed(ActionEvent e) {
		// A new find window is built on every activation.
		new FindWindow();
	}

}
