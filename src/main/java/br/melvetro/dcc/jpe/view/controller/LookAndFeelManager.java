/*
 * Builds static maps from display names to Swing look-and-feel class names, each filled once when
 * the class loads. One map comes from the look-and-feels installed in the running environment and
 * one from four fixed JGoodies look-and-feels; a third map holds four Plastic color theme objects.
 * The two getters return the name-to-class-name maps themselves, the same object on each call.
 */
package br.melvetro.dcc.jpe.view.controller;

import com.jgoodies.looks.plastic.theme.BrownSugar;
import com.jgoodies.looks.plastic.theme.DarkStar;
import com.jgoodies.looks.plastic.theme.DesertBlue;
import com.jgoodies.looks.plastic.theme.DesertBluer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.UIManager;

public final class LookAndFeelManager {

    /**
     * Filled from UIManager. It is a HashMap, so its iteration order is not fixed, and two
     * installed entries with the same name keep only the later class name.
     */
    private static final Map SYSTEM_LEF_CLASS_NAMES;

    static {
        SYSTEM_LEF_CLASS_NAMES = new HashMap();
        UIManager.LookAndFeelInfo[] aLookAndFeels = UIManager
                .getInstalledLookAndFeels();
        for (int iNumInstalledLookAndFeel = 0; iNumInstalledLookAndFeel < aLookAndFeels.length; iNumInstalledLookAndFeel++) {
            SYSTEM_LEF_CLASS_NAMES.put(
                    aLookAndFeels[iNumInstalledLookAndFeel].getName(),
                    aLookAndFeels[iNumInstalledLookAndFeel].getClassName());
        }
    }

    private static final Map JGOODIES_LEF_CLASS_NAMES;

    static {
        // LinkedHashMap keeps insertion order, so iteration yields these four in the order
        // written.
        JGOODIES_LEF_CLASS_NAMES = new LinkedHashMap();
        JGOODIES_LEF_CLASS_NAMES.put("Ext Windows XP L&F",
                "com.jgoodies.looks.windows.ExtWindowsLookAndFeel");
        JGOODIES_LEF_CLASS_NAMES.put("Plastic",
                "com.jgoodies.looks.plastic.PlasticLookAndFeel");
        JGOODIES_LEF_CLASS_NAMES.put("Plastic 3D",
                "com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
        JGOODIES_LEF_CLASS_NAMES.put("Plastic XP",
                "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
    }

    private static final Map JGOODIES_LEF_COLOR_THEMES;

    static {
        // Maps a name to a theme instance; each theme is created here once and then shared.
        JGOODIES_LEF_COLOR_THEMES = new LinkedHashMap();
        JGOODIES_LEF_COLOR_THEMES.put("Brown Sugar", new BrownSugar());
        JGOODIES_LEF_COLOR_THEMES.put("Dark Star", new DarkStar());
        JGOODIES_LEF_COLOR_THEMES.put("Desert Blue", new DesertBlue());
        JGOODIES_LEF_COLOR_THEMES.put("Desert Bluer", new DesertBluer());
    }

    private LookAndFeelManager() {
    }

    public static Map getExtraLookAndFeel() {
        return JGOODIES_LEF_CLASS_NAMES;
    }

    public static Map getSystemInstaledLookAndFeel() {
        return SYSTEM_LEF_CLASS_NAMES;
    }

}
