/*
 * Adapts AbstractJPECodeController to provers, with ProversSingleton as their store and Factory
 * building Prover objects and their VOs. CodeControllerSingleton.findJPECodeByName consults
 * provers only after predicates and programs.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.ProversSingleton;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Prover;

import java.util.Collection;

class ConcreteProverController extends AbstractJPECodeController
{

	protected void removeSpecific (String jpeCodeName)
	{
		ProversSingleton.getInstance().remove(jpeCodeName);
	}

	protected Collection getAllSpecific()
	{
		return ProversSingleton.getInstance().getAll();
	}
	
	protected JPECode buildSpecific(JPECodeVO vo)
	{
		return Factory.buildProver(vo);
	}

	protected JPECodeVO buildSpecificVO(JPECode jpeCode)
	{
		return Factory.buildJPECodeVO((Prover)jpeCode);
	}

	protected void installSpecific(JPECode jpeCode)
	{
		ProversSingleton.getInstance().add((Prover)jpeCode);
	}

	/**
	 * getJPECode calls this, and a null result becomes NoJPECodeWithThisNameException there.
	 */
	protected JPECode getSpecific(String jpeCodeName)
	{
		return ProversSingleton.getInstance().getProver(jpeCodeName);
	}
	
	/**
	 * Each element is later cast to JPECode and to Prover.
	 */
	protected Collection getSpecificNonNatives()
	{
		return ProversSingleton.getInstance().getNonNatives();
	}
	
}
