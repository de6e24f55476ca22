/*
 * Binds the replace flow of ReplaceJPECodeActionListener to predicates. Each hook forwards to
 * PredicateControllerSingleton, passing the inherited jpeCodeVO and newJPECodeVO as the old and
 * new code. getNameAlreadyExistentMessage returns fixed English text, while the empty-list message
 * comes from LanguageControllerSingleton.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsAttributesChangeException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.PredicateControllerSingleton;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

import java.util.Collection;

public class ReplacePredicateActionListener extends ReplaceJPECodeActionListener {

	protected Collection getNonNativeJPECodes() {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		return pc.getNonNativePredicates();
	}

	protected JPECodeVO getJPECode(String selectedJPECodeName) throws NoJPECodeWithThisNameException, ArgumentNullException {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		// The base actionPerformed stores the result in jpeCodeVO, which becomes the old code
		// passed to every replace call below.
		return pc.getPredicate(selectedJPECodeName);
	}
	
	protected String getMessageNoJPECodes() {
		return LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replacePredicatesNoPredicates);
	}
	
	protected String getNameAlreadyExistentMessage() {
		return "There is already a predicate installed with this name.";
	}
	
	protected void replaceJPECode() throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException, JPECodeHasDependentsAttributesChangeException {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		// May throw either dependents exception. The base actionPerformed catches it and,
		// depending on the user's answer, calls one of the two methods below with the same pair of
		// value objects.
		pc.replace(jpeCodeVO, newJPECodeVO);		
	}
	
	protected void replaceJPECodeCopying() throws ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		// Called only after the user accepts the dependents warning with Copy.
		pc.replaceCopying(jpeCodeVO, newJPECodeVO);
	}

	/**
	 * Both value objects still hold the state from the failed replace call, so no new input is
	 * read before this retry.
	 */
	protected void replaceJPECodeNotCopying() throws JPECodeAlreadyExistsException, ArgumentNullException, NoJPECodeWithThisNameException {
		PredicateControllerSingleton pc = PredicateControllerSingleton.getInstance();
		// Called only for Replace when plain replacement reported dependents.
		pc.replaceNotCopying(jpeCodeVO, newJPECodeVO);
	}

}
