/*
 * Builds the application's single menu bar with File, Edit, Tools and Help menus, using localized
 * labels, icons, mnemonics and keyboard accelerators, and attaches a separate listener object to
 * each item. The one static instance is created when the class is initialized, so the constructor
 * runs once and getInstance only hands it out. Two static methods read the editor tab panel and
 * switch items on or off: nonSelectionVerification by tab count and modified tabs,
 * selectionVerification by the selected editor's state. refreshRecentFiles swaps the recent-files
 * submenu, and the About item is the only one handled by this class's own actionPerformed.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.CloseActionListener;
import br.melvetro.dcc.jpe.view.controller.CloseAllActionListener;
import br.melvetro.dcc.jpe.view.controller.CopyActionListener;
import br.melvetro.dcc.jpe.view.controller.CutActionListener;
import br.melvetro.dcc.jpe.view.controller.DialogPrintActionListener;
import br.melvetro.dcc.jpe.view.controller.ExitActionListener;
import br.melvetro.dcc.jpe.view.controller.FindActionListener;
import br.melvetro.dcc.jpe.view.controller.GoToActionListener;
import br.melvetro.dcc.jpe.view.controller.InstallPredicateActionListener;
import br.melvetro.dcc.jpe.view.controller.InstallProgramActionListener;
import br.melvetro.dcc.jpe.view.controller.InstallProverActionListener;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.NewActionListener;
import br.melvetro.dcc.jpe.view.controller.OpenActionListener;
import br.melvetro.dcc.jpe.view.controller.OpenPredicateActionListener;
import br.melvetro.dcc.jpe.view.controller.OpenProgramActionListener;
import br.melvetro.dcc.jpe.view.controller.OpenProverActionListener;
import br.melvetro.dcc.jpe.view.controller.PasteActionListener;
import br.melvetro.dcc.jpe.view.controller.RecentFilesSingleton;
import br.melvetro.dcc.jpe.view.controller.RedoActionListener;
import br.melvetro.dcc.jpe.view.controller.RemovePredicateActionListener;
import br.melvetro.dcc.jpe.view.controller.RemoveProgramActionListener;
import br.melvetro.dcc.jpe.view.controller.RemoveProverActionListener;
import br.melvetro.dcc.jpe.view.controller.ReplacePredicateActionListener;
import br.melvetro.dcc.jpe.view.controller.ReplaceProgramActionListener;
import br.melvetro.dcc.jpe.view.controller.ReplaceProverActionListener;
import br.melvetro.dcc.jpe.view.controller.SaveActionListener;
import br.melvetro.dcc.jpe.view.controller.SaveAllActionListener;
import br.melvetro.dcc.jpe.view.controller.SaveAsActionListener;
import br.melvetro.dcc.jpe.view.controller.SelectAllActionListener;
import br.melvetro.dcc.jpe.view.controller.UndoActionListener;

import com.jgoodies.looks.HeaderStyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * MenuBarSingleton class implements Singleton Pattern for
 * menubar and it implements MVC (Model-View-Control) Pattern
 * also as a Controller.
 * The class represents a menubar from JFrame
 */
public class MenuBarSingleton extends JMenuBar implements ActionListener {

    /**
     * Only items whose enabled state changes later are kept as fields, so the verification methods
     * can reach them. New, Open, Exit and every Tools item live in local variables and stay
     * enabled after construction.
     */
    private JMenuItem menuSave, menuSaveAs, menuSaveAll, menuClose,
	    menuCloseAll, menuPrint, menuUndo, menuRedo, menuCopy,
	    menuPaste, menuCut, menuSelectAll, menuFind, menuGoTo;

    /**
     * Eager initialization runs the constructor when this class is first used. That constructor
     * reads the language, UI preferences and recent-files singletons, so they must already be
     * usable by then. Every static verification method works through this field, so it is set
     * before any of them can run.
     */
    private final static MenuBarSingleton instance = new MenuBarSingleton();

    /**
     * Constructor of a class
     */
    private MenuBarSingleton() {
	//-----------------------------------------------------
	// Set HeaderStyle default to the JMenuBar
	//-----------------------------------------------------
	this.putClientProperty("jgoodies.headerStyle", HeaderStyle.BOTH);

	// Loads the stored recent-files list into the recent-files singleton before the File menu asks
	// that singleton for its submenu further down. If the two steps were swapped, the submenu
	// would be built before the stored list was loaded.
	RecentFilesSingleton.getInstance().setRecentFiles(UIPreferencesControllerSingleton.getInstance().getRecentFiles());

	//-----------------------------------------------------
	// File menu
	//-----------------------------------------------------
	//Creating menu
	menuFile = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFile));
	//Setting Mnemonic
	try {
	    // The mnemonic is found by reflection. "VK_" plus the localized mnemonic message names a
	    // KeyEvent constant, and its int value becomes the key code. For example, a message of F
	    // reads field VK_F. If the message names no such field, the exception is swallowed and the
	    // menu simply has no mnemonic.
	    menuFile.setMnemonic(KeyEvent.class.getDeclaredField(
		    "VK_" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileMnemonic)).
		    getInt(KeyEvent.class));
	} catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException e) {
	}
	//-----------------------------------------------------
	JMenuItem menuNew = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileNew),
		ImageLib.NEW_FILE_ICON);
	//Setting Accelerator
	menuNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
	//Setting ActionListener to a menu item
	menuNew.addActionListener(new NewActionListener());
	// Items appear in the menu in the order they are added, so moving an add call moves the item
	// on screen.
	menuFile.add(menuNew);
	//-----------------------------------------------------
	JMenuItem menuOpen = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileOpen),
		ImageLib.OPEN_FILE_ICON);
	menuOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
	menuOpen.addActionListener(new OpenActionListener());
	menuFile.add(menuOpen);
	//-----------------------------------------------------
	menuSave = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileSave),
		ImageLib.SAVE_FILE_ICON);
	menuSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
	menuSave.addActionListener(new SaveActionListener());
	menuFile.add(menuSave);
	//-----------------------------------------------------
	menuSaveAs = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileSaveAs),
		ImageLib.SAVE_AS_FILE_ICON);
	// Save As uses the same S key as Save. The added Shift mask turns Ctrl+S into Ctrl+Shift+S, so
	// the two shortcuts do not clash.
	menuSaveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
	menuSaveAs.addActionListener(new SaveAsActionListener());
	menuFile.add(menuSaveAs);
	//-----------------------------------------------------
	menuSaveAll = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileSaveAll),
		ImageLib.SAVE_ALL_FILE_ICON);
	// Save All gets no accelerator, so it can only be reached through the menu. Its enabled state
	// is decided by nonSelectionVerification from the modified flags of all tabs.
	menuSaveAll.addActionListener(new SaveAllActionListener());
	menuFile.add(menuSaveAll);
	//-----------------------------------------------------
	menuClose = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileClose),
		ImageLib.CLOSE_FILE_ICON);
	// Close uses Ctrl+F4. Close All below gets no accelerator.
	menuClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK));
	menuClose.addActionListener(new CloseActionListener());
	menuFile.add(menuClose);
	//-----------------------------------------------------
	menuCloseAll = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileCloseAll),
		ImageLib.CLOSE_ALL_FILE_ICON);
	menuCloseAll.addActionListener(new CloseAllActionListener());
	menuFile.add(menuCloseAll);
	//-----------------------------------------------------
	menuFile.addSeparator();
	//-----------------------------------------------------
	menuPrint = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFilePrint),
		ImageLib.PRINT_ICON);
	menuPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
	menuPrint.addActionListener(new DialogPrintActionListener());
	menuFile.add(menuPrint);
	//-----------------------------------------------------
	menuFile.addSeparator();
	//-----------------------------------------------------
	JMenuItem menuExit = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuFileExit),
		ImageLib.EXIT_ICON);
	// Exit is never passed to any enable setter, so it stays usable even when no tab is open.
	menuExit.addActionListener(new ExitActionListener());
	menuFile.add(menuExit);
	//-----------------------------------------------------
	menuFile.addSeparator();
	//-----------------------------------------------------
	recentFiles = RecentFilesSingleton.getInstance().getRecentFiles();
	// The submenu object is also kept in the recentFiles field, so refreshRecentFiles can later
	// remove exactly this instance. It is added last, after a separator, so a re-add at the end of
	// the menu puts it back in the same place.
	menuFile.add(recentFiles);
	//-----------------------------------------------------

	//Adding menuFile to a menubar
	add(menuFile);

	//-----------------------------------------------------
	// Edit menu
	//-----------------------------------------------------
	//Creating menu
	JMenu menuEdit = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEdit));
	//Setting Mnemonic
	try {
	    // Same reflective lookup as for the File menu, using the Edit mnemonic message. An unknown
	    // key name leaves the menu without a mnemonic.
	    menuEdit.setMnemonic(KeyEvent.class.getDeclaredField(
		    "VK_" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditMnemonic)).
		    getInt(KeyEvent.class));
	} catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException e) {
	}
	//-----------------------------------------------------
	menuUndo = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditUndo),
		ImageLib.UNDO_ICON);
	menuUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
	menuUndo.addActionListener(new UndoActionListener());
	menuEdit.add(menuUndo);
	//-----------------------------------------------------
	menuRedo = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditRedo),
		ImageLib.REDO_ICON);
	// Redo is Ctrl+Shift+Z, so it differs from Undo's Ctrl+Z only by the Shift mask.
	menuRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
	menuRedo.addActionListener(new RedoActionListener());
	menuEdit.add(menuRedo);
	//-----------------------------------------------------
	menuEdit.addSeparator();
	//-----------------------------------------------------
	menuCopy = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditCopy),
		ImageLib.COPY_ICON);
	menuCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
	menuCopy.addActionListener(new CopyActionListener());
	menuEdit.add(menuCopy);
	//-----------------------------------------------------
	menuPaste = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditPaste),
		ImageLib.PASTE_ICON);
	menuPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
	menuPaste.addActionListener(new PasteActionListener());
	menuEdit.add(menuPaste);
	//-----------------------------------------------------
	menuCut = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditCut),
		ImageLib.CUT_ICON);
	menuCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
	menuCut.addActionListener(new CutActionListener());
	menuEdit.add(menuCut);
	//-----------------------------------------------------
	menuEdit.addSeparator();
	//-----------------------------------------------------
	menuSelectAll = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditSelectAll),
		ImageLib.SELECT_ALL_ICON);
	menuSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
	menuSelectAll.addActionListener(new SelectAllActionListener());
	menuEdit.add(menuSelectAll);
	//-----------------------------------------------------
	menuEdit.addSeparator();
	//-----------------------------------------------------
	menuFind = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditFind),
		ImageLib.FIND_ICON);
	menuFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
	menuFind.addActionListener(new FindActionListener());
	menuEdit.add(menuFind);
	//-----------------------------------------------------
	menuGoTo = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuEditGoTo),
		ImageLib.GOTO_ICON);
	menuGoTo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
	menuGoTo.addActionListener(new GoToActionListener());
	menuEdit.add(menuGoTo);
	//-----------------------------------------------------

	//Adding menuEdit to a menubar
	add(menuEdit);

	//-----------------------------------------------------
	// Tool menu
	//-----------------------------------------------------
	//Creating menu
	JMenu menuTool = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuTools));
	//Setting Mnemonic
	try {
	    // Same reflective mnemonic lookup for the Tools menu, with failures ignored.
	    menuTool.setMnemonic(KeyEvent.class.getDeclaredField(
		    "VK_" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsMnemonic)).
		    getInt(KeyEvent.class));
	} catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException e) {
	}
	//-----------------------------------------------------
		//-----------------------------------------------------
	JMenu menuPredicates = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsPredicates));
	// The Predicates, Programs and Provers submenus share one icon and are each filled with the
	// same four actions, each action with its own listener class.
	menuPredicates.setIcon(ImageLib.OPTION_INST_ICON);
	menuTool.add(menuPredicates);
	//-----------------------------------------------------
	JMenuItem menuPredicatesInstall = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsPredicatesInstall),
		ImageLib.INSTALL_ICON);
	// None of the Tools items are stored in fields, so the verification methods never disable
	// them, whatever the tab state.
	menuPredicatesInstall.addActionListener(new InstallPredicateActionListener());
	menuPredicates.add(menuPredicatesInstall);
	//-----------------------------------------------------
	JMenuItem menuPredicatesRemove = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsPredicatesRemove),
		ImageLib.REMOVE_INST_ICON);
	menuPredicatesRemove.addActionListener(new RemovePredicateActionListener());
	menuPredicates.add(menuPredicatesRemove);
	//-----------------------------------------------------
	JMenuItem menuPredicatesOpen = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsPredicatesOpen),
		ImageLib.OPEN_INST_ICON);
	menuPredicatesOpen.addActionListener(new OpenPredicateActionListener());
	menuPredicates.add(menuPredicatesOpen);
	//-----------------------------------------------------
	JMenuItem menuPredicatesReplace = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsPredicatesReplace),
		ImageLib.EDIT_INST_ICON);
	menuPredicatesReplace.addActionListener(new ReplacePredicateActionListener());
	menuPredicates.add(menuPredicatesReplace);
	//-----------------------------------------------------
		//-----------------------------------------------------
	JMenu menuPrograms = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsPrograms));
	menuPrograms.setIcon(ImageLib.OPTION_INST_ICON);
	menuTool.add(menuPrograms);
	//-----------------------------------------------------
	JMenuItem menuProgramsInstall = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProgramsInstall),
		ImageLib.INSTALL_ICON);
	menuProgramsInstall.addActionListener(new InstallProgramActionListener());
	menuPrograms.add(menuProgramsInstall);
	//-----------------------------------------------------
	JMenuItem menuProgramsRemove = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProgramsRemove),
		ImageLib.REMOVE_INST_ICON);
	menuProgramsRemove.addActionListener(new RemoveProgramActionListener());
	menuPrograms.add(menuProgramsRemove);
	//-----------------------------------------------------
	JMenuItem menuProgramsOpen = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProgramsOpen),
		ImageLib.OPEN_INST_ICON);
	menuProgramsOpen.addActionListener(new OpenProgramActionListener());
	menuPrograms.add(menuProgramsOpen);
	//-----------------------------------------------------
	JMenuItem menuProgramsReplace = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProgramsReplace),
		ImageLib.EDIT_INST_ICON);
	menuProgramsReplace.addActionListener(new ReplaceProgramActionListener());
	menuPrograms.add(menuProgramsReplace);
	//-----------------------------------------------------
		//-----------------------------------------------------
	JMenu menuProvers = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProvers));
	menuProvers.setIcon(ImageLib.OPTION_INST_ICON);
	menuTool.add(menuProvers);
	//-----------------------------------------------------
	JMenuItem menuProversInstall = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProversInstall),
		ImageLib.INSTALL_ICON);
	menuProversInstall.addActionListener(new InstallProverActionListener());
	menuProvers.add(menuProversInstall);
	//-----------------------------------------------------
	JMenuItem menuProversRemove = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProversRemove),
		ImageLib.REMOVE_INST_ICON);
	menuProversRemove.addActionListener(new RemoveProverActionListener());
	menuProvers.add(menuProversRemove);
	//-----------------------------------------------------
	JMenuItem menuProversOpen = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProversOpen),
		ImageLib.OPEN_INST_ICON);
	menuProversOpen.addActionListener(new OpenProverActionListener());
	menuProvers.add(menuProversOpen);
	//-----------------------------------------------------
	JMenuItem menuProversReplace = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuToolsProversReplace),
		ImageLib.EDIT_INST_ICON);
	menuProversReplace.addActionListener(new ReplaceProverActionListener());
	menuProvers.add(menuProversReplace);
	//-----------------------------------------------------
	//-----------------------------------------------------

	add(menuTool);

	//-----------------------------------------------------
	// Help menu
	//-----------------------------------------------------
	//Creating menu
	JMenu menuHelp = new JMenu(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuHelp));
	//Setting Mnemonic
	try {
	    // Same reflective mnemonic lookup for the Help menu.
	    menuHelp.setMnemonic(KeyEvent.class.getDeclaredField(
		    "VK_" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuHelpMnemonic)).
		    getInt(KeyEvent.class));
	} catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException e) {
	}
	//-----------------------------------------------------
	menuAbout = new JMenuItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.menuHelpAbout),
		ImageLib.JPE_LOGO);
	// About is the only item that uses this object as its listener. actionPerformed tells it apart
	// by comparing the event source with the menuAbout field.
	menuAbout.addActionListener(this);
	menuHelp.add(menuAbout);
	//-----------------------------------------------------
	add(menuHelp);
    }//Constructor end

    /**
     * Java class initialization ensures the constructor has finished once, before any caller
     * receives the instance.
     */
    public static MenuBarSingleton getInstance() {
	return instance;
    }

    /**
     * Method that executes a verification
     * of a MenuBar state that depends on
     * the open tabs
     */
    public static void nonSelectionVerification() {

	// Reads the tab panel singleton fresh on each call, so the result reflects the tabs as they
	// are at call time.
	EditTabsPanelSingleton editTabs = EditTabsPanelSingleton.getInstance();

	// With at least one tab open, Close, Close All, Save As, Print and Paste are enabled whichever
	// tab is selected. Save is not touched in this branch and is left to selectionVerification.
	if (editTabs.getTabCount() > 0) {
	    instance.setMenuCloseEnabled(true);
	    instance.setMenuCloseAllEnabled(true);
	    instance.setMenuSaveAsEnabled(true);
	    instance.setMenuPrintEnabled(true);
	    instance.setMenuPasteEnabled(true);
	    // Save All is reset to off first, and the loop turns it on if any tab is modified. For
	    // example, with three tabs where only the second is modified, it goes off, stays off at
	    // index 0 and turns on at index 1. Later tabs never turn it off again, so the result is
	    // true if any tab is modified.
	    instance.setMenuSaveAllEnabled(false);

	    for (int i = 0; i < editTabs.getTabCount(); i++) {
		if (editTabs.getEditorPanelAt(i).isModified()) {
		    instance.setMenuSaveAllEnabled(true);
		}
	    }

	} else {
	    // With zero tabs this branch also disables Save. selectionVerification does not touch Save
	    // when no panel is selected, so this is the only place Save is turned off for an empty tab
	    // panel.
	    instance.setMenuCloseEnabled(false);
	    instance.setMenuCloseAllEnabled(false);
	    instance.setMenuSaveAsEnabled(false);
	    instance.setMenuSaveEnabled(false);
	    instance.setMenuSaveAllEnabled(false);
	    instance.setMenuPrintEnabled(false);
	    instance.setMenuPasteEnabled(false);
	}
    }

    /**
     * Method that executes a verification of a
     * MenuBar state that depends on the selected tab
     */
    public static void selectionVerification() {
	// A null panel is handled below, so this method is also valid when no tab is selected or none
	// exists.
	EditPanel ep = EditTabsPanelSingleton.getInstance().getSelectedEditorPanel();
	if (ep != null) {
	    // Save follows the selected panel's modified flag, so it is enabled only while that tab
	    // has unsaved changes.
	    if (ep.isModified()) {
		instance.setMenuSaveEnabled(true);
	    } else {
		instance.setMenuSaveEnabled(false);
	    }

	    // Undo and Redo follow the panel's own canUndo and canRedo answers. The call must
	    // therefore be repeated after edits, or the menu keeps a stale state.
	    instance.setMenuUndoEnabled(ep.canUndo());
	    instance.setMenuRedoEnabled(ep.canRedo());

	    // Find, Go To and Select All are enabled only while the editor component holds keyboard
	    // focus. Calling this method before a focus change settles leaves them in the old state.
	    if (ep.getEditor().hasFocus()) {
		instance.setMenuFindEnabled(true);
		instance.setMenuGoToEnabled(true);
		instance.setMenuSelectAllEnabled(true);
	    } else {
		instance.setMenuFindEnabled(false);
		instance.setMenuGoToEnabled(false);
		instance.setMenuSelectAllEnabled(false);
	    }

	    // Copy and Cut depend on there being selected text. A null result from getSelectedText
	    // disables both.
	    if (ep.getEditor().getSelectedText() != null) {
		instance.setMenuCopyEnabled(true);
		instance.setMenuCutEnabled(true);
	    } else {
		instance.setMenuCopyEnabled(false);
		instance.setMenuCutEnabled(false);
	    }
	} else {
	    // With no selected panel, the editor-dependent items are all turned off. Save, Paste and
	    // the file items are left alone here and are handled by nonSelectionVerification.
	    instance.setMenuUndoEnabled(false);
	    instance.setMenuRedoEnabled(false);
	    instance.setMenuCopyEnabled(false);
	    instance.setMenuCutEnabled(false);
	    instance.setMenuFindEnabled(false);
	    instance.setMenuGoToEnabled(false);
	    instance.setMenuSelectAllEnabled(false);
	}
    }

    /**
     * Method that sets "menuSave" enabled
     *
     * @param enabled
     */
    private void setMenuSaveEnabled(boolean enabled) {
	// These private setters are called only by the static verification methods, through the
	// instance field. Each one forwards directly to setEnabled on its item.
	menuSave.setEnabled(enabled);
    }

    /**
     * Method that sets "menuSaveAs" enabled
     *
     * @param enabled
     */
    private void setMenuSaveAsEnabled(boolean enabled) {
	menuSaveAs.setEnabled(enabled);
    }

    /**
     * Method that sets "menuSaveAll" enabled
     *
     * @param enabled
     */
    private void setMenuSaveAllEnabled(boolean enabled) {
	menuSaveAll.setEnabled(enabled);
    }

    /**
     * Method that sets "menuClose" enabled
     *
     * @param enabled
     */
    private void setMenuCloseEnabled(boolean enabled) {
	menuClose.setEnabled(enabled);
    }

    /**
     * Method that sets "menuCloseAll" enabled
     *
     * @param enabled
     */
    private void setMenuCloseAllEnabled(boolean enabled) {
	menuCloseAll.setEnabled(enabled);
    }

    /**
     * Method that sets "menuPrint" enabled
     *
     * @param enabled
     */
    private void setMenuPrintEnabled(boolean enabled) {
	menuPrint.setEnabled(enabled);
    }

    /**
     * Method that sets "menuCopy" enabled
     *
     * @param enabled
     */
    private void setMenuCopyEnabled(boolean enabled) {
	menuCopy.setEnabled(enabled);
    }

    /**
     * Method that sets "menuCut" enabled
     *
     * @param enabled
     */
    private void setMenuCutEnabled(boolean enabled) {
	menuCut.setEnabled(enabled);
    }

    /**
     * Method that sets "menuSelectAll" enabled
     *
     * @param enabled
     */
    private void setMenuSelectAllEnabled(boolean enabled) {
	menuSelectAll.setEnabled(enabled);
    }

    /**
     * Method that sets "menuFind" enabled
     *
     * @param enabled
     */
    private void setMenuFindEnabled(boolean enabled) {
	menuFind.setEnabled(enabled);
    }

    /**
     * Method that sets "menuGoTo" enabled
     *
     * @param enabled
     */
    private void setMenuGoToEnabled(boolean enabled) {
	menuGoTo.setEnabled(enabled);
    }

    /**
     * Method that sets "menuPaste" enabled
     *
     * @param enabled
     */
    private void setMenuPasteEnabled(boolean enabled) {
	// Paste is switched only by nonSelectionVerification, according to whether any tab exists.
	// Clipboard contents and editor focus play no part in its state.
	menuPaste.setEnabled(enabled);
    }

    /**
     * Method that sets "menuUndo" enabled
     *
     * @param enabled
     */
    private void setMenuUndoEnabled(boolean enabled) {
	// Undo is switched only by selectionVerification, from the selected panel's canUndo answer.
	menuUndo.setEnabled(enabled);
    }

    /**
     * Method that sets "menuRedo" enabled
     *
     * @param enabled
     */
    private void setMenuRedoEnabled(boolean enabled) {
	menuRedo.setEnabled(enabled);
    }
    /**
     * menuFile is assigned in the constructor and never replaced. recentFiles holds whichever
     * submenu is currently attached to it and is swapped by refreshRecentFiles.
     */
    private JMenu recentFiles, menuFile;
    /**
     * Kept as a field only so actionPerformed can compare the event source against it.
     */
    private JMenuItem menuAbout;

    /**
     * Removes the submenu added earlier, asks the recent-files singleton for its current submenu,
     * and appends that to the File menu. Because add appends at the end and nothing is added after
     * this submenu, it stays at the bottom of the File menu after every refresh.
     */
    public void refreshRecentFiles() {
	menuFile.remove(recentFiles);
	recentFiles = RecentFilesSingleton.getInstance().getRecentFiles();
	menuFile.add(recentFiles);
    }

    // Eventos
    public void actionPerformed(ActionEvent e) {
	// The event source is compared by identity. Events from any other source are ignored, and only
	// menuAbout registers this object as its listener.
	if (e.getSource() == menuAbout) {
	    // Constructing About is the whole action, and no reference to it is kept.
	    new About();

	}
    }
}
