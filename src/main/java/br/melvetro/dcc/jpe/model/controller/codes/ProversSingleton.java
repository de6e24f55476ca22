package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.model.codes.Prover;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Singleton to provide controlled acess to stored provers.
 */
public class ProversSingleton {

	private static Category log = Category.getRoot();

	/**
	 * Building the instance creates ConcreteProvers, which loads stored and native provers, so the
	 * first use of this class performs that loading.
	 */
	private static final ProversSingleton instance = new ProversSingleton();

	private final AbstractJPECodes provers = new ConcreteProvers();

	static {
		// Runs after the instance is built, because static initializers run in textual order.
		log.debug("Created an instance of provers singleton.");
	}

	/**
	 * Adds a new prover.
	 * 
	 * @param prover,
	 *            the new Prolog prover.
	 */
	public void add(Prover prover) {
		log.debug(new StringBuffer().append("Adding prover named '").append(
				prover.getName()).append("'.").toString());
		this.provers.add(prover);
	}

	/**
	 * Adds a native prover.
	 * 
	 * @param prover,
	 *            the new Prolog prover.
	 */
	public void addNative(Prover prover) {
		log.debug(new StringBuffer().append("Adding prover named '").append(
				prover.getName()).append("'.").toString());
		// Unlike add, the prover is not written to storage.
		this.provers.addNative(prover);
	}

	/**
	 * Removes the referenced prover.
	 * 
	 * @param proverName,
	 *            the name of the prover.
	 */
	public void remove(String proverName) {
		log.debug(new StringBuffer().append("Removing prover named '").append(
				proverName).append("'").toString());
		// The name must belong to a non-native prover.
		this.provers.remove(proverName);
	}

	/**
	 * @return the stored prover reference matching the name.
	 */
	public Prover getProver(String proverName) {
		log.debug(new StringBuffer().append("Finding prover named '").append(
				proverName).append("'").toString());
		// Null for an unknown name; a native prover wins over a same-named non-native one.
		return (Prover) this.provers.getJPECode(proverName);
	}

	/**
	 * @return the Singleton instance.
	 */
	public static ProversSingleton getInstance() {
		return instance;
	}

	/**
	 * @return the non-native provers.
	 */
	public Collection getNonNatives() {
		log.debug("Getting non-native provers");
		return this.provers.getNonNatives();
	}

	/**
	 * @return of all provers.
	 */
	public Collection getAll() {
		log.debug("Getting all provers");
		return this.provers.getAll();
	}

	/**
	 * Default constructor.
	 */
	private ProversSingleton() {
	}

}
