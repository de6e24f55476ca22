/*
 * Runs the install action shared by programs, predicates and provers. It asks the user to open a
 * file through the inherited openAsking and copies the inherited code into a value object. It then
 * collects a name, description and attributes from an InformationWindow and hands the value object
 * to the subclass's installJPECode. Every outcome is reported in a MessageWindow, and the
 * subclasses only choose which controller receives the value object.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.CodeHasErrorsException;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;
import br.melvetro.dcc.jpe.view.view.InformationWindow;
import br.melvetro.dcc.jpe.view.view.MessageWindow;

import java.awt.event.ActionEvent;

/**
 * 
 * Implemented here because of the common behavior between installing a program,
 * a predicate or a prover.
 * 
 */
public abstract class InstallJPECodeActionListener extends OpenActionListener {

	/**
	 * One instance per listener, reused by every action; each OK path overwrites code, name,
	 * description and attributes before installJPECode reads them, while a cancelled dialog leaves
	 * the new code beside the previous name, description and attributes.
	 */
	protected JPECodeVO jpeCodeVO = new JPECodeVO();

	/* Installs a JPECode */
	protected abstract void installJPECode()
			throws JPECodeAlreadyExistsException, ArgumentNullException,
			CommunicationException, InitializationException,
			CodeHasErrorsException;

	/**
	 * Gets the code to be installed and opens an InformationWindow to get
	 * description, name and attributes of JPECode to be installed. After,
	 * calls the method installJPECode.
	 */
	public void actionPerformed(ActionEvent event) {
		// When openAsking returns false nothing is installed and no message is shown.
		if (super.openAsking(LanguageControllerSingleton
				.getMessage(LanguageControllerSingleton.installOpenFile))) {
			jpeCodeVO.setCode(code);
			InformationWindow iw = new InformationWindow(code);
			// only OK confirms the installation
			if (iw.getAnswer() != InformationWindow.ANSWER_OK)
				return;
			else {
				// These fields are copied only after the user answers OK, so installJPECode always
				// sees a complete set from the same dialog.
				jpeCodeVO.setName(iw.getJPECodeName());
				jpeCodeVO.setDescription(iw.getJPECodeDescription());
				jpeCodeVO.setAttributes(iw.getJPECodeAttributes());
				try {
					// Any of the five declared exceptions stops the success message and selects
					// one of the error windows below.
					installJPECode();
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installSuccess),
							null, MessageWindow.TYPE_INFO,
							MessageWindow.TYPE_OK);
				} catch (JPECodeAlreadyExistsException e3) {
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installNameAlreadyExists),
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installNameModify),
							MessageWindow.TYPE_ERROR,
							MessageWindow.TYPE_OK);
				} catch (ArgumentNullException e2) {
					// Null-argument, communication and initialization failures all show the same
					// internal-error text together with the advice to send a log.
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installInternalError),
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installSendLog),
							MessageWindow.TYPE_ERROR,
							MessageWindow.TYPE_OK);
				} catch (CommunicationException e1) {
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installInternalError),
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installSendLog),
							MessageWindow.TYPE_ERROR,
							MessageWindow.TYPE_OK);
				} catch (InitializationException e1) {
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installInternalError),
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installSendLog),
							MessageWindow.TYPE_ERROR,
							MessageWindow.TYPE_OK);
				} catch (CodeHasErrorsException e) {
					// Compilation problems are the only case that shows the exception's own
					// message as the detail text.
					new MessageWindow(
							LanguageControllerSingleton
									.getMessage(LanguageControllerSingleton.installCompilationProblems),
							e.getMessage(), MessageWindow.TYPE_ERROR,
							MessageWindow.TYPE_OK);
				}
			}
		}
	}
}
