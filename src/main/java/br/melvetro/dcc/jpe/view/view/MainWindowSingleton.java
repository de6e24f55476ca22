/*
 * Builds the application's one main frame when the class loads. It applies a look and feel with a
 * fallback, sizes and centres the window from saved preferences, and puts two toolbars above a
 * vertical split of the edit tabs and the answers panel. It then shows the frame and restores the
 * saved divider position. The frame listens to its own resizes to write its size back to the UI
 * preferences, and it exposes the live divider location.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.ExitActionListener;
import br.melvetro.dcc.jpe.view.controller.LookAndFeelManager;
import br.melvetro.dcc.jpe.view.controller.SplitPositionChangeListener;

import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.looks.plastic.theme.Silver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

public class MainWindowSingleton extends JFrame implements ComponentListener {

    /**
     * Created eagerly during class initialization, so the whole UI is built the first time this
     * class is touched.
     */
    private static final MainWindowSingleton instance = new MainWindowSingleton();

    private final JSplitPane splitPane;

    private MainWindowSingleton() {
        super("JPE - Java Prolog Environment");
        try {
            PlasticXPLookAndFeel.setMyCurrentTheme(new Silver());
            UIManager.setLookAndFeel((String) LookAndFeelManager.getExtraLookAndFeel().get(
                    "Plastic XP"));
        } catch (Exception e) {
            // Reached if the Plastic XP setup throws; if the system look and feel also fails,
            // Swing's default stays in place.
            try {
                UIManager.setLookAndFeel(UIManager
                        .getSystemLookAndFeelClassName());
            } catch (Exception e2) {
            }
        }
        // A null size means nothing was saved yet, so the 800x600 default is used.
        Dimension mainWindowDimension = UIPreferencesControllerSingleton.getInstance().getMainWindowSize();
        if (mainWindowDimension != null) {
            setSize(mainWindowDimension);
        } else {
            setSize(800, 600);
        }
        // The clamped copy only feeds the centring maths and the frame is not resized. For a
        // 1280x800 screen and an 800x600 window the location is (240, 100).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize = getSize();
        if (windowSize.width > screenSize.width) {
            windowSize.width = screenSize.width;
        }
        if (windowSize.height > screenSize.height) {
            windowSize.height = screenSize.height;
        }

        setLocation((screenSize.width - windowSize.width) / 2,
                (screenSize.height - windowSize.height) / 2);
        setIconImage(ImageLib.getImage("logo.png"));
        // Closing goes through ExitActionListener instead of Swing closing the frame itself.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new ExitActionListener());
        // Lets componentResized persist every size change.
        addComponentListener(this);

        Container contentPane = getContentPane();
        contentPane.setBackground(Color.white);
        setJMenuBar(MenuBarSingleton.getInstance());

        JPanel panel = new JPanel();
        // Two equal rows: the shortcut toolbar above the querying toolbar.
        panel.setLayout(new GridLayout(2, 1));
        panel.add(ShortCutToolBarSingleton.getInstance(this));
        panel.add(QueryingToolBarSingleton.getInstance());
        contentPane.add(panel, BorderLayout.NORTH);

        AnswersPanelSingleton answersPanel = AnswersPanelSingleton
                .getInstance();
        EditTabsPanelSingleton tabsPanel = EditTabsPanelSingleton
                .getInstance();
        tabsPanel
                .addComponentListener(new SplitPositionChangeListener());
        tabsPanel.loadingOpenedTabs();
        // These minimums limit how far the split divider can be dragged.
        answersPanel.setMinimumSize(new Dimension(100, 50));
        tabsPanel.setMinimumSize(new Dimension(100, 50));
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabsPanel,
                answersPanel);
        splitPane.setOneTouchExpandable(true);
        // A weight of 1 gives all extra height to the tabs panel when the window grows.
        splitPane.setResizeWeight(1d);
        contentPane.add(splitPane, BorderLayout.CENTER);
        // The divider is set after the frame is shown, so the pane has a real height for the 0.75
        // ratio and the min/max bounds.
        setVisible(true);

        int splitPosition = UIPreferencesControllerSingleton.getInstance().getSplitPosition();
        // -1 means no saved position. Otherwise the saved value is clamped: with bounds 50..400, a
        // saved 600 becomes 400.
        if (splitPosition == -1) {
            splitPane.setDividerLocation(.75d);
        } else if (UIPreferencesControllerSingleton.getInstance().getSplitPosition() < splitPane.getMinimumDividerLocation()) {
            splitPane.setDividerLocation(splitPane.getMinimumDividerLocation());
        } else if (UIPreferencesControllerSingleton.getInstance().getSplitPosition() > splitPane.getMaximumDividerLocation()) {
            splitPane.setDividerLocation(splitPane.getMaximumDividerLocation());
        } else {
            splitPane.setDividerLocation(UIPreferencesControllerSingleton.getInstance().getSplitPosition());
        }
    }

    public static MainWindowSingleton getInstance() {
        return instance;
    }

    public int getSplitPosition() {
        return splitPane.getDividerLocation();
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
        // The size is stored on every resize and read back as the starting size on the next run.
        UIPreferencesControllerSingleton.getInstance().setMainWindowSize(getSize());
    }

    public void componentShown(ComponentEvent e) {
    }
}
