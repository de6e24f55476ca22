/*
 * Shows a modal About dialog made of a banner image, site and version lines, a scrolling credits
 * block, supporter and trademark notes, and an OK button that disposes the dialog. Headings and
 * notes come from LanguageControllerSingleton.getMessage, so they follow the language active when
 * the dialog is built. Everything happens in the constructor. The dialog is modal and is made
 * visible last, so the constructor only returns once the dialog has closed.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class About extends JDialog implements ActionListener
{
    /**
     * The main window owns this dialog, and being modal it blocks input to that window while open.
     */
    public About()
    {
        super(MainWindowSingleton.getInstance(), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.about), true);

        JLabel jPEAboutBanner = new JLabel(ImageLib.JPE_ABOUT_BANNER);
        // Swing renders label text that starts with <html> as HTML, which makes the bold headings
        // and line breaks work; only the headings are localized, and the values after them are
        // fixed in the string.
        JLabel siteAndVersion = new JLabel
        (
            "<html>" +
            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutOfficialSite) + ":</b> http://jpe.example <br>" +
            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutVersion) + ":</b> 1.0.0 alpha</font> <br>" +
            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutTeam) + ":</b>" +
            "</html>",
            SwingConstants.CENTER
        );
        // The runs of line breaks before and after the names pad the credits above and below
        // inside the ScrollableLabel.
        ScrollableLabel authors = new ScrollableLabel
        (
            "<html>" +

            "<br><br><br><br><br><br>" +
            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutAuthors) + ":</b><br>" +
            "Marcos A. Ferreira<br>" +
            "Helena R. Duarte<br>" +
            "Rafael S. Moura<br>" +

            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutManagersAnalystsAndArchitects) + ":</b><br>" +
            "Helena R. Duarte<br>" +
            "Rafael S. Moura<br>" +

            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutSupervisors) + ":</b><br>" +
            "Marcos A. Ferreira<br>" +
            "Beatriz L. Nogueira<br>" +

            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutSystemDevelopers) + ":</b><br>" +
            "Tiago H. Barros<br>" +

            "<b>" + LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutPrototypeDevelopers) + ":</b><br>" +
            "Otavio N. Ramos<br>" +
            "Bruno Castelo<br>" +

            "<br>" +
            "<br>" +
            "<br>" +
            "</html>");
        JLabel supportedBy = new JLabel
        (
            "<html>" +
            LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutSupportedBy) + ":</font><br>" +
            "<font size=2>" +
            "<b>UFRJ:</b> http://www.melvetro.br<br>" +
            "<b>DCC:</b> http://www.dcc.ufrj.br<br>" +
            "<b>FOOOD\u2019s Icons:</b> http://www.foood.net" +
            "</font>" +
            "</html>",
            SwingConstants.CENTER
            );
            JLabel trademarks = new JLabel
            (
            "<html>" +
            "<font size=2>" +
            LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutTrademarkJava) + " " +
            LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutTrademarkSWIProlog) + " " +
            LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutTrademarkFOOODs) +
            "</font>" +
            "</html>",
            SwingConstants.CENTER
            );
            Button ok = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutOK), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.aboutOKTip));

            // OK is the only component wired to this listener, so actionPerformed needs no source
            // check.
            ok.addActionListener(this);

            Container contentPane = this.getContentPane();
            contentPane.setLayout(new FormLayout("4dlu, 20dlu, 50dlu, 40dlu, 50dlu, 20dlu, 4dlu", "4dlu, 85dlu, 25dlu, 5dlu, 40dlu, 5dlu, 35dlu, 60dlu, pref, 4dlu" ));
            CellConstraints cc = new CellConstraints();
            // Each text block spans columns 2 to 6, the full content width between the margins.
            contentPane.add(jPEAboutBanner, cc.xywh(2, 2, 5, 1));
            contentPane.add(siteAndVersion, cc.xywh(2, 3, 5, 1));
            contentPane.add(authors, cc.xywh(2, 5, 5, 1));
            contentPane.add(supportedBy, cc.xywh(2, 7, 5, 1));
            contentPane.add(trademarks, cc.xywh(2, 8, 5, 1));
            // OK sits alone in the 40dlu middle column; the columns on each side are equal, so the
            // button is centred under the blocks.
            contentPane.add(ok, cc.xy(4, 9));

            // Enter triggers OK and closes the dialog.
            this.getRootPane().setDefaultButton(ok);
            // The dialog is sized from the fixed dlu layout before it is locked against resizing
            // and centred on the main window, so the centring uses the packed size.
            this.pack();
            this.setResizable(false);

            this.setLocationRelativeTo(this.getParent());

            // The dialog is modal, so this call returns only after dispose.
            this.setVisible(true);
    }
    
    /**
     * Only OK reaches here; disposing the dialog releases it and lets the blocked constructor
     * return.
     */
    public void actionPerformed(ActionEvent e)
    {
        // OK
        this.dispose();
    }
}
