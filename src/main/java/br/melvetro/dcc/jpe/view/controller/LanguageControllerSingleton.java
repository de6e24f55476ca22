/*
 * Supplies the user-visible texts of the interface from one language properties file, falling back
 * to built-in English defaults. Each public constant pairs a properties key with a default text,
 * and callers hand a constant to getMessage, which looks the key up in the Properties loaded once
 * during class initialization. Static fields initialize top to bottom: the logger first, then the
 * single instance whose constructor fills languageFile, then every message constant. Because
 * getMessage is static, its first call triggers that initialization, so lookups work without
 * calling getInstance first.
 */
package br.melvetro.dcc.jpe.view.controller;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Singleton controller for the language.
 */
public class LanguageControllerSingleton {

	/**
	 * The log of the system. Initialized before the instance, since the constructor uses it.
	 */
	private static Category log = Category.getRoot();

	/**
	 * Instance of the singleton = only instance.
	 */
	private static final LanguageControllerSingleton instance = new LanguageControllerSingleton();

	/**
	 * The language properties file.
	 */
	private static Properties languageFile;

	/**
	 * Returns the instance of the singleton.
	 * 
	 * @return The instance of the singleton.
	 */
	public static LanguageControllerSingleton getInstance() {
		// Returns the object built during class initialization. The outer class has no instance
		// fields: the loaded file and all messages are static, so the instance matters only
		// because building it runs the loading constructor.
		return instance;
	}
	
	// Menu File
	public static final Message menuFile = new Message("menu.file", "File");
	/**
	 * The mnemonic defaults are single letters but are looked up and returned like any other text,
	 * so a translation can supply a different letter under the same key.
	 */
	public static final Message menuFileMnemonic = new Message("menu.file.mnemonic", "F");
	public static final Message menuFileNew = new Message("menu.file.new", "New");
	/**
	 * Several entries share the default text "Open" (here, and under the predicates, programs and
	 * provers submenus), but each has its own key, so a translation can word them differently.
	 */
	public static final Message menuFileOpen = new Message("menu.file.open", "Open");
	public static final Message menuFileSave = new Message("menu.file.save", "Save");
	public static final Message menuFileSaveAs = new Message("menu.file.saveas", "Save As");
	public static final Message menuFileSaveAll = new Message("menu.file.saveall", "Save All");
	public static final Message menuFileClose = new Message("menu.file.close", "Close");
	public static final Message menuFileCloseAll = new Message("menu.file.closeall", "Close All");
	public static final Message menuFilePrint = new Message("menu.file.print", "Print");
	/**
	 * Every key in this class must appear exactly as written here in the properties file; the
	 * field name plays no part in the lookup.
	 */
	public static final Message menuFileExit = new Message("menu.file.exit", "Exit");
	
	// Menu Edit
	public static final Message menuEdit = new Message("menu.edit", "Edit");
	public static final Message menuEditMnemonic = new Message("menu.edit.mnemonic", "E");
	public static final Message menuEditCopy = new Message("menu.edit.copy", "Copy");
	public static final Message menuEditPaste = new Message("menu.edit.paste", "Paste");
	public static final Message menuEditCut = new Message("menu.edit.cut", "Cut");
	public static final Message menuEditUndo = new Message("menu.edit.undo", "Undo");
	public static final Message menuEditRedo = new Message("menu.edit.redo", "Redo");
	public static final Message menuEditSelectAll = new Message("menu.edit.selectall", "Select All");
	public static final Message menuEditFind = new Message("menu.edit.find", "Find");
	/**
	 * The trailing dots are part of the default text and are returned as is; getMessage adds or
	 * removes nothing.
	 */
	public static final Message menuEditGoTo = new Message("menu.edit.goto", "Go to line...");
	
	// Menu Tools
	public static final Message menuTools = new Message("menu.tools", "Tools");
	public static final Message menuToolsMnemonic = new Message("menu.tools.mnemonic", "T");
	/**
	 * Predicates, programs and provers each get install, remove, open and replace entries; only
	 * programs and provers also have a select entry.
	 */
	public static final Message menuToolsPredicates = new Message("menu.tools.predicates", "Predicates");
	public static final Message menuToolsPredicatesInstall = new Message("menu.tools.predicates.install", "Install");
	public static final Message menuToolsPredicatesRemove = new Message("menu.tools.predicates.remove", "Remove");
	public static final Message menuToolsPredicatesOpen = new Message("menu.tools.predicates.open", "Open");
	public static final Message menuToolsPredicatesReplace = new Message("menu.tools.predicates.replace", "Replace");
	public static final Message menuToolsPrograms = new Message("menu.tools.programs", "Programs");
	public static final Message menuToolsProgramsInstall = new Message("menu.tools.programs.install", "Install");
	public static final Message menuToolsProgramsRemove = new Message("menu.tools.programs.remove", "Remove");
	public static final Message menuToolsProgramsOpen = new Message("menu.tools.programs.open", "Open");
	public static final Message menuToolsProgramsReplace = new Message("menu.tools.programs.replace", "Replace");
	/**
	 * Keys follow a dotted menu path, so menu.tools.programs.select sits under
	 * menu.tools.programs, which sits under menu.tools, but the lookup treats each key as a flat
	 * string with no inheritance between levels.
	 */
	public static final Message menuToolsProgramsSelect = new Message("menu.tools.programs.select", "Select");
	public static final Message menuToolsProvers = new Message("menu.tools.provers", "Provers");
	public static final Message menuToolsProversInstall = new Message("menu.tools.provers.install", "Install");
	public static final Message menuToolsProversRemove = new Message("menu.tools.provers.remove", "Remove");
	public static final Message menuToolsProversOpen = new Message("menu.tools.provers.open", "Open");
	public static final Message menuToolsProversReplace = new Message("menu.tools.provers.replace", "Replace");
	public static final Message menuToolsProversSelect = new Message("menu.tools.provers.select", "Select");
	
	// Menu Help
	public static final Message menuHelp = new Message("menu.help", "Help");
	public static final Message menuHelpMnemonic = new Message("menu.help.mnemonic", "H");
	public static final Message menuHelpAbout = new Message("menu.help.about", "About JPE");
	
	// Shortcuts
	public static final Message shortcutNewTip = new Message("shortcut.new.tip", "Creates a new code tab.");
	/**
	 * Keys ending in .tip hold the longer descriptive companion text for the entry whose key is
	 * the same prefix, as shortcut.open.tip does for the Open action.
	 */
	public static final Message shortcutOpenTip = new Message("shortcut.open.tip", "Opens file into code tab.");
	public static final Message shortcutSaveTip = new Message("shortcut.save.tip", "Saves active tab´s code to current file.");
	public static final Message shortcutCloseTip = new Message("shortcut.close.tip", "Closes active code tab.");
	public static final Message shortcutPrintTip = new Message("shortcut.print.tip", "Prints active tab's code.");
	public static final Message shortcutCopyTip = new Message("shortcut.copy.tip", "Copies selected code.");
	public static final Message shortcutPasteTip = new Message("shortcut.paste.tip", "Pastes previously copied/cut code.");
	public static final Message shortcutCutTip = new Message("shortcut.cut.tip", "Cuts selected code.");
	public static final Message shortcutUndoTip = new Message("shortcut.undo.tip", "Undoes last action.");
	/**
	 * As with every entry, if shortcut.redo.tip is missing from the loaded file, getMessage
	 * returns the English sentence given here.
	 */
	public static final Message shortcutRedoTip = new Message("shortcut.redo.tip", "Redoes last undone action.");
	
	// Query Panel
	public static final Message queryQuery = new Message("query.query", "Query");
	/**
	 * query.query and query.query.tip are separate entries; translating one does not translate the
	 * other, so both need a line in the properties file.
	 */
	public static final Message queryQueryTip = new Message("query.query.tip", "Executes the selected query.");
	public static final Message queryNext = new Message("query.next", "Next");
	public static final Message queryNextTip = new Message("query.next.tip", "Queries for the next answer.");
	public static final Message queryStop = new Message("query.stop", "Stop");
	public static final Message queryStopTip = new Message("query.stop.tip", "Stops current query.");
	public static final Message queryAbort = new Message("query.abort", "Abort");
	public static final Message queryAbortTip = new Message("query.abort.tip", "Aborts current query execution.");
	public static final Message queryTrace = new Message("query.trace", "Trace");
	/**
	 * The backslashes escape the quotes only in Java source; the default text itself contains
	 * plain double quotes around on and off.
	 */
	public static final Message queryTraceTip = new Message("query.trace.tip", "Switches the trace mode to \"on\" or \"off\".");
	
	// Answers Panel
	public static final Message answers = new Message("answers", "Answers Panel");
	/**
	 * The panel title key is the bare word answers, with no further segment.
	 */
	public static final Message answersClearTip = new Message("answers.clear.tip", "Clears the previous answers.");
	
	// About
	public static final Message about = new Message("about", "About JPE");
	/**
	 * The About entries hold headings and labels; each is looked up by its own key, and the values
	 * are not combined with each other here.
	 */
	public static final Message aboutOfficialSite = new Message("about.officialsite", "JPE Official Site");
	public static final Message aboutVersion = new Message("about.version", "Version");
	public static final Message aboutTeam = new Message("about.team", "Team");
	public static final Message aboutAuthors = new Message("about.authors", "Authors");
	public static final Message aboutManagersAnalystsAndArchitects = new Message("about.managersanalystsandarchitects", "Managers, Analysts and Architects");
	public static final Message aboutSupervisors = new Message("about.supervisors", "Supervisors");
	public static final Message aboutSystemDevelopers = new Message("about.systemdevelopers", "Current System Developers");
	public static final Message aboutToolsDevelopers = new Message("about.toolsdevelopers", "Current Tools Developers");
	public static final Message aboutPrototypeDevelopers = new Message("about.prototypedevelopers", "Prototype Developers");
	public static final Message aboutFormerDevelopers = new Message("about.formerdevelopers", "Former Developers");
	public static final Message aboutSupportedBy = new Message("about.supportedby", "Supported by");
	public static final Message aboutOK = new Message("about.ok", "OK");
	public static final Message aboutOKTip = new Message("about.ok.tip", "Closes the About");
	/**
	 * This default is a full sentence stored as one entry, so a translation replaces the whole
	 * sentence, not parts of it.
	 */
	public static final Message aboutTrademarkJava = new Message("about.trademarkjava", "*Java is trademark or registered trademark of Sun Microsystems, Inc. in the U.S. and other countries.");
	public static final Message aboutTrademarkSWIProlog = new Message("about.trademarkswiprolog", "SWI: http://www.swi-prolog.org .");
	public static final Message aboutTrademarkFOOODs = new Message("about.trademarkfooods", "Icons used with permission from FOOOD’s Icons. The icons are copyright FOOOD's Icons & must not be modified or used elsewhere.");

	// Close Save Confirmation
	public static final Message closeSaveConfirmation = new Message("closesaveconfirmation", "Closing...");
	/**
	 * The confirmation text is split into separate entries, unsaved files here and save them in
	 * the next constant, so each sentence can be translated on its own.
	 */
	public static final Message closeSaveConfirmationUnsavedFiles = new Message("closesaveconfirmation.unsavedfiles", "There are unsaved files.");
	public static final Message closeSaveConfirmationSaveThem = new Message("closesaveconfirmation.savethem", "Do you want to save them before closing?");
	public static final Message closeSaveConfirmationYes = new Message("closesaveconfirmation.yes", "Yes");
	public static final Message closeSaveConfirmationYesTip = new Message("closesaveconfirmation.yes.tip", "Saves the files.");
	public static final Message closeSaveConfirmationNo = new Message("closesaveconfirmation.no", "No");
	public static final Message closeSaveConfirmationNoTip = new Message("closesaveconfirmation.no.tip", "Closes without saving.");
	public static final Message closeSaveConfirmationCancel = new Message("closesaveconfirmation.cancel", "Cancel");
	/**
	 * Cancel and its tip repeat texts used in other dialogs, but the closesaveconfirmation prefix
	 * keeps these keys separate from the others.
	 */
	public static final Message closeSaveConfirmationCancelTip = new Message("closesaveconfirmation.cancel.tip", "Cancels the closing.");
	
	// Dependents
	public static final Message dependents = new Message("dependents", "Dependents");
	public static final Message dependentsHasDependents = new Message("dependents.hasdependents", "This code has some other dependent codes:");
	/**
	 * This sentence runs on into dependents.forcecopy2; each half is translated separately, so a
	 * translation must split its wording at a matching point.
	 */
	public static final Message dependentsForceCopy1 = new Message("dependents.forcecopy1", "This will force the system to copy it´s");
	/**
	 * Second half of the sentence begun in dependents.forcecopy1.
	 */
	public static final Message dependentsForceCopy2 = new Message("dependents.forcecopy2", "code to the ones above. Are you sure?");
	public static final Message dependentsCopy = new Message("dependents.copy", "Copy");
	public static final Message dependentsForceCopyTip = new Message("dependents.forcecopy.tip", "Copies it´s code to the dependent ones.");
	public static final Message dependentsCancel = new Message("dependents.cancel", "Cancel");
	public static final Message dependentsCancelTip = new Message("dependents.cancel.tip", "Cancels the action.");
	/**
	 * This sentence continues in dependents.replaceorcopy2, which holds only its last word.
	 */
	public static final Message dependentsReplaceOrCopy1 = new Message("dependents.replaceorcopy1", "You can continue replacing or copy the old code to the");
	public static final Message dependentsReplaceOrCopy2 = new Message("dependents.replaceorcopy2", "dependents.");
	public static final Message dependentsReplace = new Message("dependents.replace", "Replace");
	public static final Message dependentsReplaceTip = new Message("dependents.replace.tip", "Replaces making the ones above use it.");
	/**
	 * This tip shares the Copy button text with dependents.copy but describes copying before a
	 * replace rather than instead of one.
	 */
	public static final Message dependentsCopyBeforeReplacingTip = new Message("dependents.copybeforereplacing.tip", "Copies it´s code to the dependent ones before replacing.");
	
	// Edit Tabs
	public static final Message editTabsUntitled = new Message("edittabs.untitled", "Untitled");
	
	// Exit Confirmation
	public static final Message exitConfirmation = new Message("exitconfirmation", "Exit System");
	public static final Message exitConfirmationUnsavedFiles = new Message("exitconfirmation.unsavedfiles", "There are unsaved files.");
	public static final Message exitConfirmationSaveThem = new Message("exitconfirmation.savethem", "Do you want to save them before leaving?");
	public static final Message exitConfirmationYes = new Message("exitconfirmation.yes", "Yes");
	/**
	 * The key here reads exitconfirmation.saveyes.tip, not exitconfirmation.yes.tip, so the
	 * properties file must use that exact spelling for the lookup to find it.
	 */
	public static final Message exitConfirmationSaveYesTip = new Message("exitconfirmation.saveyes.tip", "Saves the files.");
	public static final Message exitConfirmationNo = new Message("exitconfirmation.no", "No");
	public static final Message exitConfirmationNoTip = new Message("exitconfirmation.no.tip", "Exits without saving.");
	public static final Message exitConfirmationExit = new Message("exitconfirmation.exit", "Are you sure you want to exit the System?");
	/**
	 * exitconfirmation.exityes.tip is a separate key from the saveyes one above, so the two Yes
	 * tips can differ per dialog.
	 */
	public static final Message exitConfirmationExitYesTip = new Message("exitconfirmation.exityes.tip", "Exits the system.");
	public static final Message exitConfirmationCancel = new Message("exitconfirmation.cancel", "Cancel");
	public static final Message exitConfirmationCancelTip = new Message("exitconfirmation.cancel.tip", "Cancels the exit of the system.");
	/**
	 * The default text is a checkbox-style label; the value is returned as a plain string like any
	 * other entry.
	 */
	public static final Message exitConfirmationNotAskAgain = new Message("exitconfirmation.notaskagain", "Do not ask me again.");
	
	// Information
	public static final Message information = new Message("information", "Code Information");
	public static final Message informationName = new Message("information.name", "Calling Name:");
	public static final Message informationAttributes = new Message("information.attributes", "Attributes:");
	public static final Message informationAttributesName = new Message("information.attributes.name", "Name");
	public static final Message informationAttributesType = new Message("information.attributes.type", "Type");
	public static final Message informationAttributesConstant = new Message("information.attributes.constant", "Constant");
	public static final Message informationAttributesFunctor = new Message("information.attributes.functor", "Functor");
	public static final Message informationAttributesList = new Message("information.attributes.list", "List");
	public static final Message informationAttributesAdd = new Message("information.attributes.add", "Add");
	/**
	 * The key puts add before attributes, information.add.attributes.tip, which differs from the
	 * field name's order; only the key string decides the lookup.
	 */
	public static final Message informationAttributesAddTip = new Message("information.add.attributes.tip", "Adds a new attribute.");
	public static final Message informationAttributesRemove = new Message("information.attributes.remove", "Remove");
	/**
	 * Same ordering as the add tip: information.remove.attributes.tip, so a translation file must
	 * use this exact key.
	 */
	public static final Message informationAttributesRemoveTip = new Message("information.remove.attributes.tip", "Removes the selected attribute.");
	public static final Message informationDescription = new Message("information.description", "Description:");
	public static final Message informationSelectStartingLine = new Message("information.selectstartingline", "Select the starting line:");
	public static final Message informationOK = new Message("information.ok", "OK");
	public static final Message informationOKTip = new Message("information.ok.tip", "Installs this predicate.");
	public static final Message informationCancel = new Message("information.cancel", "Cancel");
	public static final Message informationCancelTip = new Message("information.cancel.tip", "Cancels this installation.");
	public static final Message informationFillCorrectly = new Message("information.fillcorrectly", "Fill correctly and try again.");
	public static final Message informationNameMustHave = new Message("information.name.musthave", "Every code must have a name.");
	public static final Message informationNameLowerCase = new Message("information.name.lowercase", "The code name must start with lowercase.");
	public static final Message informationAttributesAtLeastOne = new Message("information.attributes.atleastone", "Every code must have at least one attribute.");
	public static final Message informationAttributesCompleteCorrectely = new Message("information.attributes.completecorrectely", "Complete correctly your attributes informations.");
	public static final Message informationAttributesDiferentNames = new Message("information.attributes.differentnames", "All the attributes must have different names.");
	/**
	 * The key sits under information.attributes even though the field name has no Attributes
	 * segment; the key string is what must match the file.
	 */
	public static final Message informationInvalidLine = new Message("information.attributes.invalidline", "The line selected is invalid.");
	public static final Message informationSelectCorrectly = new Message("information.attributes.selectcorrectly", "Select corretly.");
	public static final Message informationDescriptionMustHave = new Message("information.description.musthave", "Every code must have a description.");
	
	// Go To Line
	public static final Message goTo = new Message("goto", "Go to...");
	public static final Message goToLine = new Message("goto.line", "Go to line:");
	public static final Message goToOK = new Message("goto.ok", "OK");
	/**
	 * The OK and Cancel tips in this group are short placeholder sentences, but each still has its
	 * own key and can be translated.
	 */
	public static final Message goToOKTip = new Message("goto.ok.tip", "OK.");
	public static final Message goToCancel = new Message("goto.cancel", "Cancel");
	public static final Message goToCancelTip = new Message("goto.cancel.tip", "Cancels.");
	public static final Message goToLineMustHave = new Message("goto.line.musthave", "No line entered.");
	public static final Message goToInvalidLine = new Message("goto.line.invalidline", "Invalid line.");
	public static final Message goToNoLine = new Message("goto.line.noline", "Line does not exist.");
	
	// Find Word
	public static final Message find = new Message("find", "Find");
	public static final Message findWord = new Message("find.word", "Find:");
	public static final Message findFind = new Message("find.find", "Find");
	public static final Message findFindTip = new Message("find.find.tip", "Finds the word.");
	public static final Message findCancel = new Message("find.cancel", "Cancel");
	public static final Message findCancelTip = new Message("find.cancel.tip", "Cancels.");
	/**
	 * Returned when the search field is empty; findWordNotFound covers a search that runs but
	 * finds nothing.
	 */
	public static final Message findWordMustHave = new Message("find.word.musthave", "No word entered.");
	public static final Message findWordNotFound = new Message("find.word.notfound", "Word not found.");
	
	// Message
	public static final Message message = new Message("message", "Message");
	public static final Message messageOK = new Message("message.ok", "OK");
	public static final Message messageOKTip = new Message("message.ok.tip", "OK.");
	public static final Message messageYes = new Message("message.yes", "Yes");
	public static final Message messageYesTip = new Message("message.yes.tip", "Yes.");
	public static final Message messageNo = new Message("message.no", "No");
	public static final Message messageNoTip = new Message("message.no.tip", "No.");
	public static final Message messageCancel = new Message("message.cancel", "Cancel");
	/**
	 * The generic message dialog defines its own OK, Yes, No and Cancel keys, separate from the
	 * same-worded buttons of other dialogs.
	 */
	public static final Message messageCancelTip = new Message("message.cancel.tip", "Cancels.");
	
	// Selection
	public static final Message selection = new Message("selection", "Code Selection");
	public static final Message selectionSelect = new Message("selection.select", "Please select one code:");
	public static final Message selectionPreviews = new Message("selection.previews", "Previews:");
	public static final Message selectionDescription = new Message("selection.description", "Description:");
	public static final Message selectionCode = new Message("selection.code", "Code:");
	public static final Message selectionOK = new Message("selection.ok", "OK");
	public static final Message selectionOKTip = new Message("selection.ok.tip", "Continues.");
	public static final Message selectionCancel = new Message("selection.cancel", "Cancel");
	public static final Message selectionCancelTip = new Message("selection.cancel.tip", "Cancels.");
	/**
	 * The no-selection text is two entries; selection.noselection2 holds the follow-up sentence.
	 */
	public static final Message selectionNoSelection1 = new Message("selection.noselection1", "No code selected.");
	public static final Message selectionNoSelection2 = new Message("selection.noselection2", "Select one and try again.");
	
	// New
	public static final Message newMaximumTabs = new Message("new.maximumtabs", "The maximum number of tabs reached.");
	/**
	 * new.maximumtabs, open.maximumtabs and openrecentfiles.maximumtabs share identical default
	 * texts but are distinct keys, so each action's wording can be changed independently.
	 */
	public static final Message newCloseSomeTabs = new Message("new.closesometabs", "Close some so you can open others.");
	
	// Open
	public static final Message openOpenFile = new Message("open.openfile", "Open File");
	/**
	 * Same default text as the New group, but under the open prefix.
	 */
	public static final Message openMaximumTabs = new Message("open.maximumtabs", "The maximum number of tabs reached.");
	public static final Message openCloseSomeTabs = new Message("open.closesometabs", "Close some so you can open others.");
	
	// Save As
	public static final Message saveAs = new Message("saveas", "Save File");
	/**
	 * Shown when a save cannot write; the next entry offers the save-as alternative.
	 */
	public static final Message saveAsProtectedOrReadOnly = new Message("saveas.protectedorreadonly", "The disk is write protected or the file is read only.");
	/**
	 * The key is saveas.trysavingas, which the field name shortens; the file must carry the full
	 * key.
	 */
	public static final Message saveAsTry = new Message("saveas.trysavingas", "Would you like to try saving as...?");
	
	// Recent Files
	public static final Message recentfiles = new Message("recentfiles", "Recent Files");
	/**
	 * The recent-files title uses key recentfiles, while the three entries after it use the
	 * openrecentfiles prefix, so they are not grouped under one common prefix.
	 */
	public static final Message openRecentFilesOpenFile = new Message("openrecentfiles.openfile", "Open Recent File");
	public static final Message openRecentFilesMaximumTabs = new Message("openrecentfiles.maximumtabs", "The maximum number of tabs reached.");
	public static final Message openRecentFilesCloseSomeTabs = new Message("openrecentfiles.closesometabs", "Close some so you can open others.");
	
	// Install
	public static final Message installOpenFile = new Message("install.openfile", "Open File to Install");
	/**
	 * Install results: success, internal error with a request to send the log, a compilation
	 * failure, or a name clash that asks for renaming.
	 */
	public static final Message installSuccess = new Message("install.success", "Installed successfully!");
	public static final Message installInternalError = new Message("install.internalerror", "An internal error occured.");
	public static final Message installNameModify = new Message("install.name.modify", "Modify it´s name and try again.");
	public static final Message installSendLog = new Message("install.sendlog", "Send the log file to the developers so that they can fix it.");
	public static final Message installCompilationProblems = new Message("install.compilationproblems", "The code has compilation problems. Correct them and try again.");
	/**
	 * replacecode.namealreadyexists later covers the same situation for a replace, under a
	 * different key.
	 */
	public static final Message installNameAlreadyExists = new Message("install.name.alreadyexists", "There is already a code installed with this name.");
	
	// Remove Code
	public static final Message removeCodeSuccess = new Message("removecode.success", "Removed successfully!");
	/**
	 * The remove, open and replace groups each repeat the no-name, internal-error and send-log
	 * texts under their own prefixes.
	 */
	public static final Message removeCodeNoName = new Message("removecode.noname", "There´s no code installed with this name.");
	public static final Message removeCodeInternalError = new Message("removecode.internalerror", "An internal error occured.");
	public static final Message removeCodeSendLog = new Message("removecode.sendlog", "Send the log file to the developers so that they can fix it.");
	/**
	 * Separate keys report an empty list for each kind of code: predicates, programs and provers.
	 */
	public static final Message removePredicatesNoPredicates = new Message("removepredicates.nopredicates", "No predicates found in the system.");
	public static final Message removeProgramsNoPrograms = new Message("removeprograms.noprograms", "No programs found in the system.");
	public static final Message removeProversNoProvers = new Message("removeprovers.noprovers", "No provers found in the system.");
	
	// Open Code
	public static final Message openCodeNoName = new Message("opencode.noname", "There´s no code installed with this name.");
	public static final Message openCodeInternalError = new Message("opencode.internalerror", "An internal error occured.");
	public static final Message openCodeSendLog = new Message("opencode.sendlog", "Send the log file to the developers so that they can fix it.");
	public static final Message openPredicatesNoPredicates = new Message("openpredicates.nopredicates", "No predicates found in the system.");
	public static final Message openProgramsNoPrograms = new Message("openprograms.noprograms", "No programs found in the system.");
	/**
	 * Same empty-list texts as the remove group, keyed under the open prefixes.
	 */
	public static final Message openProversNoProvers = new Message("openprovers.noprovers", "No provers found in the system.");

	// Replace Code
	public static final Message replaceCodeOpenFile = new Message("replacecode.openfile", "Open File to Modify Installation");
	/**
	 * Replace results mirror install results, plus a no-name case for replacing code that is not
	 * installed.
	 */
	public static final Message replaceCodeSuccess = new Message("replacecode.success", "Replaced successfully!");
	public static final Message replaceCodeNoName = new Message("replacecode.noname", "There´s no code installed with this name.");
	public static final Message replaceCodeInternalError = new Message("replacecode.internalerror", "An internal error occured.");
	public static final Message replaceCodeSendLog = new Message("replacecode.sendlog", "Send the log file to the developers so that they can fix it.");
	/**
	 * The key here is replacecode.namealreadyexists, while the install group uses
	 * install.name.alreadyexists; the two naming styles differ, and each must match the file
	 * exactly.
	 */
	public static final Message replaceCodeNameAlreadyExists = new Message("replacecode.namealreadyexists", "There is already a code installed with this name.");
	public static final Message replaceCodeNameModify = new Message("replacecode.name.modify", "Modify it´s name and try again.");
	public static final Message replacePredicatesNoPredicates = new Message("replacepredicates.nopredicates", "No predicates found in the system.");
	public static final Message replaceProgramsNoPrograms = new Message("replaceprograms.noprograms", "No programs found in the system.");
	public static final Message replaceProversNoProvers = new Message("replaceprovers.noprovers", "No provers found in the system.");
	
	// Query
	public static final Message queryQuerying = new Message("query.querying", "Querying");
	/**
	 * Query, next-answer, stop and abort errors all default to the same two sentences but use four
	 * key prefixes, so each operation's error text can be changed alone.
	 */
	public static final Message queryInternalError = new Message("query.internalerror", "Your query has resulted an internal error.");
	public static final Message queryTryAgain = new Message("query.tryagain", "Try again please.");
	
	// Next Answer
	public static final Message nextAnswerInternalError = new Message("nextanswer.internalerror", "Your query has resulted an internal error.");
	public static final Message nextAnswerTryAgain = new Message("nextanswer.tryagain", "Try again please.");
	
	// Stop Query
	public static final Message stopQueryInternalError = new Message("stopquery.internalerror", "Your query has resulted an internal error.");
	public static final Message stopQueryTryAgain = new Message("stopquery.tryagain", "Try again please.");
	
	// Abort Query
	public static final Message abortQueryInternalError = new Message("abortquery.internalerror", "Your query has resulted an internal error.");
	/**
	 * Last entry of the table; any key added after it is looked up by getMessage the same way.
	 */
	public static final Message abortQueryTryAgain = new Message("abortquery.tryagain", "Try again please.");

	/**
	 * The singleton constructor.
	 * 
	 * Loads the properties file.
	 */
	private LanguageControllerSingleton() {
		// The Properties object is created before the try, so if reading fails languageFile is
		// empty rather than null and every lookup falls back to its default. This assignment
		// survives class initialization only because the languageFile declaration has no
		// initializer; an initializer there would run after this constructor and replace the
		// loaded data. The message constants below are still null while this runs, so the
		// constructor must not use them.
		languageFile = new Properties();
		FileInputStream stream;
		try {
			// A relative path is resolved against the process working directory, so starting the
			// program from another directory makes the file unreachable and all texts fall back to
			// English defaults.
			stream = new FileInputStream("languages/eng_USA.properties");
			languageFile.load(stream);
			stream.close();
		} catch (IOException e) {
			// Only a fixed text is logged, without the exception, and nothing is rethrown, so
			// class initialization completes and the program runs with default texts.
			log.error("Error on loading properties file.");
		}
	}
	
	/**
	 * Gets the message to be displayed.
	 * 
	 * If the key is not found or something goes wrong, the default message (which is in English) is returned.
	 * 
	 * @param message A Message.
	 * @return The message to be displayed.
	 */
	public static String getMessage(Message message) {
		
		// The whole lookup sits in the try so that any runtime failure during it yields the
		// default text instead of an exception.
		try {
			// getProperty returns null only when the key is absent; a line such as menu.file= with
			// nothing after the equals sign returns an empty string, which is not null and is
			// returned as the text.
			String msg = languageFile.getProperty(message.getKey());
			if (msg != null) {
				// For example, if the file maps menu.file to a translated word, that word is
				// returned here for menuFile.
				return msg;
			}
			// With no menu.file entry in the file, the lookup gives null and this returns the
			// default, File.
			return message.getMessage();
		} catch (Exception e) {
			// A Message built with a null key makes getProperty throw a NullPointerException,
			// which lands here and yields the default text. A null Message argument fails in
			// getKey, and this line then dereferences the same null, so a NullPointerException
			// still reaches the caller.
			return message.getMessage();
		}
		
	}
	
	/**
	 * The message abstraction: a properties key and its default message.
	 */
	private static class Message {
		
		/**
		 * The properties key to look up; set once in the constructor and never changed, since no
		 * setter exists.
		 */
		private String key;
		/**
		 * The English default returned when the key is missing or the lookup fails.
		 */
		private String message;
		
		/**
		 * Stores both values without checking them; a null key is caught only at lookup time,
		 * where it yields the default text.
		 */
		public Message(String key, String message) {
			this.key = key;
			this.message = message;
		}
		
		/**
		 * Used by getMessage as the lookup key into the loaded properties.
		 */
		public String getKey() {
			return key;
		}
		
		/**
		 * Used by getMessage as the fallback text in both the missing-key and the failure paths.
		 */
		public String getMessage() {
			return message;
		}
		
	}
	
}
