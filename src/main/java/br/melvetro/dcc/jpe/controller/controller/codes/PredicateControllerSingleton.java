package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

import java.util.Collection;

import org.apache.log4j.Category;

/**
 * Fachada do gerenciador de predicados do JPE.
 *
 */
public class PredicateControllerSingleton
{

	private static PredicateControllerSingleton instance;
	private static Category log = Category.getRoot();

	/**
	 * The log field is declared above this block, so it is initialised before the debug call runs.
	 * Moving it below this block would leave log null here. Eager creation means getInstance never
	 * returns null.
	 */
	static
	{
		instance = new PredicateControllerSingleton();
		log.debug("Created an instance of predicateControllerSingleton.");
	}


	/**
	 * Every operation delegates to this one controller, and the facade keeps no other state.
	 */
	private ConcretePredicateController predicateController = new ConcretePredicateController();


	private PredicateControllerSingleton() {}


	/**
	 * Obtém a instancia da fachada.
	 *
	 * @return  (<code>PredicateControllerSingleton</code>)
	 */
	public static PredicateControllerSingleton getInstance()
	{
		return instance;
	}


	/**
	 * Instaliza um predicado (Utilizando o processo completo).
	 *
	 * @param 	predicateVO (<code>JPECodeVO</code>)
	 * @exception	JPECodeAlreadyExistsException (<code>JPECodeAlreadyExistsException</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 * @exception 	CommunicationException (<code>CommunicationException</code>)
	 * @exception 	InitializationException (<code>InitializationException</code>)
	 * @exception 	CodeHasErrorsException (<code>CodeHasErrorsException</code>)
	 */
	public void install( JPECodeVO predicateVO ) 
		throws JPECodeAlreadyExistsException, ArgumentNullException, CommunicationException, InitializationException, CodeHasErrorsException
	{
		log.debug("Installing predicate.");
		// Any of the declared exceptions from the controller propagates unchanged to the caller.
		predicateController.install(predicateVO);
	}


	/**
	 * Obtém uma predicado.
	 *
	 * @param  	name (<code>String</code>)
	 * @return  JPECodeVO (<code>JPECodeVO</code>)
	 * @exception 	NoJPECodeWithThisNameException (<code>NoJPECodeWithThisNameException</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 */
	public JPECodeVO getPredicate( String name )
		throws NoJPECodeWithThisNameException, ArgumentNullException
	{
		// A null name is still concatenated into the log message as "null" before the lookup runs.
		log.debug ("Finding predicate named '" + name + "'." );
		return predicateController.getJPECode(name);
	}


	/**
	 * Remove um predicado (Utilizando o processo completo).
	 *
	 * @param 	name (<code>String</code>)
	 * @exception 	JPECodeHasDependentsException (<code>JPECodeHasDependentsException</code>)
	 * @exception 	NoJPECodeWithThisNameException (<code>NoJPECodeWithThisNameException</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 */
	public void remove( String name ) 
		throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException
	{
		log.debug ("Removing predicate named '" + name + "'." );
		// Unlike removeCopying, this variant declares JPECodeHasDependentsException, so it can
		// refuse when other codes depend on the predicate.
		predicateController.remove(name);
	}


	/**
	 * Remove um predicado (Parcialmente).
	 *
	 * @param 	name (<code>String</code>)
	 * @exception 	NoJPECodeWithThisNameException (<code>NoJPECodeWithThisNameException</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 */
	public void removeCopying ( String name ) 
		throws ArgumentNullException, NoJPECodeWithThisNameException
	{
		log.debug ("Removing predicate named '" + name + "' copying." );
		// This variant declares no dependents exception, so callers do not handle a refusal for
		// dependents here.
		predicateController.removeCopying(name);
	}


	/**
	 * Replace de predicado
	 *
	 * @param 	oldPredicateVO (<code>JPECodeVO</code>)
	 * @param 	newPredicateVO (<code>JPECodeVO</code>)
	 * @exception 	JPECodeHasDependentsException (<code>JPECodeHasDependentsException</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 * @exception 	NoJPECodeWithThisNameException (<code>NoJPECodeWithThisNameException</code>)
	 * @exception 	JPECodeAlreadyExistsException (<code>JPECodeAlreadyExistsException</code>)
	 * @exception 	JPECodeHasDependentsAttributesChangeException (<code>JPECodeHasDependentsAttributesChangeException</code>)
	 */
	public void replace ( JPECodeVO oldPredicateVO, JPECodeVO newPredicateVO ) 
		throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException, JPECodeHasDependentsAttributesChangeException
	{
		log.debug ("Replacing predicate." );
		// The replacement can fail for two dependent-related reasons: dependents exist, or their
		// attributes conflict with the new attributes.
		predicateController.replace(oldPredicateVO,newPredicateVO);
	}


	/**
	 * Replace de predicado (Parcialmente)
	 *
	 * @param 	oldPredicateVO (<code>JPECodeVO</code>)
	 * @param 	newPredicateVO (<code>JPECodeVO</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 * @exception 	NoJPECodeWithThisNameException (<code>NoJPECodeWithThisNameException</code>)
	 * @exception 	JPECodeAlreadyExistsException (<code>JPECodeAlreadyExistsException</code>)
	 */
	public void replaceCopying ( JPECodeVO oldPredicateVO, JPECodeVO newPredicateVO ) 
		throws ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException
	{
		log.debug ("Replacing predicate copying." );
		// Declares neither dependents exception, unlike replace. Callers get only null-argument,
		// missing-name and already-exists failures.
		predicateController.replaceCopying(oldPredicateVO,newPredicateVO);
	}


	/**
	 * Replace não copiante de predicado
	 *
	 * @param 	oldPredicateVO (<code>JPECodeVO</code>)
	 * @param 	newPredicateVO (<code>JPECodeVO</code>)
	 * @exception 	ArgumentNullException (<code>ArgumentNullException</code>)
	 * @exception 	NoJPECodeWithThisNameException (<code>NoJPECodeWithThisNameException</code>)
	 * @exception 	JPECodeAlreadyExistsException (<code>JPECodeAlreadyExistsException</code>)
	 */
	public void replaceNotCopying ( JPECodeVO oldPredicateVO, JPECodeVO newPredicateVO ) 
		throws ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException
	{
		log.debug ("Rreplacing predicate without copying." );
		// Declares the same exceptions as replaceCopying and differs only in the controller call
		// it delegates to.
		predicateController.replaceNotCopying(oldPredicateVO,newPredicateVO);
	}


	/**
	 * Obtém todos os predicados não-nativos.
	 *
	 * @return  (<code>Collection(JPECode)</code>)
	 */
	public Collection getNonNativePredicates()
	{
		log.debug ("Getting non native predicates." );
		// Natives are excluded here. getPredicates includes them.
		return predicateController.getNonNativeJPECodes();
	}


	/**
	 * Obtém todos os predicados.
	 *
	 * @return  (<code>Collection(JPECode)</code>)
	 */
	public Collection getPredicates()
	{
		log.debug ("Getting all predicates." );
		return predicateController.getJPECodes();
	}

}
