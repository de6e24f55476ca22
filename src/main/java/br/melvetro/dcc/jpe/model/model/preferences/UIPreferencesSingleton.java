package br.melvetro.dcc.jpe.model.model.preferences;

import br.melvetro.dcc.jpe.model.controller.persistance.UserPreferencesPersistanceManager;

import java.awt.Dimension;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * User interface preferences, one instance per process. Every setter stores the whole object at
 * once.
 */
public class UIPreferencesSingleton implements Serializable {

	private Collection queries;

	private LinkedList recentFiles;

	private boolean showingExitConfirmation;

	private Dimension mainWindowSize;
	
	private LinkedList openedTabFiles;
	
	private int splitPosition;

	/**
	 * Builder called just one time in order to do singleton pattern
	 */
	private UIPreferencesSingleton() {
	}

	/** The persistance manager of this class */
	private static UserPreferencesPersistanceManager persistanceManager = UserPreferencesPersistanceManager
			.getInstance();

	/** Only instance of the class */
	private static UIPreferencesSingleton instance;
	static {
		// persistanceManager is declared above this block. Static initializers run in textual
		// order, so moving that field below would leave it null here.
		instance = persistanceManager.load();
		if (instance == null) {
			// Defaults apply only when nothing was loaded. Each default setter stores the object,
			// so a first run writes it three times.
			instance = new UIPreferencesSingleton();
			// Default values
			instance.setShowingExitConfirmation(true);
			instance.setQueries(new ArrayList());
			instance.setSplitPosition(-1);
		}
	}

	/**
	 * @return the {@link #instance}
	 */
	public static UIPreferencesSingleton getInstance() {
		return instance;
	}

	/**
	 * @return {@link #queries}
	 */
	public Collection getQueries() {
		return queries;
	}

	/**
	 * @param theQueries
	 *            list of Strings to be stored in reverse order, without empty
	 *            or null entries
	 */
	public void setQueries(Collection theQueries) {
		// The argument must be a List, since it is read by index. Entries are stored last to
		// first, without null or empty ones: [a, "", b] becomes [b, a].
		this.queries = new ArrayList(theQueries.size());
		for (int i = theQueries.size() - 1; i >= 0; i--) {
			String query = (String) ((List) theQueries).get(i);
			// "".equals comes first, so a null query does not throw here.
			if (!"".equals(query) && !(query == null)) {
				this.queries.add(query);
			}
		}
		// Stored only after the filtered copy is complete.
		persistanceManager.store(this);
	}

	/**
	 * @return {@link #recentFiles}
	 */
	public LinkedList getRecentFiles() {
		return recentFiles;
	}

	/**
	 * @param recentFiles
	 *            {@link #recentFiles} to be passed
	 */
	public void setRecentFiles(LinkedList recentFiles) {
		// Kept as given, not copied, so later changes to the list are not saved until a setter
		// runs again.
		this.recentFiles = recentFiles;
		persistanceManager.store(this);
	}

	/**
	 * @return {@link #showingExitConfirmation}
	 */
	public boolean isShowingExitConfirmation() {
		return showingExitConfirmation;
	}

	/**
	 * @param showingExitConfirmation
	 *            {@link #showingExitConfirmation} to be passed
	 */
	public void setShowingExitConfirmation(boolean showingExitConfirmation) {
		this.showingExitConfirmation = showingExitConfirmation;
		persistanceManager.store(this);
	}

	/**
	 * @return {@link #mainWindowSize}
	 */
	public Dimension getMainWindowSize() {
		return mainWindowSize;
	}

	/**
	 * @param mainWindowSize
	 *            {@link #mainWindowSize} to be passed
	 */
	public void setMainWindowSize(Dimension mainWindowSize) {
		this.mainWindowSize = mainWindowSize;
		persistanceManager.store(this);
	}

	/**
	 * @return {@link #openedTabFiles}
	 */
	public LinkedList getOpenedTabFiles() {
		return openedTabFiles;
	}

	/**
	 * @param openedTabFiles {@link #openedTabFiles} to be passed
	 */
	public void setOpenedTabFiles(LinkedList openedTabFiles) {
		this.openedTabFiles = openedTabFiles;
		persistanceManager.store(this);
	}

	/**
	 * @param splitPosition {@link #splitPosition} to be passed
	 */
	public void setSplitPosition(int splitPosition) {
		this.splitPosition = splitPosition;
		persistanceManager.store(this);
	}

	/**
	 * @return {@link #splitPosition}
	 */
	public int getSplitPosition() {
		return splitPosition;
	}

}
