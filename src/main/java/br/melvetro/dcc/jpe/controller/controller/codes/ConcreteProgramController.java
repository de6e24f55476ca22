/*
 * Adapts AbstractJPECodeController to programs. Storage, lookup and removal go to
 * ProgramsSingleton, and conversions go through Factory, so the shared install, replace and remove
 * logic acts on the program collection.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.ProgramsSingleton;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Program;

import java.util.Collection;

class ConcreteProgramController extends AbstractJPECodeController
{
	protected void removeSpecific (String jpeCodeName)
	{
		ProgramsSingleton.getInstance().remove(jpeCodeName);
	}

	protected Collection getAllSpecific()
	{
		return ProgramsSingleton.getInstance().getAll();
	}

	protected JPECode buildSpecific(JPECodeVO vo)
	{
		return Factory.buildProgram (vo);
	}

	protected JPECodeVO buildSpecificVO(JPECode jpeCode)
	{
		return Factory.buildJPECodeVO((Program)jpeCode);
	}

	/**
	 * The cast means only Program objects may be installed here. Replace methods remove the old
	 * name first and then add, which keeps one entry per program after a rename.
	 */
	protected void installSpecific(JPECode jpeCode)
	{
		ProgramsSingleton.getInstance().add((Program) jpeCode);
	}

	protected JPECode getSpecific(String jpeCodeName)
	{
		return ProgramsSingleton.getInstance().getProgram(jpeCodeName);
	}

	/**
	 * getNonNativeJPECodes turns each element into a VO through buildSpecificVO and gathers them
	 * in a TreeSet.
	 */
	protected Collection getSpecificNonNatives()
	{
		return ProgramsSingleton.getInstance().getNonNatives();
	}
}
