/*
 * A panel that shows a centred label in a scroll pane with no scrollbars and scrolls it upward
 * endlessly. A background thread moves the vertical scroll value one unit every 35 ms. When the
 * value stops changing, the thread jumps back to the minimum. removeNotify interrupts the thread,
 * which ends its loop.
 */
package br.melvetro.dcc.jpe.view.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.apache.log4j.Category;

public class ScrollableLabel extends JPanel {

	/**
	 * Receives only the message of the interrupt that stops the scroller.
	 */
	private static Category log = Category.getRoot();

	/**
	 * One scroller per panel, started in the constructor and stopped in removeNotify.
	 */
	private Thread thread;

	public ScrollableLabel(String text) {
		final JScrollPane sp = new JScrollPane();
		JLabel label = new JLabel(text, SwingConstants.CENTER);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		sp.setViewportView(label);
		sp.setBorder(null);
		this.add(sp, BorderLayout.CENTER);

		// Scrolls the label continuously, restarting from the top at the end
		thread = new Thread() {
			public void run() {
				while (true) {
					int previousValue = sp.getVerticalScrollBar().getValue();
					sp.getVerticalScrollBar().setValue(
							sp.getVerticalScrollBar().getValue() + 1);
					// An unchanged value means the bar is already at its maximum. If the label
					// fits inside the 50-pixel height, the value never moves and is reset every
					// cycle.
					if (previousValue == sp.getVerticalScrollBar().getValue()) {
						sp.getVerticalScrollBar().setValue(sp.getVerticalScrollBar().getMinimum());
					}
				    try {
                        // 35 ms per one-unit step, about 28 steps a second.
                        sleep(35);
                    } catch (InterruptedException e) {
                        log.debug(e.getMessage());
                        // Interruption is the only way out of the loop.
                        return;
                    }
				}
			}
		};
		thread.start();

		// Fixes the visible area at 200 by 50 pixels; text taller than 50 pixels is what gets
		// scrolled.
		sp.setPreferredSize(new Dimension(200, 50));
		this.setVisible(true);
	}

	/**
	 * The panel leaves its window when the window is disposed, and the scrolling ends with it.
	 */
	public void removeNotify() {
		super.removeNotify();
		thread.interrupt();
	}

}
