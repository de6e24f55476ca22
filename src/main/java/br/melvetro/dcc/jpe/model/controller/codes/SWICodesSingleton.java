package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.model.codes.SWICode;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * Singleton meant to provide controlled acess to stored SWICodes (predicates,
 * provers and programs).
 */
public class SWICodesSingleton {

	private final Map codes = new HashMap();

	private static Category log = Category.getRoot();

	/**
	 * Created eagerly at class initialization; the private constructor prevents other instances.
	 */
	private static final SWICodesSingleton instance = new SWICodesSingleton();

	/**
	 * Currently does nothing.
	 * 
	 * @param swiCode,
	 *            the new code.
	 */
	public void add(SWICode swiCode) {
	}

	/**
	 * Currently does nothing.
	 * 
	 * @param swiCodeName,
	 *            the name of the code.
	 */
	public void remove(String swiCodeName) {
	}

	/**
	 * @param swiCodeName,
	 *            the name of the code.
	 * @return currently always null.
	 */
	public SWICode getSWICode(String swiCodeName) {
		// Callers must handle null for any name.
		return null;
	}

	/**
	 * @return currently always null.
	 */
	public Map getAll() {
		// Callers must handle null here rather than an empty map.
		return null;
	}

	/**
	 * Default constructor that restricts the singleton initialization.
	 */
	private SWICodesSingleton() {
	}
	
	/**
	 * @return the Singleton instance.
	 */
	public static SWICodesSingleton getInstance(){
		return instance;
	}
}
