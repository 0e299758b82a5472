/*
 * Checks, inside the workbench that Launcher starts, that Activator returns the same image for the
 * same path, draws an overlay in the base image's bottom-right corner, and logs a throwable that
 * has no message under its toString.
 */
package com.dorrador.browser;

import static org.junit.Assert.*;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class ActivatorTest {
    @Test
    public void imagesAreCachedAndOverlaidAtBottomRight() {
        assertSame(Activator.getImage("icons/etool16/go.gif"), Activator.getImage("icons/etool16/go.gif"));

        // a 7x8 blue overlay on a 16x16 red base
        ImageData data = Activator.getImage("icons/test/basic.gif", "icons/test/add.gif").getImageData();
        assertEquals(16, data.width);
        assertEquals(16, data.height);
        RGB red = new RGB(255, 0, 0), blue = new RGB(0, 0, 255);
        // A 7x8 overlay at the bottom right of 16x16 covers x 9 to 15 and y 8 to 15; (8,15) and
        // (15,7) lie just outside that corner, (9,8) and (15,15) just inside it.
        assertEquals(red, data.palette.getRGB(data.getPixel(8, 15)));
        assertEquals(red, data.palette.getRGB(data.getPixel(15, 7)));
        assertEquals(blue, data.palette.getRGB(data.getPixel(9, 8)));
        assertEquals(blue, data.palette.getRGB(data.getPixel(15, 15)));
    }

    @Test
    public void logsToStringOfThrowableWithoutMessage() {
        // The nanoTime suffix keeps the name unique, so a log line left by an earlier run cannot
        // match.
        final String name = "NoMessage" + System.nanoTime();
        Activator.getDefault().log(new Exception() {
            public String toString() {
                return name;
            }
        });
        // The log entry may be written later, so the test runs the event loop until it appears.
        assertTrue(Launcher.spin(() -> Launcher.log().contains("!MESSAGE " + name)));
    }
}
