/*
 * A toolbar singleton holding the query input and the controls for running a query. The editable
 * combo box keeps a history of past queries, seeded from UI preferences and capped at
 * numberOfQueries. The query, next, stop and abort buttons and the trace checkbox hand their
 * actions to separate listener classes. Next, stop and abort start disabled, and the public
 * enable/disable methods let callers switch them as a query starts and ends. traceState is a
 * separate flag read and written only through its accessor pair.
 */
package br.melvetro.dcc.jpe.view.view;

import br.melvetro.dcc.jpe.controller.controller.preferences.UIPreferencesControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.AbortActionListener;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;
import br.melvetro.dcc.jpe.view.controller.NextAnswerActionListener;
import br.melvetro.dcc.jpe.view.controller.QueryActionListener;
import br.melvetro.dcc.jpe.view.controller.StopQueryActionListener;
import br.melvetro.dcc.jpe.view.controller.TraceActionListener;

import com.jgoodies.looks.HeaderStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JToolBar;

public class QueryingToolBarSingleton extends JToolBar {

	/**
	 * Built eagerly when the class initializes, so the language messages and the stored
	 * preferences must be available at that point.
	 */
	private final static QueryingToolBarSingleton INSTANCE = new QueryingToolBarSingleton();
	/**
	 * Static but assigned in the private constructor; only the single instance ever sets it.
	 */
	private static JComboBox editableComboBox;
	private Button nextAnswer;
	private Button stopQuery;
	private Button buttonQuery;
	private Button buttonAbort;
	/**
	 * Not tied to the trace checkbox in this class; it changes only through setTraceStateEnable.
	 */
	private boolean traceState;
	private JCheckBox trace;
	/**
	 * Maximum history length used by both setQueries and addQuery.
	 */
	private int numberOfQueries = 20;

	/**
	 * Private constructor.
	 */
	private QueryingToolBarSingleton() {
		super();
		
		this.putClientProperty(
			"jgoodies.headerStyle",
			HeaderStyle.BOTH);
		
		editableComboBox = new JComboBox();
		editableComboBox.setEditable(true);
		this.add(editableComboBox);
		
		buttonQuery = new Button(
				ImageLib.QUERY_ICON,
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryQuery),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryQueryTip));
		buttonQuery.addActionListener(new QueryActionListener());
		this.add(buttonQuery);
		
		nextAnswer		= new Button(
				ImageLib.NEXT_QUERY_ICON,
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryNext),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryNextTip));
		nextAnswer.addActionListener(new NextAnswerActionListener());
		// Starts disabled; enableStopNextDisableTrace turns it on together with stop.
		nextAnswer.setEnabled(false);
		this.add(nextAnswer);
		
		stopQuery		= new Button(
				ImageLib.STOP_QUERY_ICON,
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryStop),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryStopTip));
		stopQuery.addActionListener(new StopQueryActionListener());
		stopQuery.setEnabled(false);
		this.add(stopQuery);
		
		buttonAbort		= new Button(
				ImageLib.ABORT_ICON,
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryAbort),
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryAbortTip));
		buttonAbort.addActionListener(new AbortActionListener());
		buttonAbort.setEnabled(false);
		this.add(buttonAbort);
		
		trace		= new JCheckBox(
				LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryTrace),
				false);
		trace.setToolTipText(LanguageControllerSingleton.getMessage(LanguageControllerSingleton.queryTraceTip));
		trace.addActionListener(new TraceActionListener());
		this.add(trace);
		
		// The query listener is also attached to the combo's text editor as a key listener, so key
		// presses typed there reach it as well as button clicks.
		editableComboBox.getEditor().getEditorComponent().addKeyListener(
				new QueryActionListener());
		
		// Runs last, after the combo box exists.
		this.setQueries(UIPreferencesControllerSingleton.getInstance().getQueries());
	}
	
	public String getQuery() {
		// Reads the editor's current text, so text that was typed but never added to the history
		// is returned too.
		return (String)editableComboBox.getEditor().getItem();
	}
	
	/**
	 * Moves s to the top of the history, drops its first earlier copy, trims to the limit, selects
	 * it, and returns the entries in display order. For example, with history [a, b, c], adding b
	 * gives [b, a, c].
	 */
	public List addQuery(String s) {
		for(int i = 0; i < editableComboBox.getItemCount(); i++){
			if(((String)editableComboBox.getItemAt(i)).equals(s)){
				editableComboBox.removeItemAt(i);
				break;
			}
		}
		
		editableComboBox.insertItemAt(s, 0);
		
		// This local shadows the field: it is the current item count, while this.numberOfQueries
		// is the limit.
		int numberOfQueries = editableComboBox.getItemCount();
		
		// With 20 stored queries and a new one inserted, the count is 21 and index 20, the oldest
		// entry, is removed.
		for(int i = 0; i < numberOfQueries; i++){
			if(i > (this.numberOfQueries - 1)){
				editableComboBox.removeItemAt(i);
			}
		}
		
		List queries = new ArrayList();
		for(int i = 0; i < editableComboBox.getItemCount(); i ++){
			queries.add(editableComboBox.getItemAt(i));
		}
		
		// Puts the new query in the editor as the current item.
		editableComboBox.setSelectedIndex(0);
		return queries;
	}

	/**
	 * Each item is inserted at index 0, so the combo shows the collection in reverse order. Only
	 * the first numberOfQueries items are taken, and a null collection leaves the history empty.
	 */
	private void setQueries(Collection queries) {
		if(queries == null)
			return;
		// Starts at 1 because it counts the item just inserted before the comparison.
		int counter = 1;
		
		for(Iterator i = queries.iterator(); i.hasNext(); ){
			editableComboBox.insertItemAt(i.next(), 0);
			if(counter == this.numberOfQueries){
				break;
			} else{
				counter ++;
			}
		}
	}
	
	public static QueryingToolBarSingleton getInstance() {
		return INSTANCE;
	}

	/**
	 * Called as a pair with disableStopNextEnableTrace: trace can be toggled only while next and
	 * stop are off.
	 */
	public void enableStopNextDisableTrace() {
		nextAnswer.setEnabled(true);
		stopQuery.setEnabled(true);
		trace.setEnabled(false);
	}
	
	public void disableStopNextEnableTrace() {
		nextAnswer.setEnabled(false);
		stopQuery.setEnabled(false);
		trace.setEnabled(true);
	}
	
	public void disableQuery() {
		buttonQuery.setEnabled(false);
	}
	
	public void enableQuery() {
		buttonQuery.setEnabled(true);
	}

	public void disableAbort() {
		buttonAbort.setEnabled(false);		
	}

	public void enableAbort() {
		buttonAbort.setEnabled(true);
	}

	/**
	 * @return Returns the traceState.
	 */
	public boolean isTraceStateEnabled() {
		return traceState;
	}

	/**
	 * @param traceState The traceState to set.
	 */
	public void setTraceStateEnable(boolean traceState) {
		this.traceState = traceState;
	}
}
