/*
 * Binds the removal flow of RemoveJPECodeActionListener to programs. Each hook fetches the
 * ProgramControllerSingleton instance and forwards to its matching method, and the empty-list
 * message comes from the program-specific language key.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.ProgramControllerSingleton;

import java.util.Collection;

public class RemoveProgramActionListener extends RemoveJPECodeActionListener {

	protected Collection getNonNativeJPECodes() {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		return pc.getNonNativePrograms();
	}
	
	protected String getMessageNoJPECodes() {
		return LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeProgramsNoPrograms);
	}
	
	protected void removeJPECode(String name) throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();
		// A JPECodeHasDependentsException thrown here reaches the base actionPerformed, which then
		// offers removeJPECodeCopying below.
		pc.remove(name);
	}
	
	protected void removeJPECodeCopying(String name) throws ArgumentNullException, NoJPECodeWithThisNameException {
		ProgramControllerSingleton pc = ProgramControllerSingleton.getInstance();		
		pc.removeCopying(name);
	}
	
}
