/*
 * Binds the removal flow of RemoveJPECodeActionListener to provers. Each hook fetches the
 * ProverControllerSingleton instance and forwards to its matching method, and the empty-list
 * message comes from the prover-specific language key.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.ProverControllerSingleton;

import java.util.Collection;

public class RemoveProverActionListener extends RemoveJPECodeActionListener {

	protected Collection getNonNativeJPECodes() {
		ProverControllerSingleton pc = ProverControllerSingleton.getInstance();
		return pc.getNonNativeProvers();
	}
	
	protected String getMessageNoJPECodes() {
		return LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeProversNoProvers);
	}
	
	protected void removeJPECode(String name) throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException {
		ProverControllerSingleton pc = ProverControllerSingleton.getInstance();
		// A JPECodeHasDependentsException thrown here reaches the base actionPerformed, which then
		// offers removeJPECodeCopying below.
		pc.remove(name);
	}
	
	protected void removeJPECodeCopying(String name) throws ArgumentNullException, NoJPECodeWithThisNameException {
		ProverControllerSingleton pc = ProverControllerSingleton.getInstance();		
		pc.removeCopying(name);
	}
	
}
