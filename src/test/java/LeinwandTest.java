/*
 * Checks the shared Leinwand from outside. One test draws a rectangle, a circle and a label and
 * reads pixel colours from a rendering of the window's panel. The other feeds a key press into the
 * window and polls it back.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;

/**
 * Tests der Leinwand mit den Figuren, die auf ihr zeichnen, und ihren Tasten.
 */
class LeinwandTest {

    @Test
    void figurenZeigenSichInIhrerFarbeUndVerschwindenWieder() throws Exception {
        Rechteck rechteck = new Rechteck();
        rechteck.setzePosition(400, 300);
        rechteck.setzeBreite(40);
        rechteck.setzeHoehe(40);
        rechteck.setzeFarbe("rot");
        Kreissektor kreis = new Kreissektor();
        kreis.setzeGesamtwinkel(360);
        kreis.setzeRadius(30);
        kreis.setzePosition(380, 280);
        Beschriftung beschriftung = new Beschriftung();
        beschriftung.setzeInhalt("WWW");
        beschriftung.setzeSchriftgroesse(30);
        beschriftung.setzePosition(400, 440);
        rechteck.macheSichtbar();
        kreis.macheSichtbar();
        beschriftung.macheSichtbar();
        // Neu gezeichnet bleibt das Rechteck unter dem Kreis, der nach ihm zuerst gezeichnet wurde.
        rechteck.setzeFarbe("rot");

        BufferedImage bild = bild();
        // The test expects 435,335 to show only the rectangle, while 410,310 is covered by both.
        // Blue there proves the re-coloured rectangle kept its first place in the LinkedHashMap,
        // since put on an existing key does so, and is still painted before the circle.
        assertEquals(Color.RED, new Color(bild.getRGB(435, 335)));
        assertEquals(Color.BLUE, new Color(bild.getRGB(410, 310)));
        assertTrue(enthaelt(bild, Color.GRAY));

        rechteck.macheUnsichtbar();
        kreis.macheUnsichtbar();
        beschriftung.macheUnsichtbar();
        bild = bild();
        assertEquals(Color.WHITE, new Color(bild.getRGB(435, 335)));
        assertEquals(Color.WHITE, new Color(bild.getRGB(410, 310)));
        assertFalse(enthaelt(bild, Color.GRAY));
    }

    @Test
    void einTastendruckKommtEinmalZurueck() throws Exception {
        Leinwand leinwand = Leinwand.gibLeinwand();
        // Drains keys left in the shared queue by earlier tests, as the one Leinwand lives for the
        // whole run.
        while (leinwand.tastendruck() != null) {
        }
        Pruefhilfe.druecke('x');
        KeyEvent taste = leinwand.tastendruck();
        assertEquals('x', taste.getKeyChar());
        // poll removed the event, so the queue is empty again.
        assertNull(leinwand.tastendruck());
    }

    /**
     * Die Zeichenfläche der Leinwand, in ein Bild gemalt.
     */
    private static BufferedImage bild() throws Exception {
        // Frame 0 is taken to be the Leinwand window, whose content pane is the drawing panel.
        Component flaeche = ((JFrame) Frame.getFrames()[0]).getContentPane();
        BufferedImage bild = new BufferedImage(flaeche.getWidth(), flaeche.getHeight(),
            BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread, and invokeAndWait returns only once the image is
        // complete.
        EventQueue.invokeAndWait(() -> flaeche.paint(bild.getGraphics()));
        return bild;
    }

    /**
     * Ob ein Bildpunkt der Beschriftung (x 400 bis 500, y 400 bis 445) diese Farbe hat.
     */
    private static boolean enthaelt(BufferedImage bild, Color farbe) {
        // Scans the label area and stops at the first pixel whose RGB equals the colour exactly.
        for (int x = 400; x < 500; x++) {
            for (int y = 400; y < 445; y++) {
                if (bild.getRGB(x, y) == farbe.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
