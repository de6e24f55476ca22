package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.model.codes.JPECode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * Base class to provide controlled access to JPE codes (predicates, provers and
 * programs).
 */
abstract class AbstractJPECodes {

	/**
	 * Both maps are keyed by code name; only non-native codes are persisted.
	 */
	private final Map nonNativeJPECodes = new HashMap();

	private final Map nativeJPECodes = new HashMap();

	private static Category log = Category.getRoot();

	/**
	 * Adds a new JPECode and stores it.
	 * 
	 * @param jpeCode,
	 *            the new code.
	 */
	public void add(JPECode jpeCode) {
		// A same-named code is replaced in memory, and storeAdded still runs for the new one.
		this.nonNativeJPECodes.put(jpeCode.getName(), jpeCode);
		storeAdded(jpeCode);
		log.debug(new StringBuffer()
				.append("JPECode named '").append(jpeCode.getName()).append(
						"' added.").toString());
	}

	/**
	 * Adds a new native JPECode.
	 * 
	 * @param jpeCode,
	 *            the new code.
	 */
	public void addNative(JPECode jpeCode) {
		// Kept in memory only; nothing is written to storage.
		this.nativeJPECodes.put(jpeCode.getName(), jpeCode);
		log.debug(new StringBuffer()
				.append("JPECode named '").append(jpeCode.getName()).append(
						"' added.").toString());
	}

	/**
	 * Removes the referenced JPECode.
	 * 
	 * @param jpeCodeName,
	 *            the name of the code.
	 */
	public void remove(String jpeCodeName) {
		// Only non-native names are accepted here; a native or unknown name makes this null.
		JPECode codeToBeRemoved = (JPECode) this.nonNativeJPECodes
				.get(jpeCodeName);
		codeToBeRemoved.clearDependencies();
		this.nonNativeJPECodes.remove(jpeCodeName);
		removeStored(codeToBeRemoved.getId());
		log
				.debug(new StringBuffer().append("Removing JPECode named ")
						.append(jpeCodeName).append(".").toString());
	}

	/**
	 * @return the stored JPECode reference matching the name.
	 */
	public JPECode getJPECode(String jpeCodeName) {
		// Natives shadow a non-native code of the same name; null when neither map holds it.
		JPECode jpeCode = (JPECode) this.nativeJPECodes.get(jpeCodeName);
		if (jpeCode == null) {
			jpeCode = (JPECode) this.nonNativeJPECodes.get(jpeCodeName);
		}
		log.debug(new StringBuffer().append("Getting JPECode named ").append(
				jpeCodeName).append(".").toString());
		return jpeCode;
	}

	/**
	 * @return a collection of non-native JPECodes.
	 */
	public Collection getNonNatives() {
		log.debug("Getting non-native JPECodes.");
		// A live view of the map values, so later adds and removes show through it.
		return this.nonNativeJPECodes.values();
	}

	/**
	 * @return a collection of all JPECodes.
	 */
	public Collection getAll() {
		log.debug("Getting all JPECodes.");
		// A fresh list with natives first; order within each group is unspecified.
		Collection codes = new ArrayList();
		codes.addAll(this.nativeJPECodes.values());
		codes.addAll(this.nonNativeJPECodes.values());
		return codes;
	}

	/**
	 * Provides an interface for subclasses to call the proper operation to
	 * remove the JPECode from persistant storage.
	 * 
	 * @param jpeCodeId,
	 *            the stored ID of the JPECode to be removed.
	 */
	protected abstract void removeStored(Integer jpeCodeId);

	/**
	 * Provides an interface for subclasses to call the proper operation to add
	 * the JPECode to persistant storage.
	 * 
	 * @param jpeCode,
	 *            the JPECode to be added to persistant storage.
	 */
	protected abstract void storeAdded(JPECode jpeCode);

	/**
	 * Provides an interface for subclasses to call the proper operation to
	 * retrieve the JPECodes from persistant storage.
	 * 
	 * @return a collection of JPECodes.
	 */
	protected abstract Collection loadStoredNonNativeJPECodes();

	/**
	 * Loads the previously stored JPECodes.
	 */
	private void loadNonNativeJPECodes() {
		Collection jpeCodes = loadStoredNonNativeJPECodes();
		Iterator iterator = jpeCodes.iterator();
		while (iterator.hasNext()) {
			JPECode jpeCode = (JPECode) iterator.next();
			// When a name repeats, the last code loaded is kept.
			this.nonNativeJPECodes.put(jpeCode.getName(), jpeCode);
		}
		log.debug("Loading non-native JPECodes.");
	}

	/**
	 * Provides an interface for subclasses to call the proper operation to
	 * retrieve the native JPECodes.
	 * 
	 * @return a collection of JPECodes.
	 */
	protected abstract Collection loadStoredNativeJPECodes();

	/**
	 * Loads the previously stored native JPECodes.
	 */
	private void loadNativeJPECodes() {
		Collection jpeCodes = loadStoredNativeJPECodes();
		Iterator iterator = jpeCodes.iterator();
		while (iterator.hasNext()) {
			JPECode jpeCode = (JPECode) iterator.next();
			this.nativeJPECodes.put(jpeCode.getName(), jpeCode);
		}
		log.debug("Loading native JPECodes.");
	}

	/**
	 * Loads the stored non-native and native JPECodes.
	 */
	protected AbstractJPECodes() {
		super();
		// These reach subclass overrides before subclass constructors run, so overrides must not
		// use subclass instance fields. The maps above are already set here.
		loadNonNativeJPECodes();
		loadNativeJPECodes();
		log.debug("Initializing model controller.");
	}
}
