/*
 * Forwards every read and write of user-interface preferences (predefined queries, recent files,
 * opened tab files, main window size, split pane divider position and the exit-confirmation flag)
 * to the UIPreferencesSingleton model, logging a debug line before each call. It keeps no state of
 * its own: each method looks up the model instance anew and hands values through as they are, so
 * this class does no checking. Callers reach it only through getInstance, since the constructor is
 * private.
 */
package br.melvetro.dcc.jpe.controller.controller.preferences;

import br.melvetro.dcc.jpe.model.model.preferences.UIPreferencesSingleton;

import java.awt.Dimension;
import java.util.Collection;
import java.util.LinkedList;

import org.apache.log4j.Category;

/**
 * Singleton that acts as a controller to the User Interface preferences model,
 * providing the default queries, the recently opened files, the main window size
 * and an exit confirmation flag setting.
 */
public class UIPreferencesControllerSingleton {

	/**
	 * Declared before the static block and the instance field because static initializers run in
	 * textual order; placed below them, log would still be null when the block calls debug.
	 */
	private static Category log = Category.getRoot();

	static {
		log.debug("Creating an instance of UIPreferencesControllerSingleton.");
	}

	/**
	 * Created eagerly during class initialization, so getInstance needs no locking and returns
	 * this one final object.
	 */
	private static final UIPreferencesControllerSingleton instance = new UIPreferencesControllerSingleton();

	/**
	 * Default constructor that restricts the Singleton initalization.
	 */
	private UIPreferencesControllerSingleton() {
	}

	/**
	 * @return the Singleton instance
	 */
	public static UIPreferencesControllerSingleton getInstance() {
		return instance;
	}

	/**
	 * @return the default predefined queries.
	 */
	public Collection getQueries() {
		log.debug("Getting queries.");
		return UIPreferencesSingleton.getInstance().getQueries();
	}

	/**
	 * @return the most recently opened files.
	 */
	public LinkedList getRecentFiles() {
		log.debug("Getting recent files.");
		return UIPreferencesSingleton.getInstance().getRecentFiles();
	}

	public Dimension getMainWindowSize() {
		log.debug("Getting main window size.");
		return UIPreferencesSingleton.getInstance().getMainWindowSize();
	}

	public boolean isShowingExitConfirmation() {
		log.debug("Getting showing confirmation.");
		return UIPreferencesSingleton.getInstance().isShowingExitConfirmation();
	}

	public void setQueries(Collection collection) {
		log.debug("Setting queries.");
		UIPreferencesSingleton.getInstance().setQueries(collection);
	}

	public void setMainWindowSize(Dimension dimension) {
		log.debug("Setting main window size.");
		UIPreferencesSingleton.getInstance().setMainWindowSize(dimension);
	}

	public void setRecentFiles(LinkedList recentFiles) {
		log.debug("Setting recent files.");
		UIPreferencesSingleton.getInstance().setRecentFiles(recentFiles);
	}

	public void setShowingExitConfirmation(boolean showingConfirmation) {
		log.debug("Setting showing confirmation.");
		UIPreferencesSingleton.getInstance().setShowingExitConfirmation(
				showingConfirmation);
	}

	public void setOpenedTabFiles(LinkedList files) {
		log.debug("Setting opened tab files.");
		UIPreferencesSingleton.getInstance().setOpenedTabFiles(files);
	}

	public LinkedList getOpenedTabFiles() {
		log.debug("Getting opened tab files.");
		return UIPreferencesSingleton.getInstance().getOpenedTabFiles();
	}
	
	/**
	 * The position goes to the model exactly as given; no range check is made here.
	 */
	public void setSplitPosition(int position) {
		log.debug("Setting the SplitPane divider position.");
		UIPreferencesSingleton.getInstance().setSplitPosition(position);
	}
	
	public int getSplitPosition() {
		log.debug("Getting the SplitPane divider position.");
		return UIPreferencesSingleton.getInstance().getSplitPosition();
	}
}
