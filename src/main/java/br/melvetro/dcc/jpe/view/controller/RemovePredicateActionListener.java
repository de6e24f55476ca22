/*
 * Binds the removal flow of RemoveJPECodeActionListener to predicates. Each hook fetches the
 * PredicateControllerSingleton instance and forwards to its matching method, and the empty-list
 * message comes from the predicate-specific language key.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.PredicateControllerSingleton;

import java.util.Collection;

public class RemovePredicateActionListener extends RemoveJPECodeActionListener {

	protected Collection getNonNativeJPECodes() {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		return pc.getNonNativePredicates();
	}
	
	protected String getMessageNoJPECodes() {
		return LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removePredicatesNoPredicates);
	}
	
	protected void removeJPECode(String name) throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		// A JPECodeHasDependentsException thrown here reaches the base actionPerformed, which then
		// offers removeJPECodeCopying below.
		pc.remove(name);
	}
	
	protected void removeJPECodeCopying(String name) throws ArgumentNullException, NoJPECodeWithThisNameException {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();		
		pc.removeCopying(name);
	}
	
}
