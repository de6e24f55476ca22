/*
 * Writes a previous session's preferences and an open file, then starts the application once and
 * checks that the window restores them. It also checks that moving the divider is persisted, that
 * About shows its labels and stops its scrolling, and that Exit asks first. The exit test installs
 * a SecurityManager that turns System.exit into a SecurityException, so the test JVM keeps running
 * and the exit can be detected. That manager is removed in a finally block. The files involved
 * live in the working directory.
 */
package br.melvetro.dcc.jpe.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.melvetro.dcc.jpe.controller.controller.Main;
import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.model.controller.persistance.UserPreferencesPersistanceManager;
import br.melvetro.dcc.jpe.model.model.preferences.UIPreferencesSingleton;
import br.melvetro.dcc.jpe.view.controller.ExitActionListener;
import br.melvetro.dcc.jpe.view.controller.RecentFilesSingleton;

import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Start, About and Exit, with the preferences that a session leaves to the next one.
 */
public class StartTest {

    /**
     * Absolute path of start.pl, stored as both the open tab and the recent file, and compared
     * against the stored paths later.
     */
    private static File file;

    /**
     * Filled with text that is not a serialized list, to check that the start leaves such a file
     * unchanged.
     */
    private static final File CODES = new File("nonNativeCodes.ser");

    private static final String UNREADABLE = "not a list of codes";

    @BeforeClass
    public static void lastSession() throws Exception {
        // Removes any stored UI preferences first, so the values set below are the ones the start
        // sees.
        new File("User_preferences", "UIData.ser").delete();
        FileWriter codes = new FileWriter(CODES);
        codes.write(UNREADABLE);
        codes.close();
        file = new File("start.pl").getAbsoluteFile();
        FileWriter writer = new FileWriter(file);
        writer.write("s(1).\n");
        writer.close();
        UIPreferencesControllerSingleton preferences = UIPreferencesControllerSingleton.getInstance();
        preferences.setOpenedTabFiles(new LinkedList(Arrays.asList(file.getPath())));
        preferences.setRecentFiles(new LinkedList(Arrays.asList(file.getPath())));
        preferences.setQueries(Arrays.asList("s(X)."));
        preferences.setMainWindowSize(new Dimension(700, 500));
        preferences.setSplitPosition(200);
        // The preferences must be set before the start, which reads them.
        Main.main(new String[0]);
    }

    private static JSplitPane splitPane() {
        // Component 1 of the content pane is the split pane.
        return (JSplitPane) MainWindowSingleton.getInstance().getContentPane().getComponent(1);
    }

    @Test
    public void startRestoresTheLastSession() {
        MainWindowSingleton window = MainWindowSingleton.getInstance();
        assertTrue(window.isShowing());
        // Four menus; the fourth, index 3, holds About.
        assertEquals(4, window.getJMenuBar().getMenuCount());
        assertEquals(new Dimension(700, 500), window.getSize());
        // A window manager may still adjust the frame after it is shown.
        assertEquals(200, window.getSplitPosition(), 10);
        EditTabsPanelSingleton tabs = EditTabsPanelSingleton.getInstance();
        assertEquals("start.pl", tabs.getTabNameAt(0));
        assertEquals("s(1).\n", tabs.getEditorPanelAt(0).getEditor().getText());
        // Component 0 of the querying tool bar is the query history box, restored from the stored
        // queries.
        JComboBox history = (JComboBox) QueryingToolBarSingleton.getInstance().getComponent(0);
        assertEquals("s(X).", history.getItemAt(0));
        assertEquals(file.getPath(), RecentFilesSingleton.getInstance().getRecentFilesList().getFirst());
    }

    @Test
    public void anUnreadableListOfCodesIsLeftAsItIs() throws Exception {
        // The start must not rewrite or delete the unreadable file; the test then removes it.
        assertEquals(UNREADABLE, new String(Files.readAllBytes(CODES.toPath())));
        CODES.delete();
    }

    @Test
    public void movedDividerIsStored() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                splitPane().setDividerLocation(150);
            }
        });
        // The window stores its preferences on the event thread, file by file.
        int stored = -1;
        // Polls for up to 50 tries at 100 ms each, about 5 s. A missing preferences file counts as
        // -1 and keeps the loop going.
        for (int i = 0; i < 50 && stored != 150; i++) {
            Thread.sleep(100);
            UIPreferencesSingleton preferences = UserPreferencesPersistanceManager.getInstance().load();
            stored = preferences == null ? -1 : preferences.getSplitPosition();
        }
        assertEquals(150, stored);
    }

    @Test
    public void aboutShowsTheAboutWindow() throws Exception {
        final JMenuItem about = MenuBarSingleton.getInstance().getMenu(3).getItem(0);
        // The click runs on another thread because the About window is modal; its OK is pressed
        // and its labels are returned.
        String labels = ModalAnswer.press(new Runnable() {
            public void run() {
                about.doClick();
            }
        }, "OK");
        assertTrue(labels, labels.contains("1.0.0 alpha"));
        // The authors stop scrolling once the window is gone.
        Thread.sleep(500);
        // After a short wait, no thread may have a frame in ScrollableLabel or any of its nested
        // classes, whose names share that prefix.
        Thread[] threads = Thread.getAllStackTraces().keySet().toArray(new Thread[0]);
        for (int i = 0; i < threads.length; i++) {
            StackTraceElement[] stack = threads[i].getStackTrace();
            for (int f = 0; f < stack.length; f++) {
                assertFalse(stack[f].getClassName().startsWith(ScrollableLabel.class.getName()));
            }
        }
    }

    @Test
    public void exitStoresTheOpenTabsAndEnds() throws Exception {
        // A one-element array, so the anonymous Runnable can record the exit.
        final boolean[] exited = new boolean[1];
        // Every other permission is allowed; only exit is turned into an exception, which the
        // Runnable catches as proof of exit.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        Runnable exit = new Runnable() {
            public void run() {
                try {
                    new ExitActionListener().actionPerformed(null);
                } catch (SecurityException e) {
                    exited[0] = true;
                }
            }
        };
        try {
            ModalAnswer.press(exit, "Yes");
            assertTrue(exited[0]);
            // The next question, closed with its close control, is no Yes.
            exited[0] = false;
            // The second question is dismissed with the window's close control, which must not
            // count as Yes.
            Thread exiting = new Thread(exit);
            exiting.start();
            ModalAnswer.close(ModalAnswer.showing(ExitConfirmationWindow.class));
            exiting.join(5000);
        } finally {
            // Restored even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        assertFalse(exited[0]);
        // The stored open tabs must list only start.pl's path.
        assertEquals(Arrays.asList(file.getPath()),
                UserPreferencesPersistanceManager.getInstance().load().getOpenedTabFiles());
    }
}
