/*
 * Opens a stored code item, chosen by name, in a new editor tab. Subclasses supply the items, the
 * lookup of one item by name, and the text shown when there are none. actionPerformed calls these
 * around a SelectionWindow, then adds the item's code as a tab and runs nonSelectionVerification
 * on the menu bar and shortcut toolbar. Lookup failures become error windows.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.SelectionWindow;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public abstract class OpenJPECodeActionListener implements ActionListener {

    /**
     * Must not return null, since its size is read at once; its elements are offered in the
     * SelectionWindow.
     */
    protected abstract Collection getJPECodes();

    /**
     * Called only with a non-null name, after the user has made a choice.
     */
    protected abstract JPECodeVO getJPECode(String selectedCode)
            throws NoJPECodeWithThisNameException, ArgumentNullException;

    protected abstract String getMessageNoJPECodes();

    public void actionPerformed(ActionEvent e) {
        Collection codes = getJPECodes();
        if (codes.size() > 0) {
            SelectionWindow selection = new SelectionWindow(codes);
            String selectedCode = selection.getSelectedCode();
            if (selectedCode != null) { // otherwise the process has been canceled.
                try {
                    JPECodeVO code = getJPECode(selectedCode);
                    // Only the code text is passed to addTab, without a file name or path.
                    EditTabsPanelSingleton.getInstance().addTab(code.getCode());
                    MenuBarSingleton.nonSelectionVerification();
                    ShortCutToolBarSingleton.nonSelectionVerification();
                } catch (NoJPECodeWithThisNameException ex1) {
                    new MessageWindow(

                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.openCodeNoName),
                            null, MessageWindow.TYPE_ERROR,
                            MessageWindow.TYPE_OK);
                } catch (ArgumentNullException ex1) {
                    new MessageWindow(

                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.openCodeInternalError),
                            LanguageControllerSingleton
                                    .getMessage(LanguageControllerSingleton.openCodeSendLog),
                            MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
                }
            }
        } else {
            // An empty collection skips the selection window and shows the subclass text as an
            // error.
            new MessageWindow(getMessageNoJPECodes(), null,
                    MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
        }
    }
}
