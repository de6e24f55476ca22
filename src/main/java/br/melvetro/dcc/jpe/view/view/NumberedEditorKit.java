/*
 * Styled editor kit that builds its views through a fresh NumberedViewFactory.
 */
package br.melvetro.dcc.jpe.view.view;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class NumberedEditorKit extends StyledEditorKit {

	public ViewFactory getViewFactory() {
		return new NumberedViewFactory();
	}
}
