/*
 * Keeps a rectangle's corner, size and colour, and shows it on the shared Leinwand only while
 * visible. Each setter stores its value and then calls zeichne, which builds a new
 * java.awt.Rectangle from the current fields. Unlike the other shapes, it has no move methods and
 * no pause after drawing.
 */
import java.awt.Rectangle;

/**
 * Ein Rechteck, das sichtbar wird, unsichtbar wird, seine Position
 * und seine Größe ändern kann.
 */
public class Rechteck {
    // Objektvariablen
    private int positionX;
    private int positionY;
    /**
     * The corner defaults to (0,0) and the size to 50 by 140 pixels.
     */
    private int breite = 50;
    private int hoehe = 140;
    private String farbe = "grau";
    private boolean sichtbar = false;

    /**
     * Rechteck einmal sichtbar machen.
     */
    public void macheSichtbar() {
        // The flag must be set before zeichne, which otherwise does nothing.
        sichtbar = true;
        zeichne();
    }

    /**
     * Rechteck wieder unsichtbar machen.
     */
    public void macheUnsichtbar() {
        // Removal must happen while sichtbar is still true.
        loesche();
        sichtbar = false;
    }

    /**
     * Das Rechteck mit neuer Breite sichtbar machen. Nur wenn Rechteck sichtbar.
     * @param neueBreite Die Breite in Bildpunkten.
     */
    public void setzeBreite(int neueBreite) {
        breite = neueBreite;
        zeichne();
    }

    /**
     * Das Rechteck mit neuer Höhe sichtbar machen. Nur wenn Rechteck sichtbar.
     * @param neueHoehe Die Höhe in Bildpunkten.
     */
    public void setzeHoehe(int neueHoehe) {
        hoehe = neueHoehe;
        zeichne();
    }

    /**
     * Das Rechteck (wieder einmal) in einer neuen Farbe sichtbar machen.
     * @param neueFarbe Der Name der zu verwendenden Farbe.
     */
    public void setzeFarbe(String neueFarbe) {
        farbe = neueFarbe;
        zeichne();
    }

    /**
     * Das Rechteck auf einer neuen Position sichtbar machen.
     * @param neuePositionX Die waagrechte Position.
     * @param neuePositionY Die senkrechte Position.
     */
    public void setzePosition(int neuePositionX, int neuePositionY) {
        positionX = neuePositionX;
        positionY = neuePositionY;
        zeichne();
    }

    /**
     * Das Rechteck zeichnen, wenn es sichtbar ist, oder nichts tun, wenn nicht.
     */
    private void zeichne() {
        if (sichtbar) {
            Leinwand leinwand = Leinwand.gibLeinwand();
            // Rectangle takes x, y, width and height, so the defaults cover the area from (0,0) to
            // (50,140).
            leinwand.zeichne(this, farbe, new Rectangle(positionX, positionY,
                    breite, hoehe));
        }
    }

    /**
     * Das Rechteck löschen.
     */
    private void loesche() {
        if (sichtbar) {
            Leinwand leinwand = Leinwand.gibLeinwand();
            // Removes the entry drawn under this object.
            leinwand.entferne(this);
        }
    }

}
