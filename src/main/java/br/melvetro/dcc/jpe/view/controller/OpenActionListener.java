/*
 * Lets the user pick a file with a chooser, reads it through FileManager.openFile and opens its
 * text in a new editor tab, up to twenty tabs. openAsking shows the chooser and stores the chosen
 * name and path in protected fields. open reads the file into code, and on a missing file it
 * offers to reopen the chooser, so the two can call each other repeatedly. A subclass reuses these
 * fields and open to load a file it already knows.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MainWindowSingleton;
import br.melvetro.dcc.jpe.view.view.MenuBarSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.ShortCutToolBarSingleton;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.apache.log4j.Category;

public class OpenActionListener implements ActionListener {
    
    /**
     * One root log4j logger shared by all instances; open logs read failures to it.
     */
    private static Category log = Category.getRoot();

    /**
     * Text of the last file open read; it keeps its old value when a read fails.
     */
    protected String code;

    /**
     * Simple name of the chosen file, such as a.pl.
     */
    protected String fileName;

    /**
     * Absolute path of that file. Both name fields are set before the read, so they change even if
     * the read fails.
     */
    protected String entireFileName;

    protected File lastFileLocation;

    /**
     * Created once per listener and reused by every openAsking call.
     */
    protected final JFileChooser fileChooser;

    public OpenActionListener() {
        fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new PrologFileFilter());
        // Each setFileFilter call replaces the current filter, so AllPrologFileFilter, set last,
        // is active when the dialog first opens.
        fileChooser.setFileFilter(new AnsPrologFileFilter());
        fileChooser.setFileFilter(new AllPrologFileFilter());
        // lastFileLocation is still null here, which starts the chooser in the user's default
        // directory.
        fileChooser.setCurrentDirectory(lastFileLocation);
    }

    public void actionPerformed(ActionEvent e) {
        if (openAsking("Open File")) {
            EditTabsPanelSingleton tabs = EditTabsPanelSingleton.getInstance();
            // openAsking has already read the file at this point, so with twenty tabs open the
            // file is read but only the limit message appears.
            if (tabs.getTabCount() < 20) {
                tabs.addTab(code, fileName, entireFileName);
                MenuBarSingleton.nonSelectionVerification();
                ShortCutToolBarSingleton.nonSelectionVerification();
            } else {
                new MessageWindow(

                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.openMaximumTabs),
                        LanguageControllerSingleton
                                .getMessage(LanguageControllerSingleton.openCloseSomeTabs),
                        MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
            }
        }
    }

    /**
     * Returns false when the chooser is cancelled or closed; otherwise its result is that of open.
     */
    protected boolean openAsking(String title) {
        fileChooser.setDialogTitle(title);
        if (fileChooser.showOpenDialog(MainWindowSingleton.getInstance()) == JFileChooser.APPROVE_OPTION) {
            File temp = fileChooser.getSelectedFile();
            fileName = temp.getName();
            entireFileName = temp.getAbsolutePath();
            // Parent directory of the chosen file, cut at the last separator: /work/src/a.pl gives
            // /work/src.
            lastFileLocation = new File(
                    temp.getAbsolutePath()
                            .substring(
                                    0,
                                    temp.getAbsolutePath()
                                            .lastIndexOf(
                                                    System
                                                            .getProperty("file.separator"))));
            // True only when open read the file (or the one the user located instead).
            return open(title, entireFileName, fileName);
        } else {
            return false;
        }
    }

    /**
     * Reads the file into code under a wait cursor. Every branch restores the default cursor
     * before showing any message. Returns whether a file was read.
     */
    protected boolean open(String title, String entireName, String simpleName) {
        try {
            MainWindowSingleton.getInstance().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            code = FileManager.openFile(title, entireName, simpleName);
            MainWindowSingleton.getInstance().setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return true;
        } catch (FileNotFoundException ex) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first; the
            // other order would not compile.
            MainWindowSingleton.getInstance().setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            log.error(ex.getMessage());
            log.error("Showing the error message to the user with the open asking option.");
            new MessageWindow("File cannot be found.",
                    "Would you like to try locating it?",
                    MessageWindow.TYPE_ERROR,
                    MessageWindow.TYPE_YES_NO);
            // Yes reopens the chooser with the same title.
            if (MessageWindow.getAnswer() == MessageWindow.ANSWER_YES) {
                // The new attempt's result, including any further retries, becomes this call's
                // result.
                return openAsking(title);
            }
            return false;
        } catch (IOException ex) {
            MainWindowSingleton.getInstance().setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            log.error(ex.getMessage());
            log.error("Showing the error message to the user.");
            new MessageWindow("File could not be read.", null,
                    MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
            return false;
        }
    }
}
