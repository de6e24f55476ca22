/*
 * Replaces an installed non-native code with one read from a file. actionPerformed lets the user
 * pick a code and uses the inherited openAsking to load a file's text into the inherited code
 * field. It then shows the installed code and the new text in an InformationWindow and calls
 * replaceJPECode with the name, description and attributes returned by that window. Dependents
 * reported by that call lead to a DependentsWindow, whose answer selects replaceJPECodeCopying or
 * replaceJPECodeNotCopying. The two value-object fields carry the old and new code to those hooks,
 * so the three replace methods depend on actionPerformed having filled them first.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsAttributesChangeException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;
import br.melvetro.dcc.jpe.view.view.DependentsWindow;
import br.melvetro.dcc.jpe.view.view.InformationWindow;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.SelectionWindow;

import java.awt.event.ActionEvent;
import java.util.Collection;

public abstract class ReplaceJPECodeActionListener extends OpenActionListener {

/**
 * The installed code being replaced. getJPECode overwrites it on each action before any replace
 * hook reads it.
 */
protected JPECodeVO jpeCodeVO = new JPECodeVO();

/**
 * The replacement code. The same object is reused across actions and only updated in place by
 * setters, so a field that a later action never sets keeps its value from the earlier one.
 */
protected JPECodeVO newJPECodeVO = new JPECodeVO();
	
	protected abstract Collection getNonNativeJPECodes();
	
	/**
	 * Loads the installed code that the user selected. Its two exceptions are caught by the same
	 * handlers as those of the replace calls.
	 */
	protected abstract JPECodeVO getJPECode(String selectedJPECodeName) throws NoJPECodeWithThisNameException, ArgumentNullException;
	
	/**
	 * First attempt at replacing. It throws JPECodeHasDependentsException or
	 * JPECodeHasDependentsAttributesChangeException when dependents exist, and each sends
	 * actionPerformed to its own dependents prompt.
	 */
	protected abstract void replaceJPECode() throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException, JPECodeHasDependentsAttributesChangeException;
	
	/**
	 * Called when the user answers Copy in either dependents prompt.
	 */
	protected abstract void replaceJPECodeCopying() throws ArgumentNullException, NoJPECodeWithThisNameException, JPECodeAlreadyExistsException;

	/**
	 * Called only when the user answers Replace in the prompt raised by
	 * JPECodeHasDependentsException.
	 */
	protected abstract void replaceJPECodeNotCopying() throws JPECodeAlreadyExistsException, ArgumentNullException, NoJPECodeWithThisNameException;

	protected abstract String getMessageNoJPECodes();
	
	public void actionPerformed(ActionEvent e) {
		
		// Must not be null, since size() is called on it. An empty collection skips straight to
		// the error message at the end.
		Collection nonNativeJPECodes = this.getNonNativeJPECodes();
		if (nonNativeJPECodes.size() > 0) {
			String selectedJPECodeName = new SelectionWindow(nonNativeJPECodes).getSelectedCode();
			if (selectedJPECodeName != null) {
				
				// Only when openAsking returns true is the file text in code used. Otherwise the
				// action ends silently, with the selection discarded.
				if (super.openAsking(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeOpenFile))) {
				
					try {
						// Must run before the InformationWindow is built, because that window is
						// given the installed code to show beside the new text.
						jpeCodeVO = this.getJPECode(selectedJPECodeName);
						// code holds the contents of the file opened by openAsking
						newJPECodeVO.setCode(code);
						InformationWindow iw = new InformationWindow(jpeCodeVO, code);
						int answer = iw.getAnswer();
						// Only OK goes ahead. Any other answer leaves the installed code
						// unchanged, though newJPECodeVO already holds the new code.
						if (answer == InformationWindow.ANSWER_OK) {
							newJPECodeVO.setName(iw.getJPECodeName());
							newJPECodeVO.setDescription(iw.getJPECodeDescription());
							newJPECodeVO.setAttributes(iw.getJPECodeAttributes());
							// The success message below is shown only when this first attempt
							// succeeds. An exception skips it and goes to the matching catch.
							this.replaceJPECode();
							new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeSuccess),
									null, MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
						}
					} catch (NoJPECodeWithThisNameException ex) {
						new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNoName),
								null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
	
					} catch (ArgumentNullException ae) {
						new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeInternalError),
								LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeSendLog), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
					} catch (JPECodeAlreadyExistsException jp) {
						new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameAlreadyExists),
								LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameModify), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
	
					} catch (JPECodeHasDependentsException de) {
						// The replacement has dependents. Copy retries with
						// replaceJPECodeCopying and Replace with replaceJPECodeNotCopying; any
						// other answer cancels. Neither retry shows a success message.
						DependentsWindow dw = new DependentsWindow(de.getDependentsJPECodes(), DependentsWindow.TYPE_REPLACE_COPY_CANCEL);
						// The answer chooses between the copying and non-copying retries. Both use
						// the jpeCodeVO and newJPECodeVO already set above, so the name,
						// description and attributes from the InformationWindow carry over.
						int answer = dw.getAnswer();
						if (answer == DependentsWindow.ANSWER_COPY) {
							
							try {
								this.replaceJPECodeCopying();
							} catch (ArgumentNullException ae) {
								
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeInternalError),
										LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeSendLog), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
								
							} catch (NoJPECodeWithThisNameException ne) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNoName),
										null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
								
							} catch (JPECodeAlreadyExistsException jae) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameAlreadyExists),
										LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameModify), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							}
							
						} else if (answer == DependentsWindow.ANSWER_REPLACE) {
							
							try {
								this.replaceJPECodeNotCopying();	
							} catch (ArgumentNullException ae) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeInternalError),
										LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeSendLog), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							} catch (JPECodeAlreadyExistsException jae) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameAlreadyExists),
										LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameModify), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							} catch (NoJPECodeWithThisNameException ne) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNoName),
										null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							}					
						}
					} catch (JPECodeHasDependentsAttributesChangeException ae) {
						// Here the attributes changed and dependents exist. Only Copy,
						// replacing by copying, is offered; there is no path that replaces without
						// copying.
						DependentsWindow dw = new DependentsWindow(ae.getDependentsJPECodes(), DependentsWindow.TYPE_COPY_CANCEL);
						int answer = dw.getAnswer();
						if (answer == DependentsWindow.ANSWER_COPY) {
							
							try {
								// This is the same copying hook as for plain dependents, with the
								// same three error messages, reached here after an attributes
								// change.
								this.replaceJPECodeCopying();	
							} catch (ArgumentNullException aex) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeInternalError),
										LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeSendLog), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							} catch (NoJPECodeWithThisNameException ne) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNoName),
										null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							} catch (JPECodeAlreadyExistsException jae) {
								new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameAlreadyExists),
										LanguageControllerSingleton.getMessage(LanguageControllerSingleton.replaceCodeNameModify), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
							}
							
						}
				
					}
				
				}
			}
		} else {
			// The message text comes from the subclass, so each kind of code reports its own empty
			// list.
			new MessageWindow(this.getMessageNoJPECodes(),
					null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);			
		}
		
	}
	
}
