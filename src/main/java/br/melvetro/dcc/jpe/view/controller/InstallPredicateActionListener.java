/*
 * Installs a predicate by passing the value object filled in by the parent's actionPerformed to
 * the predicate controller singleton.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.CodeHasErrorsException;
import br.melvetro.dcc.jpe.controller.controller.codes.PredicateControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

/**
 * Installs a predicate.
 */
public class InstallPredicateActionListener extends
		InstallJPECodeActionListener {
	protected void installJPECode() throws JPECodeAlreadyExistsException,
			ArgumentNullException, CommunicationException,
			InitializationException, CodeHasErrorsException {
		// Exceptions from install propagate back to actionPerformed, which turns each declared
		// type into an error window.
		PredicateControllerSingleton.getInstance().install(jpeCodeVO);
	}
}
