package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.persistance.PredicatePersistanceManager;
import br.melvetro.dcc.jpe.model.controller.persistance.ProgramPersistanceManager;
import br.melvetro.dcc.jpe.model.controller.persistance.ProverPersistanceManager;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Predicate;
import br.melvetro.dcc.jpe.model.model.codes.Program;
import br.melvetro.dcc.jpe.model.model.codes.Prover;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Construtor de objetos JPECodeVO, Predicate, Program e Prover.
 *
 * @see br.melvetro.dcc.jpe.controller.view.JPECodeVO
 */
public class Factory
{

	/**
	 * Only the static builders are meant to be used, so instances are not allowed.
	 */
	private Factory() {}


	/**
	 * Every builder logs through the root category at debug level.
	 */
	private static Category log = Category.getRoot();


	/**
	 * Factory.
	 *
	 * @param 	jpeCode	(<code>JPECode</code>)
	 * @return	jpeCodeVO 	(<code>JPECodeVO</code>)
	 */
	public static JPECodeVO buildJPECodeVO( JPECode jpeCode )
	{
		log.debug("Building JPECodeVO from jpeCode.");
		JPECodeVO jpeCodeVO = new JPECodeVO();
		jpeCodeVO.setName(jpeCode.getName());
		jpeCodeVO.setDescription(jpeCode.getDescription());
		jpeCodeVO.setAttributes(jpeCode.getAttributes());
		jpeCodeVO.setCode(jpeCode.getCode());
		// The view object keeps the id as text. A null id makes this line throw
		// NullPointerException.
		jpeCodeVO.setId(jpeCode.getId().toString());
		return jpeCodeVO;
	}


	/**
	 * Factory.
	 *
	 * @param 	name 		(<code>String</code>)
	 * @param 	attributes 	(<code>Collection(Collection(String))</code>)
	 * @param 	description (<code>String</code>)
	 * @param 	code 		(<code>String</code>)
	 * @return	Predicate 	(<code>Predicate</code>)
	 */
	public static Predicate buildPredicate( String name, Collection attributes, String description, String code )
	{
		log.debug("Building predicate.");
		// The id comes from the predicate persistence manager on every call and is never taken
		// from the caller.
		Integer id = PredicatePersistanceManager.getInstance().nextId();
		return new Predicate(name,attributes,description,id,code);
	}


	/**
	 * Factory.
	 *
	 * @param 	name 		(<code>String</code>)
	 * @param 	attributes 	(<code>Collection(Collection(String))</code>)
	 * @param 	description (<code>String</code>)
	 * @param 	code 		(<code>String</code>)
	 * @return	Program 	(<code>Program</code>)
	 */
	public static Program buildProgram( String name, Collection attributes, String description, String code )
	{
		log.debug("Building program.");
		// The id comes from the program persistence manager on every call and is never taken from
		// the caller.
		Integer id = ProgramPersistanceManager.getInstance().nextId();
		return new Program(name,attributes,description,id,code);
	}


	/**
	 * Factory.
	 *
	 * @param 	name 		(<code>String</code>)
	 * @param 	attributes 	(<code>Collection(Collection(String))</code>)
	 * @param 	description (<code>String</code>)
	 * @param 	code 		(<code>String</code>)
	 * @return	Prover 		(<code>Prover</code>)
	 */
	public static Prover buildProver( String name, Collection attributes, String description, String code )
	{
		log.debug("Building prover.");
		// The id comes from the prover persistence manager on every call and is never taken from
		// the caller.
		Integer id = ProverPersistanceManager.getInstance().nextId();
		return new Prover(name,attributes,description,id,code);
	}


	/**
	 * Factory.
	 *
	 * @param 	predicateVO	(<code>JPECodeVO</code>)
	 * @return	Predicate (<code>Predicate</code>)
	 */
	public static Predicate buildPredicate( JPECodeVO predicateVO )
	{
		log.debug("Building predicate from predicateVO.");
		// Any id held by the view object is ignored. The predicate is built through the
		// four-argument builder, which requests a new id.
		return buildPredicate(predicateVO.getName(),predicateVO.getAttributes(),predicateVO.getDescription(),predicateVO.getCode());
	}


	/**
	 * Factory.
	 *
	 * @param 	programVO	(<code>JPECodeVO</code>)
	 * @return	Program 	(<code>Program</code>)
	 */
	public static Program buildProgram( JPECodeVO programVO )
	{
		log.debug("Building program from programVO.");
		// Any id held by the view object is ignored. The program gets a newly requested id, like
		// the four-argument builder gives.
		return buildProgram(programVO.getName(),programVO.getAttributes(),programVO.getDescription(),programVO.getCode());
	}


	/**
	 * Factory.
	 *
	 * @param 	proverVO	(<code>JPECodeVO</code>)
	 * @return	Prover 		(<code>Prover</code>)
	 */
	public static Prover buildProver( JPECodeVO proverVO )
	{
		log.debug("Building prover from proverVO.");
		// Any id held by the view object is ignored. The prover gets a newly requested id, like
		// the four-argument builder gives.
		return buildProver(proverVO.getName(),proverVO.getAttributes(),proverVO.getDescription(),proverVO.getCode());
	}

}
