/*
 * Starts the whole application once, then drives its tabs panel through the menu action listeners,
 * each called with a null event, and checks text, caret, selection and tab titles. All tests share
 * the tabs singleton, and tabs opened by earlier tests stay open, so each test works from the
 * current tab count or from an editor it just opened with newTab. The Go To test runs its listener
 * on a separate thread because the listener shows a modal window, which ModalAnswer then finds,
 * fills and answers.
 */
package br.melvetro.dcc.jpe.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.melvetro.dcc.jpe.controller.controller.Main;
import br.melvetro.dcc.jpe.view.controller.ClearAnswersActionListener;
import br.melvetro.dcc.jpe.view.controller.CloseActionListener;
import br.melvetro.dcc.jpe.view.controller.CopyActionListener;
import br.melvetro.dcc.jpe.view.controller.CutActionListener;
import br.melvetro.dcc.jpe.view.controller.GoToActionListener;
import br.melvetro.dcc.jpe.view.controller.NewActionListener;
import br.melvetro.dcc.jpe.view.controller.PasteActionListener;
import br.melvetro.dcc.jpe.view.controller.RedoActionListener;
import br.melvetro.dcc.jpe.view.controller.SelectAllActionListener;
import br.melvetro.dcc.jpe.view.controller.UndoActionListener;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor's jobs, through the listeners that the menus and the shortcut bar register.
 */
public class EditorTest {

    /**
     * Shared by every test; its tab count grows as tests open tabs and is never reset.
     */
    private static EditTabsPanelSingleton tabs;

    @BeforeClass
    public static void start() {
        // The application is started before the singleton is fetched, so the tests act on the
        // panel of the running window.
        Main.main(new String[0]);
        tabs = EditTabsPanelSingleton.getInstance();
    }

    /**
     * Relies on the New listener selecting the tab it opens. The caret is put back at 0 so that
     * typing inserts at the start and the first find starts from the top.
     */
    private static JEditorPane newTab(String text) {
        new NewActionListener().actionPerformed(null);
        JEditorPane editor = tabs.getSelectedEditorPanel().getEditor();
        editor.setText(text);
        editor.setCaretPosition(0);
        return editor;
    }

    @Test
    public void newOpensNumberedUntitledTabs() {
        // The new tab lands at index count, right after every tab already open.
        int count = tabs.getTabCount();
        newTab("");
        assertEquals(count + 1, tabs.getTabCount());
        assertTrue(tabs.getTabNameAt(count).startsWith("Untitled "));
        assertTrue(tabs.getSelectedEditorPanel().getEditor().getEditorKit()
                .getViewFactory() instanceof NumberedViewFactory);
    }

    @Test
    public void typingMarksTheTabTypedInAfterATabToItsLeftIsClosed() {
        // Component 0 is the tabbed pane, whose titles carry the "*" mark that getTabNameAt leaves
        // out.
        JTabbedPane pane = (JTabbedPane) tabs.getComponent(0);
        int first = tabs.getTabCount();
        newTab("");
        newTab("");
        JEditorPane last = newTab("p.");
        last.dispatchEvent(new KeyEvent(last, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
                KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_UNDEFINED, '\u0013'));
        assertEquals("Ctrl+S marks nothing", tabs.getTabNameAt(first + 2), pane.getTitleAt(first + 2));
        // Closing the leftmost of the three new tabs shifts the other two left, so the typed-in
        // editor moves from first + 2 to first + 1.
        pane.setSelectedIndex(first);
        new CloseActionListener().actionPerformed(null);
        pane.setSelectedIndex(first + 1);
        // With the caret at 0, 'x' goes in front, giving "xp.". The mark must follow the editor to
        // its new index and must not land on the tab now at first.
        last.dispatchEvent(new KeyEvent(last, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                KeyEvent.VK_UNDEFINED, 'x'));
        assertEquals("xp.", last.getText());
        assertEquals("*" + tabs.getTabNameAt(first + 1), pane.getTitleAt(first + 1));
        assertTrue(pane.getTitleAt(first).startsWith("Untitled "));
    }

    @Test
    public void undoAndRedoTheLastEdits() throws Exception {
        JEditorPane editor = newTab("");
        // Each single-character insert is a separate undoable edit.
        for (int i = 0; i < 25; i++) {
            editor.getDocument().insertString(i, "x", null);
        }
        new UndoActionListener().actionPerformed(null);
        assertEquals(24, editor.getText().length());
        // Only 19 of these 30 undos take effect, so 20 of the 25 edits are undone and 5 characters
        // remain.
        for (int i = 0; i < 30; i++) {
            new UndoActionListener().actionPerformed(null);
        }
        assertEquals("at most 20 edits are undone", 5, editor.getText().length());
        new RedoActionListener().actionPerformed(null);
        assertEquals(6, editor.getText().length());
    }

    @Test
    public void copyCutPasteAndSelectAll() {
        JEditorPane editor = newTab("p(1).");
        new SelectAllActionListener().actionPerformed(null);
        assertEquals("p(1).", editor.getSelectedText());
        new CopyActionListener().actionPerformed(null);
        // Offset 5 is the end of "p(1).", so the paste appends the copied text.
        editor.setCaretPosition(5);
        new PasteActionListener().actionPerformed(null);
        assertEquals("p(1).p(1).", editor.getText());
        editor.select(0, 5);
        new CutActionListener().actionPerformed(null);
        assertEquals("p(1).", editor.getText());
    }

    @Test
    public void findSelectsTheNextOccurrenceAfterTheCaret() {
        // "p(" starts at 0 and 6, and at 17 inside "q :- p(X)." (which itself starts at 12). Each
        // call searches from after the current selection.
        JEditorPane editor = newTab("p(1).\np(2).\nq :- p(X).");
        tabs.selectWordSelectedTab("p(");
        assertEquals(0, editor.getSelectionStart());
        tabs.selectWordSelectedTab("p(");
        assertEquals(6, editor.getSelectionStart());
        tabs.selectWordSelectedTab("p(");
        assertEquals(17, editor.getSelectionStart());
        try {
            tabs.selectWordSelectedTab("p(");
            throw new AssertionError("no further occurrence");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void goToLinePutsTheCaretAtTheLineStart() throws Exception {
        JEditorPane editor = newTab("p(1).\np(2).\nq :- p(X), X > 1.\nr(a).");
        tabs.goToSelectedTab(3);
        assertEquals(12, editor.getCaretPosition());
        tabs.goToSelectedTab(1);
        assertEquals(0, editor.getCaretPosition());
        try {
            tabs.goToSelectedTab(5);
            throw new AssertionError("line 5 does not exist");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    /**
     * The timeout bounds the focus-polling loops below, which have no limit of their own.
     */
    @Test(timeout = 30000)
    public void goToWindowTakesEveryDigitOfTheLine() throws Exception {
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < 10001; i++) {
            lines.append("x.\n");
        }
        JEditorPane editor = newTab(lines.toString());
        // The listener blocks while its modal window shows, so it runs off the test thread.
        Thread going = new Thread(new Runnable() {
            public void run() {
                new GoToActionListener().actionPerformed(null);
            }
        });
        going.start();
        Window window = ModalAnswer.showing(GoToWindow.class);
        final JFormattedTextField line = (JFormattedTextField) ModalAnswer.find((Container) window,
                JFormattedTextField.class);
        final AbstractButton ok = ModalAnswer.find((Container) window, "OK");
        // The user types the line in the field, then clicks OK, which takes the focus.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                line.requestFocusInWindow();
            }
        });
        // Focus requests take effect asynchronously, so the test polls until the field owns the
        // focus.
        while (!line.isFocusOwner()) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Moving the focus to OK makes the formatted field commit its text on focus loss,
                // as a user's click on OK would.
                line.setText("10001");
                ok.requestFocusInWindow();
            }
        });
        while (!ok.isFocusOwner()) {
            Thread.sleep(50);
        }
        ModalAnswer.press(window, "OK");
        // Joining ensures the listener has moved the caret before the assertion.
        going.join();
        assertEquals(10000 * 3, editor.getCaretPosition());
    }

    @Test
    public void clearAnswersEmptiesThePanel() {
        AnswersPanelSingleton.getInstance().appendText("\n?- p(X).\nX = 1");
        new ClearAnswersActionListener().actionPerformed(null);
        assertEquals("", AnswersPanelSingleton.getInstance().getText());
    }
}
