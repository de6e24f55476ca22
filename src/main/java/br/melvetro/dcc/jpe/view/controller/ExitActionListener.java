package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.ExitConfirmationWindow;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.LinkedList;

/**
 * ActionListener for <b>Exit</b> MenuItem from the main
 * window.
 */
public class ExitActionListener extends SaveAllActionListener implements
		WindowListener {

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The Exit menu item and window closing share this path.
		exitCheckTabs();
	}

	private void exitCheckTabs() {
		boolean modified = false;

		// The stored preference is read again on every exit attempt, so a change made since the
		// last attempt takes effect.
		ExitConfirmationWindow
				.setShowingConfirmation(UIPreferencesControllerSingleton
						.getInstance().isShowingExitConfirmation());

		EditTabsPanelSingleton etps = EditTabsPanelSingleton.getInstance();

		for (int i = 0; i < etps.getTabCount(); i++) {
			if (etps.getEditorPanelAt(i).isModified()) {
				modified = true;
				break;
			}
		}

		// With unsaved tabs and confirmation on, Yes saves and exits, No exits without saving, and
		// anything else stays open. With confirmation off, the process always exits, saving only
		// on Yes.
		if (modified) {
			if (ExitConfirmationWindow.isShowingConfirmation()) {
				new ExitConfirmationWindow(ExitConfirmationWindow.CONFIRMATION_SAVING);
				int answer = ExitConfirmationWindow.getAnswer();
				if (answer == ExitConfirmationWindow.YES) {
					checkSavingAll();
					storingTabsOpened();
				} else if (answer == ExitConfirmationWindow.NO) {
					storingTabsOpened();
				}
			} else {
				new ExitConfirmationWindow(ExitConfirmationWindow.SAVING);
				if (ExitConfirmationWindow.getAnswer() == ExitConfirmationWindow.YES) {
					checkSavingAll();
					storingTabsOpened();
				} else {
					storingTabsOpened();
				}
			}
		} else {
			// With nothing unsaved, exit needs Yes when confirmation is on; otherwise it
			// happens at once.
			if (ExitConfirmationWindow.isShowingConfirmation()) {
				new ExitConfirmationWindow(ExitConfirmationWindow.CONFIRMATION);
				if (ExitConfirmationWindow.getAnswer() == ExitConfirmationWindow.YES) {
					storingTabsOpened();
				}
			} else {
				storingTabsOpened();
			}
		}
	}

	/**
	 * Every exit path ends here. Names of tabs backed by a file are stored, then System.exit(0)
	 * ends the process, so no code after a call to this runs.
	 */
	private void storingTabsOpened() {
		EditTabsPanelSingleton etps = EditTabsPanelSingleton.getInstance();
		LinkedList files = new LinkedList();
		String entirePath;

		for (int i = 0; i < etps.getTabCount(); i++) {
			entirePath = etps.getEditorPanelAt(i).getEntireName();
			// Tabs with no file name are skipped and are not reopened later.
			if (entirePath != null) {
				files.add(entirePath);
			}
		}

		UIPreferencesControllerSingleton.getInstance().setOpenedTabFiles(files);
		System.exit(0);
	}

	/**
	 * Not used.
	 */
	public void windowActivated(WindowEvent arg0) {
		return;
	}

	/**
	 * Not used.
	 */
	public void windowClosed(WindowEvent arg0) {
		return;
	}

	/**
	 * Calls the {@link #exitCheckTabs()} method
	 */
	public void windowClosing(WindowEvent arg0) {
		// Closing the window takes the same path; if the user cancels, this returns without
		// exiting.
		exitCheckTabs();
	}

	/**
	 * Not used.
	 */
	public void windowDeactivated(WindowEvent arg0) {
		return;
	}

	/**
	 * Not used.
	 */
	public void windowDeiconified(WindowEvent arg0) {
		return;
	}

	/**
	 * Not used.
	 */
	public void windowIconified(WindowEvent arg0) {
		return;
	}

	/**
	 * Not used.
	 */
	public void windowOpened(WindowEvent arg0) {
		return;
	}

}
