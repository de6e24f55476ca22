/*
 * Supplies JButton variants with zero margins and a tooltip, for text, icon, or icon-with-text
 * buttons.
 */
package br.melvetro.dcc.jpe.view.view;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class Button extends JButton
{
    /**
     * Zero insets, so each button fits tightly around its text or icon.
     */
    private Insets margins = new Insets(0,0,0,0);
    
    public Button(String text, String tooltip)
    {
        super();

        this.setMargin(this.margins);
        this.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.setHorizontalTextPosition(SwingConstants.CENTER);
            
        this.setToolTipText(tooltip);
        this.setText(text);
    }
    
    public Button(Icon icon, String tooltip)
    {
        super(icon);
        this.setMargin(this.margins);
        this.setToolTipText(tooltip);
    }
    
    public Button(Icon icon, String text, String tooltip)
    {
        super(icon);

        this.setMargin(this.margins);
        this.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The text sits to the right of the icon, aligned with its bottom.
        this.setHorizontalTextPosition(SwingConstants.RIGHT);
            
        this.setToolTipText(tooltip);
        this.setMargin(this.margins);
        this.setText(text);
    }
}
