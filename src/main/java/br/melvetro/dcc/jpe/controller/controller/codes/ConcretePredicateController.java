/*
 * Ties the generic flows of AbstractJPECodeController to predicates. Each hook hands off to the
 * PredicatesSingleton store, or to Factory for converting between a VO and a Predicate. The
 * abstract class checks names, tracks dependencies and validates code before it calls these hooks.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.PredicatesSingleton;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Predicate;

import java.util.Collection;

class ConcretePredicateController extends AbstractJPECodeController
{

	protected void removeSpecific (String jpeCodeName)
	{
		PredicatesSingleton.getInstance().remove(jpeCodeName);
	}

	protected Collection getAllSpecific()
	{
		return PredicatesSingleton.getInstance().getAll();
	}

	protected JPECode buildSpecific(JPECodeVO vo)
	{
		return Factory.buildPredicate (vo);
	}

	protected JPECodeVO buildSpecificVO(JPECode jpeCode)
	{
		return Factory.buildJPECodeVO((Predicate)jpeCode);
	}

	/**
	 * install calls this only when validation output has no "ERROR:". The replace methods call it
	 * after removeSpecific under the old name, so a rename re-registers the same object. A
	 * non-Predicate argument throws ClassCastException.
	 */
	protected void installSpecific(JPECode jpeCode)
	{
		PredicatesSingleton.getInstance().add((Predicate) jpeCode);
	}

	protected JPECode getSpecific(String jpeCodeName)
	{
		return PredicatesSingleton.getInstance().getPredicate(jpeCodeName);
	}
	
	protected Collection getSpecificNonNatives()
	{
		return PredicatesSingleton.getInstance().getNonNatives();
	}
}
