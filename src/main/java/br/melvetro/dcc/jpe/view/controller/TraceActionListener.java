/*
 * Keeps the querying toolbar's trace state in step with the trace check box: checked enables
 * tracing, unchecked disables it.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.QueryingToolBarSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Action when trace query is clicked..
 */
public class TraceActionListener implements ActionListener {

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The source must be a JCheckBox, otherwise the cast throws ClassCastException.
		JCheckBox source = (JCheckBox) e.getSource();
		if (source.isSelected()) {
			QueryingToolBarSingleton.getInstance().setTraceStateEnable(true);
		} else {
			QueryingToolBarSingleton.getInstance().setTraceStateEnable(false);
		}
	}

}
