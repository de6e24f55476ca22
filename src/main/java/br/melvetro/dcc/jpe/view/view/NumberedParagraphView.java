/*
 * A paragraph view that reserves a fixed left margin and paints the paragraph's line number in it,
 * in grey. The number is the paragraph's position among its parent's children, plus one.
 */
package br.melvetro.dcc.jpe.view.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.Element;
import javax.swing.text.ParagraphView;
import javax.swing.text.View;

public class NumberedParagraphView extends ParagraphView {

	/**
	 * Width in pixels added to every left inset; it is room for up to four digits.
	 */
	public static short NUMBERS_WIDTH = 36;
	/**
	 * Pixel shift per missing digit, used to right-align the number in the margin.
	 */
	private int letterSpace;

	public NumberedParagraphView(Element elem) {
		super(elem);
		letterSpace		= 7;
		// Goes through the override below, so the real left inset becomes NUMBERS_WIDTH (36).
		setInsets((short) 0, (short) 0, (short) 0, (short) 0);
	}
	
	protected void setInsets(short top, short left, short bottom, short right) {
		// Every inset request, including ones from the superclass, has the number margin added to
		// its left side.
		super.setInsets(top, (short) (left + NUMBERS_WIDTH), bottom, right);
	}

	public void paintChild(Graphics g, Rectangle alloc, int index) {		
		super.paintChild(g, alloc, index);
		
		// Only child row 0, the first visual row of a wrapped paragraph, gets a number. The shift
		// is 3, 2, 1 or 0 letterSpace for 1, 2, 3 or 4+ digits: paragraph 7 draws 21 px right of
		// the margin edge, and paragraph 42 draws 14 px right of it. The baseline is 5 px above
		// the row's bottom.
		g.setColor(new Color(0.5f, 0.5f, 0.5f));
		if(index == 0){			
			if ((getPreviousLineCount()+1) >= 1000) 
				g.drawString(Integer.toString(getPreviousLineCount() + 1), alloc.x - getLeftInset(), alloc.y + alloc.height - 5);
			else if((getPreviousLineCount()+1) >= 100)
				g.drawString(Integer.toString(getPreviousLineCount() + 1), alloc.x - getLeftInset() + letterSpace, alloc.y
															+ alloc.height - 5);			
			else if((getPreviousLineCount()+1) >= 10)
				g.drawString(Integer.toString(getPreviousLineCount() + 1), alloc.x - getLeftInset() + 2*letterSpace, alloc.y
						+ alloc.height - 5);
			else
				g.drawString(Integer.toString(getPreviousLineCount() + 1), alloc.x - getLeftInset() + 3*letterSpace, alloc.y
						+ alloc.height - 5);			
		} else{			
				g.drawString("", alloc.x - getLeftInset(), alloc.y + alloc.height - 5);
		}		
	}

	/**
	 * Scans the parent's children until this view is found and returns its index. For example, the
	 * third paragraph returns 2 and is painted as 3.
	 */
	public int getPreviousLineCount() {
		int pos = 0;
		View parent = getParent();
		int n = parent.getViewCount();
		int i = 0;
		// Look for this view in the parent
		while (i <= n && parent.getView(i) != this) {
			pos = i + 1;
			i++;
		}
		return pos;
	}
}
