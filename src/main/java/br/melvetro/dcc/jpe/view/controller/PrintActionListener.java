/*
 * Gives subclasses two ways to print a string on one page: quickPrint prints straight away with
 * the default printer job and page, and dialogPrint shows the printer dialog first. Both wrap the
 * text in PrintableClass, which draws its lines from the top-left corner of the imageable area,
 * and both show a PrinterException as an error window.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.view.view.MessageWindow;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;

public abstract class PrintActionListener implements ActionListener {

    protected void quickPrint(String text) {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        PageFormat page = printerJob.defaultPage();
        PrintableClass printable = new PrintableClass(text);
        printerJob.setPrintable(printable, page);
        try {
            // A PrinterException ends printing with a message.
            printerJob.print();
        } catch (PrinterException e) {
            new MessageWindow("The text could not be printed.", e.getMessage(), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
        }
    }

    protected void dialogPrint(String text) {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        PageFormat page = printerJob.defaultPage();
        PrintableClass printable = new PrintableClass(text);
        printerJob.setPrintable(printable, page);
        try {
            // Cancelling the dialog returns false, and then nothing prints and no message appears.
            boolean accepted = printerJob.printDialog();
            if (accepted)
                printerJob.print();
        } catch (PrinterException e) {
            new MessageWindow("The text could not be printed.", e.getMessage(), MessageWindow.TYPE_ERROR, MessageWindow.TYPE_OK);
        }
    }

    /**
     * Holds the text for one job; the print system may call print more than once for the same
     * page.
     */
    private class PrintableClass implements Printable {

        private String text;

        public PrintableClass(String aText) {
            super();
            text = aText;
        }

        public int print(Graphics g, PageFormat pf, int pageIndex) {
            // Only page index 0 exists, so all the text is drawn on a single page.
            if (pageIndex > 0)
                return NO_SUCH_PAGE;
            // Printing passes a Graphics2D, whose translate takes the page format's double
            // offsets.
            Graphics2D g2d = (Graphics2D) g;
            g2d.translate(pf.getImageableX(), pf.getImageableY());
            // The origin is now the imageable area's corner; the first line's top touches it.
            int y = g2d.getFontMetrics().getAscent();
            // Lines are drawn 15 units apart, so the third line is 30 below the first. Consecutive
            // newlines give no blank line.
            StringTokenizer st = new StringTokenizer(text, "\n");
            while (st.hasMoreTokens()) {
                g2d.drawString(st.nextToken(), 0, y);
                y += 15;
            }
            return PAGE_EXISTS;
        }
    }
}
