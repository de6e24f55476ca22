/*
 * Binds the replace flow of ReplaceJPECodeActionListener to programs. Each hook forwards to
 * ProgramControllerSingleton, passing the inherited jpeCodeVO and newJPECodeVO as the old and new
 * code. getNameAlreadyExistentMessage returns fixed English text, while the empty-list message
 * comes from LanguageControllerSingleton.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsAttributesChangeException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.ProgramControllerSingleton;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

import java.util.Collection;

public class ReplaceProgramActionListener extends ReplaceJPECodeActionListener {

	protected Collection getNonNativeJPECodes() {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		return pc.getNonNativePrograms();
	}

	protected JPECodeVO getJPECode(String selectedJPECodeName) throws NoJPECodeWithThisNameException, ArgumentNullException {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		// The base actionPerformed stores the result in jpeCodeVO, which becomes the old code
		// passed to every replace call below.
		return pc.getProgram(selectedJPECodeName);
	}
	
	protected String getMessageNoJPECodes() {
		return LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceProgramsNoPrograms);
	}
	
	protected String getNameAlreadyExistentMessage() {
		return "There is already a program installed with this name.";
	}
	
	protected void replaceJPECode() throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException, JPECodeHasDependentsAttributesChangeException {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		// May throw either dependents exception. The base actionPerformed catches it and,
		// depending on the user's answer, calls one of the two methods below with the same pair of
		// value objects.
		pc.replace(jpeCodeVO, newJPECodeVO);		
	}
	
	protected void replaceJPECodeCopying() throws ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		// Called only after the user accepts the dependents warning with Copy.
		pc.replaceCopying(jpeCodeVO, newJPECodeVO);
	}

	protected void replaceJPECodeNotCopying() throws JPECodeAlreadyExistsException, ArgumentNullException, NoJPECodeWithThisNameException {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		// Called only for Replace, after plain replacement reported JPECodeHasDependentsException.
		// The attributes-change prompt offers no path to this method.
		pc.replaceNotCopying(jpeCodeVO, newJPECodeVO);
	}

}
