package br.melvetro.dcc.jpe.view.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs an action that opens a modal window, then presses one of that window's
 * buttons, as a user would.
 */
public class ModalAnswer {

    /**
     * @return the texts of the window's labels, one a line.
     */
    public static String press(Runnable action, String buttonText) throws Exception {
        Thread thread = new Thread(action);
        thread.start();
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w] instanceof JDialog && windows[w].isShowing()) {
                    final AbstractButton button = find(windows[w], buttonText);
                    if (button != null) {
                        StringBuffer labels = new StringBuffer();
                        collectLabels(windows[w], labels);
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                button.doClick();
                            }
                        });
                        thread.join(10000);
                        return labels.toString();
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No window with a '" + buttonText + "' button");
    }

    private static AbstractButton find(Container container, String text) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof AbstractButton
                    && text.equals(((AbstractButton) children[i]).getText())) {
                return (AbstractButton) children[i];
            }
            if (children[i] instanceof Container) {
                AbstractButton found = find((Container) children[i], text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectLabels(Container container, StringBuffer labels) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JLabel) {
                labels.append(((JLabel) children[i]).getText()).append('\n');
            } else if (children[i] instanceof Container) {
                collectLabels((Container) children[i], labels);
            }
        }
    }
}
