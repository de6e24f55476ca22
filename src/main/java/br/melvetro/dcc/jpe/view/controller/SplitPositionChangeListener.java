package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.view.MainWindowSingleton;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Stores the divider position of the main window whenever the tabs panel is resized, so the next
 * start restores it.
 */
public class SplitPositionChangeListener extends ComponentAdapter {

	public void componentResized(ComponentEvent e) {
		// The tabs panel is resized while the main window is still being built, before the
		// instance exists.
		if (MainWindowSingleton.getInstance() != null) {
			UIPreferencesControllerSingleton.getInstance().setSplitPosition(
					MainWindowSingleton.getInstance().getSplitPosition());
		}
	}
}
