package br.melvetro.dcc.jpe.view.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs an action that opens a modal window, then presses one of that window's
 * buttons, or closes it, as a user would.
 */
public class ModalAnswer {

    /**
     * @return the texts of the window's labels, one a line.
     */
    public static String press(Runnable action, String buttonText) throws Exception {
        Thread thread = new Thread(action);
        thread.start();
        String labels = press(buttonText);
        thread.join(10000);
        return labels;
    }

    /**
     * Presses the button of the newest showing dialog that has one with that text.
     *
     * @return the texts of the window's labels, one a line.
     */
    public static String press(String buttonText) throws Exception {
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = windows.length - 1; w >= 0; w--) {
                if (windows[w] instanceof JDialog && windows[w].isShowing()
                        && find(windows[w], buttonText) != null) {
                    return press(windows[w], buttonText);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No window with a '" + buttonText + "' button");
    }

    /**
     * @return the texts of the window's labels, one a line.
     */
    public static String press(Window window, String buttonText) throws Exception {
        final AbstractButton button = find(window, buttonText);
        StringBuffer labels = new StringBuffer();
        collectLabels(window, labels);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        return labels.toString();
    }

    /**
     * Runs an action that shows a message, and presses the message's OK.
     *
     * @return the texts of the message's labels, one a line.
     */
    public static String message(Runnable action) throws Exception {
        new Thread(action).start();
        return press(showing(MessageWindow.class), "OK");
    }

    /** Waits for a showing window of the type. */
    public static Window showing(Class type) throws Exception {
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = windows.length - 1; w >= 0; w--) {
                if (type.isInstance(windows[w]) && windows[w].isShowing()) {
                    return windows[w];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No " + type.getName() + " window");
    }

    /** Closes the window with its title bar's close control. */
    public static void close(final Window window) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            }
        });
    }

    /** The first component of the type in the container, depth first. */
    public static Component find(Container container, Class type) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AbstractButton find(Container container, String text) {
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
