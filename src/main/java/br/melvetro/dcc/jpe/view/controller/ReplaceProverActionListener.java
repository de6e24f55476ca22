/*
 * Supplies the prover-specific pieces of the replace-code action inherited from
 * ReplaceJPECodeActionListener: listing non-native provers, looking one up by name, messages, and
 * three replace variants. Every operation delegates to ProverControllerSingleton, and the replace
 * variants read the inherited fields jpeCodeVO and newJPECodeVO, which must already hold the
 * prover being replaced and its replacement.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsAttributesChangeException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.ProverControllerSingleton;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

import java.util.Collection;

public class ReplaceProverActionListener extends ReplaceJPECodeActionListener {

	protected Collection getNonNativeJPECodes() {
		return ProverControllerSingleton.getInstance().getNonNativeProvers();
	}

	/**
	 * Lookup errors from the controller propagate unchanged to the caller.
	 */
	protected JPECodeVO getJPECode(String name) throws NoJPECodeWithThisNameException, ArgumentNullException {
		return ProverControllerSingleton.getInstance().getProver(name);
	}

	protected String getMessageNoJPECodes() {
		return LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceProversNoProvers);
	}

	/**
	 * Unlike getMessageNoJPECodes, this text is fixed and not taken from
	 * LanguageControllerSingleton.
	 */
	protected String getNameAlreadyExistentMessage() {
		return "There is already a prover installed with this name.";
	}

	/**
	 * The plain replace may refuse with JPECodeHasDependentsException or
	 * JPECodeHasDependentsAttributesChangeException; the copying and non-copying variants below
	 * declare neither.
	 */
	protected void replaceJPECode() throws JPECodeHasDependentsException,
			ArgumentNullException, NoJPECodeWithThisNameException,
			JPECodeAlreadyExistsException, JPECodeHasDependentsAttributesChangeException {
		ProverControllerSingleton.getInstance().replace(jpeCodeVO, newJPECodeVO);
	}

	protected void replaceJPECodeCopying() throws ArgumentNullException,
			NoJPECodeWithThisNameException, JPECodeAlreadyExistsException {
		ProverControllerSingleton.getInstance().replaceCopying(jpeCodeVO, newJPECodeVO);
	}

	protected void replaceJPECodeNotCopying() throws JPECodeAlreadyExistsException, ArgumentNullException, NoJPECodeWithThisNameException {
		ProverControllerSingleton.getInstance().replaceNotCopying(jpeCodeVO, newJPECodeVO);
	}

}
