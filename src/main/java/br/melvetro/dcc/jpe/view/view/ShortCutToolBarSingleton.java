/*
 * Holds the application's single shortcut toolbar, with buttons for new, open, save, close, print,
 * undo, redo, copy, paste and cut, each wired to its own action listener. Save, close, print, undo
 * and redo start disabled. Two static methods refresh the enabled state from the edit tabs.
 * nonSelectionVerification works from whether any tab is open. selectionVerification works from
 * the selected editor's modified flag, its undo and redo history and its text selection. Apart
 * from the constructor, only these two methods call the private setters.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.view.controller.CloseActionListener;
import br.melvetro.dcc.jpe.view.controller.CopyActionListener;
import br.melvetro.dcc.jpe.view.controller.CutActionListener;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.NewActionListener;
import br.melvetro.dcc.jpe.view.controller.OpenActionListener;
import br.melvetro.dcc.jpe.view.controller.PasteActionListener;
import br.melvetro.dcc.jpe.view.controller.QuickPrintActionListener;
import br.melvetro.dcc.jpe.view.controller.RedoActionListener;
import br.melvetro.dcc.jpe.view.controller.SaveActionListener;
import br.melvetro.dcc.jpe.view.controller.UndoActionListener;

import com.jgoodies.looks.HeaderStyle;

import javax.swing.JToolBar;

public class ShortCutToolBarSingleton extends JToolBar {

    /**
     * Built in the static block below, so it exists before any static method can use it; the
     * constructor runs once, when the class is first initialized.
     */
    private static final ShortCutToolBarSingleton instance;

    // Atributos GUI
    private Button buttonClose;

    private Button buttonSave;

    private Button buttonPrint;

    private Button buttonCopy;

    private Button buttonPaste;

    private Button buttonCut;

    private Button buttonUndo;

    private Button buttonRedo;

    static {
        instance = new ShortCutToolBarSingleton();
    }

    private ShortCutToolBarSingleton() {
        super();
        // JGoodies Looks reads this client property to draw the bar in its header style.
        putClientProperty("jgoodies.headerStyle", HeaderStyle.BOTH);

        // New and Open stay local variables because no method here ever changes their state, so
        // they are always enabled.
        Button buttonNew = new Button(ImageLib.NEW_FILE_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutNewTip));
        buttonNew.addActionListener(new NewActionListener());
        add(buttonNew);

        Button buttonOpen = new Button(ImageLib.OPEN_FILE_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutOpenTip));
        buttonOpen.addActionListener(new OpenActionListener());
        add(buttonOpen);

        buttonSave = new Button(ImageLib.SAVE_FILE_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutSaveTip));
        buttonSave.addActionListener(new SaveActionListener());
        // Save starts disabled until selectionVerification sees a modified editor.
        setButtonSaveDisabled();
        add(buttonSave);

        buttonClose = new Button(ImageLib.CLOSE_FILE_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutCloseTip));
        buttonClose.addActionListener(new CloseActionListener());
        setButtonCloseDisabled();
        add(buttonClose);

        buttonPrint = new Button(ImageLib.PRINT_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutPrintTip));
        buttonPrint.addActionListener(new QuickPrintActionListener());
        setButtonPrintDisabled();
        add(buttonPrint);

        buttonUndo = new Button(ImageLib.UNDO_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutUndoTip));
        buttonUndo.addActionListener(new UndoActionListener());
        setButtonUndoEnabled(false);
        add(buttonUndo);

        buttonRedo = new Button(ImageLib.REDO_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutRedoTip));
        buttonRedo.addActionListener(new RedoActionListener());
        setButtonRedoEnabled(false);
        add(buttonRedo);

        // Copy, Paste and Cut are not disabled here, so they stay enabled until a verification
        // method runs.
        buttonCopy = new Button(ImageLib.COPY_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutCopyTip));
        buttonCopy.addActionListener(new CopyActionListener());
        add(buttonCopy);

        buttonPaste = new Button(ImageLib.PASTE_ICON,
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.shortcutPasteTip));
        buttonPaste.addActionListener(new PasteActionListener());
        add(buttonPaste);

        buttonCut = new Button(ImageLib.CUT_ICON, LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.shortcutCutTip));
        buttonCut.addActionListener(new CutActionListener());
        add(buttonCut);
    }

    /**
     * The MainWindowSingleton argument is not used; every call returns the same eagerly built
     * instance.
     */
    public static ShortCutToolBarSingleton getInstance(MainWindowSingleton m) {
        return instance;
    }

    /**
     * With at least one tab, close, print and paste are enabled and save is left as it is. With
     * none, save is disabled as well. For example, a tab count of 0 disables close, save, print
     * and paste together.
     */
    public static void nonSelectionVerification() {
        if (EditTabsPanelSingleton.getInstance().getTabCount() > 0) {
            instance.setButtonCloseEnabled();
            instance.setButtonPrintEnabled();
            instance.setButtonPasteEnabled();
        } else {
            instance.setButtonCloseDisabled();
            instance.setButtonSaveDisabled();
            instance.setButtonPrintDisabled();
            instance.setButtonPasteDisabled();
        }
    }

    public static void selectionVerification() {
        EditPanel editPanel = EditTabsPanelSingleton.getInstance()
                .getSelectedEditorPanel();
        if (editPanel != null) {
            // Save follows isModified(): enabled only while it is true, disabled otherwise.
            if (editPanel.isModified()) {
                instance.setButtonSaveEnabled();
            } else {
                instance.setButtonSaveDisabled();
            }
            instance.setButtonUndoEnabled(editPanel.canUndo());
            instance.setButtonRedoEnabled(editPanel.canRedo());
            // A null selected text means no selection, so copy and cut are enabled only while some
            // text is selected.
            if (editPanel.getEditor().getSelectedText() != null) {
                instance.setButtonCopyEnabled();
                instance.setButtonCutEnabled();
            } else {
                instance.setButtonCopyDisabled();
                instance.setButtonCutDisabled();
            }
        } else {
            // Without a selected editor, save and paste are left unchanged here;
            // nonSelectionVerification sets those.
            instance.setButtonUndoEnabled(false);
            instance.setButtonRedoEnabled(false);
            instance.setButtonCopyDisabled();
            instance.setButtonCutDisabled();
        }
    }

    private void setButtonSaveEnabled() {
        buttonSave.setEnabled(true);
    }

    private void setButtonSaveDisabled() {
        buttonSave.setEnabled(false);
    }

    private void setButtonCloseEnabled() {
        buttonClose.setEnabled(true);
    }

    private void setButtonCloseDisabled() {
        buttonClose.setEnabled(false);
    }

    private void setButtonPrintEnabled() {
        buttonPrint.setEnabled(true);
    }

    private void setButtonPrintDisabled() {
        buttonPrint.setEnabled(false);
    }

    private void setButtonCopyEnabled() {
        buttonCopy.setEnabled(true);
    }

    private void setButtonCopyDisabled() {
        buttonCopy.setEnabled(false);
    }

    private void setButtonPasteEnabled() {
        buttonPaste.setEnabled(true);
    }

    private void setButtonPasteDisabled() {
        buttonPaste.setEnabled(false);
    }

    private void setButtonCutEnabled() {
        buttonCut.setEnabled(true);
    }

    private void setButtonCutDisabled() {
        buttonCut.setEnabled(false);
    }

    /**
     * Undo and redo take a boolean so they can follow canUndo() and canRedo() directly, unlike the
     * paired enable and disable setters above.
     */
    private void setButtonUndoEnabled(boolean value) {
        buttonUndo.setEnabled(value);
    }

    private void setButtonRedoEnabled(boolean value) {
        buttonRedo.setEnabled(value);
    }

}
