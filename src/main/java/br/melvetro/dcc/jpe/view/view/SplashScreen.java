/*
 * Shows a borderless window that displays an image loaded from the classpath, centered on the
 * screen and drawn by paint(). The constructor loads the image, waits until it is ready, sizes and
 * places the window, then makes it visible.
 */
package br.melvetro.dcc.jpe.view.view;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.log4j.Category;

public class SplashScreen extends Window {

    private static Category log = Category.getRoot();

    private Image splashImage;

    public SplashScreen(String pathToImage) {
        // A Window needs an owner frame, so a new Frame, never shown, serves as the owner.
        super(new Frame());
        setVisible(false);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        MediaTracker tracker = new MediaTracker(this);
        try {
            // Read from the resource's URL, so the reader closes the stream it opens.
            splashImage = ImageIO.read(ImageLib.class.getClassLoader()
                    .getResource(pathToImage));
        } catch (IOException e) {
            // On a read failure only the message is logged, and splashImage stays null.
            log.error(e.getMessage());
        }

        if (splashImage != null) {
            tracker.addImage(splashImage, 0);
            try {
                // Waits until image 0 is fully loaded so its width and height are known before
                // sizing; an interrupt just ends the wait.
                tracker.waitForID(0);
            } catch (InterruptedException e) {
            }
        }

        // Without an image the splash screen keeps no size.
        if (splashImage != null)
            setSize(splashImage.getWidth(this), splashImage.getHeight(this));
        Dimension screenDimension = Toolkit.getDefaultToolkit()
                .getScreenSize();
        // getSize() returns a copy, so clamping only shifts the location, not the size: a
        // 1600-pixel-wide image on a 1280-pixel screen gets x = 0, while a 400x300 image on
        // 1280x800 lands at (440, 250).
        Dimension windowDimension = getSize();
        if (windowDimension.width > screenDimension.width) {
            windowDimension.width = screenDimension.width;
        }
        if (windowDimension.height > screenDimension.height) {
            windowDimension.height = screenDimension.height;
        }
        setLocation((screenDimension.width - windowDimension.width) / 2,
                (screenDimension.height - windowDimension.height) / 2);
        setVisible(true);
    }

    public void paint(Graphics graphicContext) {
        // Any transparent pixels of the image are filled with the window's background color.
        graphicContext.drawImage(splashImage, 0, 0, getBackground(), this);
    }

}
