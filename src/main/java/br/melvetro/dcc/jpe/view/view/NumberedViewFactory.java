/*
 * Builds the Swing views for the editor's document by element name: paragraphs get a
 * NumberedParagraphView, sections a vertical BoxView, and components and icons their standard
 * views.
 */
package br.melvetro.dcc.jpe.view.view;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * View factory of the editor: paragraphs get a NumberedParagraphView, the other elements the
 * usual styled text views.
 */
public class NumberedViewFactory implements ViewFactory {

	public View create(Element elem) {
		String kind = elem.getName();
		if (AbstractDocument.ParagraphElementName.equals(kind)) {
			return new NumberedParagraphView(elem);
		} else if (AbstractDocument.SectionElementName.equals(kind)) {
			return new BoxView(elem, View.Y_AXIS);
		} else if (StyleConstants.ComponentElementName.equals(kind)) {
			return new ComponentView(elem);
		} else if (StyleConstants.IconElementName.equals(kind)) {
			return new IconView(elem);
		}
		// Any other element name falls through to here, content runs included, so an element of an
		// unknown kind is still drawn as plain styled text.
		return new LabelView(elem);
	}
}
