/*
 * Drives the File menu's listeners against the running application: opening by chooser or from the
 * recent list, handling files that cannot be read, saving, closing unsaved tabs and quick
 * printing. Main starts once and every test shares its tab panel; test files are written into a
 * files folder under the working directory. Modal choosers and questions are answered through
 * ModalAnswer, which presses a named button while the runnable that opens the window runs; a press
 * nested inside another answers the window that the inner runnable opens. Quick printing is caught
 * by registering a print-service lookup whose only printer writes PostScript into memory.
 */
package br.melvetro.dcc.jpe.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.melvetro.dcc.jpe.controller.controller.Main;
import br.melvetro.dcc.jpe.view.view.CloseSaveConfirmationWindow;
import br.melvetro.dcc.jpe.view.view.EditPanel;
import br.melvetro.dcc.jpe.view.view.EditTabsPanelSingleton;
import br.melvetro.dcc.jpe.view.view.MessageWindow;
import br.melvetro.dcc.jpe.view.view.ModalAnswer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.filechooser.FileFilter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The File menu's jobs, through the listeners that the menu and the shortcut bar register.
 */
public class FileTest {

    private static final File FOLDER = new File("files").getAbsoluteFile();

    private static EditTabsPanelSingleton tabs;

    @BeforeClass
    public static void start() {
        // mkdirs lets write work on a first run and does nothing when the folder exists.
        FOLDER.mkdirs();
        Main.main(new String[0]);
        tabs = EditTabsPanelSingleton.getInstance();
    }

    private static File write(String name, String text) throws Exception {
        File file = new File(FOLDER, name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    private static String read(File file) throws Exception {
        // Decodes with the platform's default charset, as the recent-file test expects the editor
        // to.
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void openOffersThePrologFiltersAndOpensTheFileInATab() throws Exception {
        File file = write("open.pl", "p(1).\n");
        final OpenActionListener open = new OpenActionListener();
        List descriptions = new ArrayList();
        // The chooser offers each separate filter, while the one selected is the combined filter
        // checked below.
        FileFilter[] filters = open.fileChooser.getChoosableFileFilters();
        for (int i = 0; i < filters.length; i++) {
            descriptions.add(filters[i].getDescription());
        }
        assertTrue(descriptions.toString(), descriptions.contains("Prolog files (*.pl)"));
        assertTrue(descriptions.toString(), descriptions.contains("AnsProlog files (*.lp)"));
        FileFilter all = open.fileChooser.getFileFilter();
        assertEquals("All Prolog files (*.pl, *.lp)", all.getDescription());
        // a.lp need not exist because only its name is checked, while FOLDER passes as a folder.
        assertTrue(all.accept(file) && all.accept(new File("a.lp")) && all.accept(FOLDER));
        assertFalse(all.accept(new File("a.txt")));

        open.fileChooser.setCurrentDirectory(FOLDER);
        open.fileChooser.setSelectedFile(file);
        // Runs the listener and presses Open in the chooser it shows, with the file already
        // selected.
        ModalAnswer.press(new Runnable() {
            public void run() {
                open.actionPerformed(null);
            }
        }, "Open");
        assertEquals("open.pl", tabs.getTabNameAt(tabs.getSelectedTabIndex()));
        assertEquals("p(1).\n", tabs.getSelectedEditorPanel().getEditor().getText());
        assertTrue(RecentFilesSingleton.getInstance().getRecentFilesList()
                .contains(file.getAbsolutePath()));
    }

    @Test
    public void recentFileOpensAgain() throws Exception {
        // The accented characters check that the editor's text matches the file as the platform's
        // encoding reads it.
        File file = write("recent.pl", "r('a\u00e7\u00e3o').\n");
        new OpenRecentFileActionListener(file.getAbsolutePath(), "recent.pl").actionPerformed(null);
        assertEquals("recent.pl", tabs.getTabNameAt(tabs.getSelectedTabIndex()));
        // The text as the platform's encoding reads it, with no characters after it.
        assertEquals(read(file), tabs.getSelectedEditorPanel().getEditor().getText());
        // The file just opened is first in the recent list.
        assertEquals(file.getAbsolutePath(),
                RecentFilesSingleton.getInstance().getRecentFilesList().getFirst());
    }

    @Test
    public void aFileThatWasNotReadGetsNoTab() throws Exception {
        final OpenActionListener open = new OpenActionListener();
        open.fileChooser.setCurrentDirectory(FOLDER);
        open.fileChooser.setSelectedFile(new File(FOLDER, "missing.pl"));
        int count = tabs.getTabCount();
        ModalAnswer.press(new Runnable() {
            public void run() {
                try {
                    // The inner press answers the chooser with Open; the outer press answers the
                    // question that follows, since missing.pl does not exist, with No, and no tab
                    // is added.
                    ModalAnswer.press(new Runnable() {
                        public void run() {
                            open.actionPerformed(null);
                        }
                    }, "Open");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, "No");
        assertEquals(count, tabs.getTabCount());

        // Written and then deleted, so only its path remains and opening it from the recent list
        // fails.
        final File gone = write("gone.pl", "g.\n");
        gone.delete();
        Runnable openGone = new Runnable() {
            public void run() {
                new OpenRecentFileActionListener(gone.getAbsolutePath(), "gone.pl").actionPerformed(null);
            }
        };
        ModalAnswer.press(openGone, "No");
        assertEquals(count, tabs.getTabCount());

        // Yes offers the chooser; after that, a message closed with its close control is no Yes.
        ModalAnswer.press(new Runnable() {
            public void run() {
                try {
                    ModalAnswer.press(openGone, "Yes");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, "Cancel");
        // Closing the message with its close control must end the listener without a chooser; join
        // waits at most five seconds, so a thread still alive means it is still waiting.
        Thread opening = new Thread(openGone);
        opening.start();
        ModalAnswer.close(ModalAnswer.showing(MessageWindow.class));
        opening.join(5000);
        assertFalse("no chooser after a closed message", opening.isAlive());
        assertEquals(count, tabs.getTabCount());
    }

    @Test
    public void saveWritesTheTabAndSaveAsOffersAPrologName() throws Exception {
        File file = write("save.pl", "");
        // Marking the panel modified and starring its title copies the state after an edit; saving
        // must write the text and drop the star.
        tabs.addTab("", "save.pl", file.getAbsolutePath());
        EditPanel panel = tabs.getSelectedEditorPanel();
        panel.getEditor().setText("s(1).");
        panel.setModified(true);
        tabs.setTabTitleAt(tabs.getSelectedTabIndex(), "*save.pl");
        new SaveActionListener().actionPerformed(null);
        assertEquals("s(1).", read(file));
        assertEquals("save.pl", tabs.getTabNameAt(tabs.getSelectedTabIndex()));

        // Save As must propose the untitled tab's name plus .pl in the chooser's folder, so
        // pressing Save writes that file and renames the tab.
        new NewActionListener().actionPerformed(null);
        String untitled = tabs.getTabNameAt(tabs.getSelectedTabIndex());
        tabs.getSelectedEditorPanel().getEditor().setText("n(1).");
        final SaveAsActionListener saveAs = new SaveAsActionListener();
        saveAs.fileChooser.setCurrentDirectory(FOLDER);
        ModalAnswer.press(new Runnable() {
            public void run() {
                saveAs.actionPerformed(null);
            }
        }, "Save");
        assertEquals("n(1).", read(new File(FOLDER, untitled + ".pl")));
        assertEquals(untitled + ".pl", tabs.getTabNameAt(tabs.getSelectedTabIndex()));
    }

    @Test
    public void closeAsksForUnsavedTabs() throws Exception {
        new NewActionListener().actionPerformed(null);
        // A modified tab makes closing ask first: Cancel keeps the tab, No closes it without
        // saving.
        tabs.getSelectedEditorPanel().setModified(true);
        int count = tabs.getTabCount();
        Runnable close = new Runnable() {
            public void run() {
                new CloseActionListener().actionPerformed(null);
            }
        };
        ModalAnswer.press(close, "Cancel");
        assertEquals(count, tabs.getTabCount());
        ModalAnswer.press(close, "No");
        assertEquals(count - 1, tabs.getTabCount());

        // After that No, closing the question with its close control keeps the tab.
        new NewActionListener().actionPerformed(null);
        tabs.getSelectedEditorPanel().setModified(true);
        Thread closing = new Thread(close);
        closing.start();
        ModalAnswer.close(ModalAnswer.showing(CloseSaveConfirmationWindow.class));
        closing.join(5000);
        assertEquals(count, tabs.getTabCount());
    }

    @Test
    public void quickPrintSendsTheTabsLinesToThePrintService() throws Exception {
        ByteArrayOutputStream postScript = new ByteArrayOutputStream();
        // Finds a factory that turns printable pages into PostScript and gets a service writing to
        // postScript; [0] expects the runtime to provide at least one such factory.
        final PrintService printer = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0]
                .getPrintService(postScript);
        // With this lookup registered, the default print service and the only listed printer are
        // the in-memory one, so a print through it lands in postScript.
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            public PrintService getDefaultPrintService() {
                return printer;
            }

            public PrintService[] getPrintServices() {
                return new PrintService[] {printer};
            }

            public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
                return getPrintServices();
            }

            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors,
                    AttributeSet attributes) {
                return new MultiDocPrintService[0];
            }
        });
        new NewActionListener().actionPerformed(null);
        tabs.getSelectedEditorPanel().getEditor().setText("p(1).\nq.");
        new QuickPrintActionListener().actionPerformed(null);
        // PostScript carries each drawn line as a hexadecimal string, then its width, x and y in
        // the page's imageable area.
        String printed = postScript.toString("ISO-8859-1");
        // The literal hexadecimal string fixes which drawn line is matched; group 1 captures its x
        // and group 2 its y.
        Matcher first = Pattern.compile("<702831292e> \\S+ (\\S+) (\\S+) S").matcher(printed);
        assertTrue(printed, first.find());
        // An x of 0 means the line starts at the left edge of the imageable area.
        assertEquals(0, Double.parseDouble(first.group(1)), 0);
        assertTrue("the first line starts inside the area, at its top", Double.parseDouble(first.group(2)) > 0
                && Double.parseDouble(first.group(2)) < 15);
        // The other line's hexadecimal string must be drawn as well.
        assertTrue(printed.contains("<712e>"));
    }
}
