package br.melvetro.dcc.jpe.model.controller.codes;

import br.melvetro.dcc.jpe.model.model.codes.Program;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Singleton to provide controlled acess to stored programs.
 */
public class ProgramsSingleton {

	private static Category log = Category.getRoot();

	/**
	 * Building the instance creates ConcretePrograms, which loads stored and native programs, so
	 * the first use of this class performs that loading.
	 */
	private static final ProgramsSingleton instance = new ProgramsSingleton();

	private final AbstractJPECodes programs = new ConcretePrograms();

	static {
		// Runs after the instance is built, because static initializers run in textual order.
		log.debug("Created an instance of programs singleton.");
	}

	/**
	 * Adds a new program.
	 * 
	 * @param program,
	 *            the new Prolog program.
	 */
	public void add(Program program) {
		log.debug(new StringBuffer().append("Adding program named '").append(
				program.getName()).append("'.").toString());
		this.programs.add(program);
	}

	/**
	 * Adds a native program.
	 * 
	 * @param program,
	 *            the new Prolog program.
	 */
	public void addNative(Program program) {
		log.debug(new StringBuffer().append("Adding program named '").append(
				program.getName()).append("'.").toString());
		// Unlike add, the program is not written to storage.
		this.programs.addNative(program);
	}

	/**
	 * Removes the referenced program.
	 * 
	 * @param programName,
	 *            the name of the program.
	 */
	public void remove(String programName) {
		log.debug(new StringBuffer().append("Removing program named '").append(
				programName).append("'").toString());
		// The name must belong to a non-native program.
		this.programs.remove(programName);
	}

	/**
	 * @return the stored program reference matching the name.
	 */
	public Program getProgram(String programName) {
		log.debug(new StringBuffer().append("Finding program named '").append(
				programName).append("'.").toString());
		// Null for an unknown name; a native program wins over a same-named non-native one.
		return (Program) this.programs.getJPECode(programName);
	}

	/**
	 * @return the Singleton instance.
	 */
	public static ProgramsSingleton getInstance() {
		return instance;
	}

	/**
	 * @return the non-native programs.
	 */
	public Collection getNonNatives() {
		log.debug("Getting non-native programs");
		return this.programs.getNonNatives();
	}

	/**
	 * @return of all programs.
	 */
	public Collection getAll() {
		log.debug("Getting all programs");
		return this.programs.getAll();
	}

	/**
	 * Default constructor.
	 */
	private ProgramsSingleton() {
	}

}
