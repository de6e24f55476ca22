package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.model.codes.Predicate;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Singleton to provide controlled acess to stored predicates.
 */
public class PredicatesSingleton {

	private static Category log = Category.getRoot();
	
	/**
	 * Building the instance creates ConcretePredicates, which loads stored and native predicates,
	 * so the first use of this class performs that loading.
	 */
	private static final PredicatesSingleton instance = new PredicatesSingleton();
	
	private final AbstractJPECodes predicates = new ConcretePredicates();

	static {
		// Runs after the instance is built, because static initializers run in textual order.
		log.debug("Created an instance of predicates singleton.");
	}

	/**
	 * Adds a new predicate.
	 * 
	 * @param predicate,
	 *            the new Prolog predicate.
	 */
	public void add(Predicate predicate) {
		log.debug(new StringBuffer().append("Adding predicate named '").append(predicate.getName()).append("'.").toString());
		this.predicates.add(predicate);
	}

	/**
	 * Adds a native predicate.
	 * 
	 * @param predicate,
	 *            the new Prolog predicate.
	 */
	public void addNative(Predicate predicate) {
		log.debug(new StringBuffer().append("Adding predicate named '").append(predicate.getName()).append("'.").toString());
		// Unlike add, the predicate is not written to storage.
		this.predicates.addNative(predicate);
	}	
	
	/**
	 * Removes the referenced predicate.
	 * 
	 * @param predicateName,
	 *            the name of the predicate.
	 */
	public void remove(String predicateName) {
		log.debug(new StringBuffer().append("Removing predicate named '").append(predicateName).append("'").toString());
		// The name must belong to a non-native predicate.
		this.predicates.remove(predicateName);
	}

	/**
	 * @return the stored predicate reference matching the name.
	 */
	public Predicate getPredicate(String predicateName) {
		log.debug(new StringBuffer().append("Finding predicate named '").append(predicateName).append("'.").toString());
		// Null for an unknown name; a native predicate wins over a same-named non-native one.
		return (Predicate) this.predicates.getJPECode(predicateName);
	}

	/**
	 * @return the Singleton instance.
	 */
	public static PredicatesSingleton getInstance() {
		return instance;
	}

	/**
	 * @return the non-native predicates.
	 */
	public Collection getNonNatives() {
		log.debug("Getting non-native predicates");
		return this.predicates.getNonNatives();
	}

	/**
	 * @return of all predicates.
	 */
	public Collection getAll() {
		log.debug("Getting all predicates");
		return this.predicates.getAll();
	}

	/**
	 * Default constructor.
	 */
	private PredicatesSingleton() {
	}

}
