/*
 * Removes a non-native code that the user picks, using a template method. actionPerformed asks the
 * subclass for the removable codes, shows them in a SelectionWindow and passes the chosen name to
 * removeJPECode. If that call reports dependents, a DependentsWindow offers to copy, which goes
 * through removeJPECodeCopying. Subclasses supply the four abstract hooks, binding the flow to one
 * kind of code and its messages, and errors are reported in MessageWindow dialogs.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.view.view.DependentsWindow;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.SelectionWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public abstract class RemoveJPECodeActionListener implements ActionListener {

	/**
	 * Codes offered for removal. An empty collection shows getMessageNoJPECodes instead of the
	 * selection window, and the result must not be null, since size() is called on it.
	 */
	protected abstract Collection getNonNativeJPECodes();
	
	/**
	 * Plain removal. It throws JPECodeHasDependentsException when other codes depend on the named
	 * one, which sends actionPerformed to the copy prompt.
	 */
	protected abstract void removeJPECode(String name) throws JPECodeHasDependentsException, ArgumentNullException, NoJPECodeWithThisNameException;
	
	/**
	 * Used only after the user answers Copy in the dependents window. It declares no dependents
	 * exception, so no further prompt can follow.
	 */
	protected abstract void removeJPECodeCopying(String name) throws ArgumentNullException, NoJPECodeWithThisNameException;
	
	protected abstract String getMessageNoJPECodes();
	
	public void actionPerformed(ActionEvent e) {
		
		Collection nonNativeJPECodes = this.getNonNativeJPECodes();
		if (nonNativeJPECodes.size() > 0) {
			String selectedJPECodeName = new SelectionWindow(nonNativeJPECodes).getSelectedCode();
			// A null selection ends the action with nothing removed and no message.
			if (selectedJPECodeName != null) {
				try {
					this.removeJPECode(selectedJPECodeName);
					new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeSuccess),
							null, MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
				} catch (JPECodeHasDependentsException ex) {
					// The code has dependents, so plain removal stopped. Only Copy goes on with
					// removeJPECodeCopying; any other answer leaves the code installed.
					DependentsWindow dw = new DependentsWindow(ex.getDependentsJPECodes(), DependentsWindow.TYPE_COPY_CANCEL);
					int answer = dw.getAnswer();
					if (answer == DependentsWindow.ANSWER_COPY) {
						try {
							// A copying removal that succeeds shows no success message, unlike the
							// plain removal above.
							this.removeJPECodeCopying(selectedJPECodeName);
						} catch (NoJPECodeWithThisNameException ne) {
							new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeNoName),
									null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
						} catch (ArgumentNullException ae) {
							new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeInternalError),
									LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeSendLog), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
						}
					}
				} catch (NoJPECodeWithThisNameException ex) {
					new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeNoName),
							null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
				} catch (ArgumentNullException ae) {
					new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeInternalError),
							LanguageControllerSingleton.getMessage(LanguageControllerSingleton.removeCodeSendLog), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
				}
			}
		} else {
			new MessageWindow(this.getMessageNoJPECodes(),
					null, MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);			
		}
		
	}
	
}
