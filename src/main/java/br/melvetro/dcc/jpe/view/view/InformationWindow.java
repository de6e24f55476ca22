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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

/**
 * Modal dialog that shows itself from its constructors; they return only after the dialog is
 * disposed, so callers read getAnswer, getJPECodeName, getJPECodeDescription and
 * getJPECodeAttributes afterward. Closing the window without a button leaves answer at 0.
 */
public class InformationWindow extends JDialog
implements ActionListener, MouseListener
{
	/**
	 * JPE Code name of the JPECodeVO that
	 * represents an instrumentations Point.
	 */
	private JTextField textFieldName;

	/**
	 * JPE Code description of the JPECodeVO that
	 * represents an instrumentations Point.
	 */
	private JTextArea textAreaDescription;

	/**
	 * A Collection of Collections.<br>
	 * Each internal Collection represents a tuple of information of an argument
	 * of the JPE Code that represents an instrumentations Point.<br>
	 * It contains only elements of type <code>List</code>.<br>
	 * The first List element represents the argument name, while
	 * the second one is a String that represents the type. The
	 * possible types are "List", "Functor", "Constant" or empty.
	 */
	private Collection attributes;

	/** List containing JPE Code to pick one for association with VO. */
	private JList listCode;

	/** "Cancel" button */
	private Button buttonCancel;

	/** "Okay" button */
	private Button buttonOK;

	/** The information query answer: OK or Cancel.
	 *  @see #ANSWER_OK
	 *  @see #ANSWER_CANCEL
	 */
	private int answer;

	/** Constant that indicates that the user clicked the "Okay" button. */
	public final static int ANSWER_OK = 1;

	/** Constant that indicates that the user clicked the "Cancel" button. */
	public final static int ANSWER_CANCEL = 2;

	/** The table containing the attributes of the JPE Code. */
	private JTable tableAttributes;

	/** Model of the attributes table. */
	private AttributesTableModel tableModel;

	/** The JPE Code to be parsed. */
	private String code;

	/**
	 * Creates a new instance of InformationWindow,
	 * setting the description.
	 * @param information The JPECodeVO containing the information for this dialog.
	 * @param code The JPE code to pick the starting line from.
	 */
	public InformationWindow(JPECodeVO information, String code)
	{
		super(MainWindowSingleton.getInstance(), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.information), true);
		createWindow(code);
		// Must follow createWindow, which creates the text area; information must not be null.
		setJPECodeDescription(information.getDescription());
		setLocationRelativeTo(getParent());
		setVisible(true);
	}

	/**
	 * Creates a new instance of InformationWindow, setting nothing. To set
	 * parameters, the available methods are to be used.
	 * @param code The JPE code to pick the starting line from.
	 */
	public InformationWindow(String code)
	{
		super(MainWindowSingleton.getInstance(), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.information), true);
		createWindow(code);
		setLocationRelativeTo(getParent());
		setVisible(true);
	}

	/**
	 * Actually creates the window. To be used by the constructors.
	 * @param code   The JPE code that represents the instrumentations Point intended to be added.
	 */
	private void createWindow(String code)
	{
		// Initialization
		attributes = new ArrayList();
		// Kept for setParsedInformation, which scans this text around the clicked line.
		this.code = code;
		Container pane = getContentPane();

		// Default GUI
		pane.setLayout(new FormLayout(
			"4dlu, 60dlu, 40dlu, 15dlu, 5dlu, 15dlu, 40dlu, 60dlu, 4dlu",
			"4dlu, pref, 2dlu, pref, 4dlu, pref, 2dlu, 63dlu, 4dlu, pref, 2dlu, 50dlu, 4dlu, pref, 4dlu"));
		CellConstraints cc = new CellConstraints();

		// Adds Name of JPE Code
		pane.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationName)), cc.xyw(2, 2, 3));
		textFieldName = new JTextField();
		// The name is never typed; it is set only by parsing a clicked line.
		textFieldName.setEditable(false);
		pane.add(textFieldName, cc.xyw(2, 4, 3));

		// Adds information about the instrumentations attributes
		pane.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributes)), cc.xyw(2, 6, 3));
		tableModel = new AttributesTableModel();
		tableAttributes = new JTable(tableModel);
		tableModel.addColumn(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesName));
		tableModel.addColumn(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesType));
		// Column 1 is the type column and exists only after both addColumn calls above.
		TableColumn column = tableAttributes.getColumnModel().getColumn(1);
		JComboBox comboBox = new JComboBox();
		comboBox.addItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesConstant));
		comboBox.addItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesFunctor));
		comboBox.addItem(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesList));
		column.setCellEditor(new DefaultCellEditor(comboBox));
		JScrollPane sp = new JScrollPane(tableAttributes);
		sp.setWheelScrollingEnabled(true);
		pane.add(sp, cc.xywh(2, 8, 3, 1, "FILL, FILL"));

		// Adds description
		pane.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationDescription)), cc.xyw(6, 2, 3));
		textAreaDescription = new JTextArea();
		textAreaDescription.setLineWrap(true);
		textAreaDescription.setWrapStyleWord(true);
		sp = new JScrollPane(textAreaDescription);
		sp.setWheelScrollingEnabled(true);
		pane.add(sp, cc.xywh(6, 4, 3, 5, "FILL, FILL"));

		// Adds List with JPE code
		pane.add(new JLabel(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationSelectStartingLine)), cc.xyw(2, 10, 7));
		DefaultListModel listModel = new DefaultListModel();
		// StringTokenizer drops empty tokens, so blank lines are not listed and list positions
		// count only non-empty lines; with \r\n text each entry keeps its trailing \r.
		StringTokenizer tokens = new StringTokenizer(code, "\n");
		while(tokens.hasMoreTokens()) listModel.addElement(tokens.nextToken());
		listCode = new JList(listModel);
		listCode.addMouseListener(this);
		pane.add(new JScrollPane(listCode), cc.xyw(2, 12, 7, "FILL, FILL"));

		// Adds OK button
		buttonOK = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationOK),
							  LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationOKTip));
		buttonOK.addActionListener(this);
		pane.add(buttonOK, cc.xy(3, 14));

		// Adds Cancel button
		buttonCancel = new Button(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationCancel),
								  LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationCancelTip));
		buttonCancel.addActionListener(this);
		pane.add(buttonCancel, cc.xy(7, 14));

		// Displays
		getRootPane().setDefaultButton(buttonOK);
		setResizable(false);
		pack();
	}

	/**
	 * Returns the description of the JPECode.
	 */
	public String getJPECodeDescription()
	{
		return textAreaDescription.getText();
	}

	/**
	 * Sets the description of the JPECode.
	 */
	private void setJPECodeDescription(String description)
	{
		textAreaDescription.setText(description);
	}

	/**
	 * Returns the name of the JPECode.
	 */
	public String getJPECodeName()
	{
		return textFieldName.getText();
	}

	/**
	 * Sets the name of the JPECode.
	 */
	private void setJPECodeName(String name)
 	{
		textFieldName.setText(name);
	}

	/**
	 * Returns the collection of attributes of the JPECode.
	 */
	public Collection getJPECodeAttributes()
	{
		return attributes;
	}

	/**
	 * Sets the collection of attributes of the JPECode.
	 */
	private void setJPECodeAttributes(Collection _attributes)
	{
		this.attributes = _attributes;
		// The collection must be a List, as the table model takes one.
		tableModel.setData((List)_attributes);
	}

	/**
	 * Reacts to user click on buttons ("OK" and "Cancel").
	 * @param e the ActionEvent generated.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == buttonCancel)
		{
			answer = ANSWER_CANCEL;
			dispose();
		}
		else if(e.getSource() == buttonOK)
		{
			String jpeCodeName = getJPECodeName();
			String jpeCodeDescription = getJPECodeDescription();
			// Checks run in order and the first failing one shows a message and keeps the dialog
			// open. The name's first character must be unchanged by toLowerCase: "add" and "_x"
			// pass, "Add" fails.
			if(jpeCodeName == null || jpeCodeName.trim().length() == 0) new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationNameMustHave), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationFillCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			else if(jpeCodeName.startsWith(jpeCodeName.substring(0, 1).toLowerCase()) == false) new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationNameLowerCase), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationFillCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			else if(attributes.size() == 0) new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesAtLeastOne), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationFillCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			else if(attributesAreValid(attributes) == 2) new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesCompleteCorrectely), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationFillCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			else if(attributesAreValid(attributes) == 3) new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationAttributesDiferentNames), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationFillCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			else if(jpeCodeDescription == null || jpeCodeDescription.trim().length() == 0) new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationDescriptionMustHave), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationFillCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			else
			{
				// Only valid data answers OK, so closing the window after a message does not.
				answer = ANSWER_OK;
				dispose();
			}
		}
	}

	/**
	 * Checks if attributes are valid, that is, if every name and type is filled
	 * (no empty Strings) and no two attributes share a name. Returns 1 if valid,
	 * 2 if some value is empty and 3 if there are duplicated names.
	 */
	protected int attributesAreValid(Collection attributes)
	{
		// Values are read as one flat sequence alternating name, type, name, type, so each tuple
		// must hold exactly two entries. Only names are checked for duplicates, and each value is
		// checked for emptiness as it is reached, so whichever problem comes first decides the
		// result. Example: [[a, List], [a, Constant]] gives 3; [[a, ""]] gives 2.
		boolean nameTerm = true;
		// names already seen
		List attributeNames = new ArrayList();
		for(Iterator i = attributes.iterator(); i.hasNext(); )
		{
			for(Iterator j = ((Collection)i.next()).iterator(); j.hasNext(); )
			{
				String attribute = (String)j.next();
				if(attribute == null || attribute.trim().length() == 0)
				{
					return 2;
				}
				else if(nameTerm)
				{
					// a name already in attributeNames is a duplicated attribute
					if(attributeNames.contains(attribute))
						return 3;
					else
						attributeNames.add(attribute);
				}
				nameTerm = nameTerm ? false : true;
			}
		}

		// No empty values and no repeated names, which also holds for an empty collection.
		return 1;
	}

	/** Returns the answer for the question: ANSWER_OK or ANSWER_CANCEL. */
	public int getAnswer()
	{
		return answer;
	}

	/**
	 * Invoked when the mouse button has been clicked (pressed and released)
	 * on a component.
	 */
	public void mouseClicked(MouseEvent e)
	{
		// Any click on the list that leaves a line selected reparses it, replacing the shown name
		// and attributes.
		if(listCode.getSelectedValue() != null)
			setParsedInformation((String)listCode.getSelectedValue(), listCode.getSelectedIndex());
	}

	/**
	 * Invoked when a mouse button has been pressed on a component.
	 */
	public void mousePressed(MouseEvent e)
	{
	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 */
	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * Invoked when the mouse enters a component.
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * Invoked when the mouse exits a component.
	 */
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Parses the information and puts it into name and attributes.
	 */
	private void setParsedInformation(String line, int number)
	{
		// The list leaves blank lines out, so the clicked line is the number-th run of characters
		// other than newlines, as the list was built.
		Matcher lines = Pattern.compile("[^\n]+").matcher(code);
		for(int n = 0; n <= number; n++) lines.find();
		int newLineIndex = code.indexOf("\n", lines.start());
		int returnIndex = code.indexOf("\r", lines.start());
		// nearest line end that exists, or the end of the code
		int nextLine = newLineIndex == -1 ? returnIndex : (returnIndex == -1 ? newLineIndex : Math.min(newLineIndex, returnIndex));
		// No line end after the start position: the whole code is scanned.
		if(nextLine == -1) nextLine = code.length();
		int openedComments = 0;
		String candidateRegions[] = code.substring(0, nextLine).split("/");
		// A region that starts with "*" follows a "/*", one that ends with "*" comes before a "*/";
		// "/* c */" gives one region that does both.
		for(int i = 0; i < candidateRegions.length; i++)
		{
			if(candidateRegions[i].startsWith("*")) openedComments++;
			if(candidateRegions[i].endsWith("*")) openedComments--;
		}
		// A line is accepted only if it contains both "(" and ")", does not start with ":" or "%"
		// after trimming, and no comment is counted as open before it.
		if(	line.indexOf("(") == -1 ||
			line.indexOf(")") == -1 ||
			line.trim().startsWith(":") ||
			line.trim().startsWith("%") ||
			openedComments > 0)
		{
			new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationInvalidLine), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationSelectCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			return;
		}
		// The name is everything before the first "(": "add (X, Y)." gives "add" after trimming.
		String name = line.substring(0, line.indexOf("("));
		setJPECodeName(name.trim());
		int i;
		// Uses the untrimmed name length, so the rest starts exactly at "("; then all spaces are
		// removed.
		line = line.substring(name.length()).replaceAll(" ", "").trim();
		int bracketsCounter = 0;
		// Stops with i on the ")" that closes the first "(": for "(X,Y)." i is 4. The last
		// character is never examined.
		for(i = 0; i < line.length() - 1; i++)
		{
			if(line.charAt(i) == '(') bracketsCounter++;
			if(line.charAt(i) == ')') bracketsCounter--;

			if(bracketsCounter == 0) break;
		}
		// The first "(" not closed before the last character rejects the line.
		if(bracketsCounter != 0)
		{
			new MessageWindow(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationInvalidLine), LanguageControllerSingleton.getMessage(LanguageControllerSingleton.informationSelectCorrectly), MessageWindow.TYPE_INFO, MessageWindow.TYPE_OK);
			return;
		}
		// Takes the text between the outer brackets; StringTokenizer drops empty tokens, so "()"
		// yields no attributes, which the OK check later rejects.
		StringTokenizer st = new StringTokenizer(line.substring(1, i), ",");
		List attributes = new ArrayList();
		while(st.hasMoreTokens())
		{
			List attribute = new ArrayList();
			String attName = st.nextToken().trim();
			attribute.add(attName);
			// Type guess, first match wins: any "[" gives List, "(" after the first character
			// gives Functor, a first character unchanged by toLowerCase gives Constant, and
			// anything else, such as "X", an empty type the user must fill. Example: "[H|T]" is
			// List, "f(a)" Functor, "abc" Constant.
			if(attName.indexOf("[") != -1) attribute.add("List");
			else if(attName.trim().indexOf("(") > 0) attribute.add("Functor");
			else if(Character.toLowerCase(attName.charAt(0)) == attName.charAt(0)) attribute.add("Constant");
			else attribute.add("");
			attributes.add(attribute);
		}
		// Replaces the previous attributes entirely.
		setJPECodeAttributes(attributes);
		// Refreshes the table so the new rows appear.
		tableAttributes.updateUI();
	}

	/**
	 * Counts the occurences of a sub string in a string within an interval.
	 */
	private int countOccurrences(String str, String seq, int start, int end)
	{
		String subString;
		int count;
		if(start < 0) start = 0;
		if(end > str.length()) end = str.length();
		subString = str.substring(start, end);
		count = subString.split(seq).length;
		if(subString.endsWith(seq)) count++;
		return (count - 1);
	}
}
