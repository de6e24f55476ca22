/*
 * Shows a modal dialog that lets the user pick one code from a collection of JPECodeVO objects,
 * previewing the description and code text of the clicked entry. The constructor builds the layout
 * and fills the list with the names, keeping a name-to-object map. It then calls setVisible(true),
 * and because the dialog is modal that call blocks until the dialog is disposed. Callers read
 * getSelectedCode() after the constructor returns: it holds the chosen name after OK, Enter or a
 * double-click, and null after Cancel or closing the window.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class SelectionWindow extends JDialog implements ActionListener, MouseListener {

    // Atributos GUI
    private Button buttonOK;

    private Button buttonCancel;

    // Atributos
    private String selectedCode;

    // Atributos GUI - "Interior"
    private JList listCodes;

    private JTextArea textAreaCode;

    private JScrollPane scrollPaneCode;

    private JTextArea textAreaDescription;

    private JScrollPane scrollPaneDescription;

    /**
     * Maps each list entry's name back to its value object; with duplicate names the last one put
     * wins, so every row with that name previews the same object.
     */
    private Map codesMap;

    /**
     * codes must hold only JPECodeVO instances, or the cast in the loop throws ClassCastException;
     * an empty collection gives an empty list, and OK then only shows the no-selection message.
     */
    public SelectionWindow(Collection codes) {
        super(MainWindowSingleton.getInstance(), LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selection), true);

        Container container = getContentPane();
        // Nine columns and thirteen rows; the 4dlu tracks are gaps, so components sit in even
        // rows, the list spans columns 2-3 and the previews span columns 5-8.
        container
                .setLayout(new FormLayout(
                        "4dlu, 80dlu, 15dlu, 4dlu, 21dlu, 30dlu, 40dlu, 85dlu, 4dlu",

                        "4dlu, pref, 4dlu, pref, 4dlu, 40dlu, 4dlu, pref, 4dlu, 60dlu,"
                                + " 4dlu, pref, 4dlu"));
        CellConstraints cc = new CellConstraints();

        JLabel selectCodesLabel = new JLabel(LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selectionSelect));
        container.add(selectCodesLabel, cc.xyw(2, 2, 2));

        // Seção de seleção dentro de um JList com JScrollPane

        codesMap = new HashMap();

        DefaultListModel listModel = new DefaultListModel();
        for (Iterator iter = codes.iterator(); iter.hasNext();) {
            JPECodeVO codeVO = (JPECodeVO) iter.next();
            listModel.addElement(codeVO.getName());
            codesMap.put(codeVO.getName(), codeVO);
        }

        listCodes = new JList(listModel);
        listCodes.addMouseListener(this);
        listCodes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPaneListCodes = new JScrollPane(listCodes);
        scrollPaneListCodes.setWheelScrollingEnabled(true);
        // xywh(2, 4, 2, 7) covers rows 4 through 10, so the list runs alongside both the
        // description and the code areas.
        container.add(scrollPaneListCodes, cc.xywh(2, 4, 2, 7,
                CellConstraints.FILL, CellConstraints.FILL));

        // Seção de prévias com JTextArea e JScrollPane

        JLabel previewsLabel = new JLabel(LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selectionPreviews));
        container.add(previewsLabel, cc.xyw(5, 2, 4));

        JLabel descriptionLabel = new JLabel(LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selectionDescription));
        container.add(descriptionLabel, cc.xyw(5, 4, 4));

        textAreaDescription = new JTextArea();
        // Lines are not wrapped, so long lines scroll horizontally inside the scroll pane instead
        // of breaking.
        textAreaDescription.setLineWrap(false);
        textAreaDescription.setWrapStyleWord(false);
        textAreaDescription.setEditable(false);
        scrollPaneDescription = new JScrollPane(textAreaDescription);
        scrollPaneDescription.setWheelScrollingEnabled(true);
        container.add(scrollPaneDescription, cc.xyw(5, 6, 4,
                CellConstraints.FILL, CellConstraints.FILL));

        JLabel codeLabel = new JLabel(LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selectionCode));
        container.add(codeLabel, cc.xyw(5, 8, 4));

        textAreaCode = new JTextArea();
        textAreaCode.setLineWrap(false);
        textAreaCode.setWrapStyleWord(false);
        textAreaCode.setEditable(false);
        scrollPaneCode = new JScrollPane(textAreaCode);
        scrollPaneCode.setWheelScrollingEnabled(true);
        container.add(scrollPaneCode, cc.xyw(5, 10, 4, CellConstraints.FILL,
                CellConstraints.FILL));

        // Seção de botões

        buttonOK = new Button(LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selectionOK),
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.selectionOKTip));
        buttonOK.addActionListener(this);
        container.add(buttonOK, cc.xyw(3, 12, 3));

        buttonCancel = new Button(LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.selectionCancel),
                LanguageControllerSingleton
                        .getMessage(LanguageControllerSingleton.selectionCancelTip));
        buttonCancel.addActionListener(this);
        container.add(buttonCancel, cc.xy(7, 12));
        // Pressing Enter in the dialog triggers OK, which goes through selectionAction just like a
        // click on the button.
        getRootPane().setDefaultButton(buttonOK);

        pack();
        setResizable(false);
        // Centers the dialog over its owning main window; this comes after pack() so the final
        // size is already known.
        setLocationRelativeTo(this.getParent());
        setVisible(true);
    }

    /**
     * Stores the list's current value before checking it, so after an OK with nothing selected
     * selectedCode is null; the error message leaves the dialog open for another try.
     */
    private void selectionAction() {
        selectedCode = (String) listCodes.getSelectedValue();
        if (selectedCode == null) {
            new MessageWindow(
                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.selectionNoSelection1),
                    LanguageControllerSingleton
                            .getMessage(LanguageControllerSingleton.selectionNoSelection2),
                    MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
        } else {
            this.dispose();
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonOK) {
            selectionAction();
        } else if (e.getSource() == buttonCancel) {
            // Cancel leaves selectedCode as it was, which is null, because any earlier non-null
            // choice would already have closed the dialog.
            this.dispose();
        }
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public void mouseClicked(MouseEvent e) {
        // The first click of a double-click arrives with a count of 1, so the previews are already
        // filled before the second click confirms the choice.
        if (e.getClickCount() == 2) {
            selectionAction();
        } else {
            JPECodeVO code = (JPECodeVO) codesMap.get(listCodes
                    .getSelectedValue());
            // code is null when the click leaves nothing selected, so the previews keep their last
            // text.
            if (code != null) {
                textAreaDescription.setText(code.getDescription());
                textAreaCode.setText(code.getCode());
                // Moves the caret to the start so the code area scrolls back to its first line for
                // each newly shown entry.
                textAreaCode.setCaretPosition(0);
            }
        }
    }

    /**
     * The remaining MouseListener methods are required by the interface and do nothing.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

}
