/*
 * Keeps a pie-shaped slice of a circle with its position, radius, angles and colour, and draws it
 * on the shared Leinwand only while its visibility flag is set. Every setter stores its value and
 * calls zeichne, which builds a fresh Arc2D.PIE from the current fields. loesche removes the entry
 * registered under this object. Moves either jump (remove, shift, redraw) or glide one pixel per
 * step, with each drawn step pausing through warte(10).
 */
import java.awt.geom.Arc2D;

/**
 * Ein Kreissektor ist ausschnitt aus einem Kreis.
 */
public class Kreissektor {
    // Objektvariablen
    private int positionX;
    /**
     * positionX and positionY are the top left corner of the square that bounds the full circle,
     * not its centre. Both start at 0.
     */
    private int positionY;
    private int radius = 50;
    /**
     * Angles are in degrees. With start 0 and extent 45, the slice spans from the three o'clock
     * direction 45 degrees counterclockwise, as Arc2D measures them.
     */
    private int anfangswinkel = 0;
    private int gesamtwinkel = 45;
    private String farbe = "blau";
    private boolean sichtbar = false;

    /**
     * Kreissektor einmal sichtbar machen.
     */
    public void macheSichtbar()
    {
        // The flag must be true before zeichne, or nothing is drawn.
        sichtbar = true;
        zeichne();
    }

    /**
     * Kreissektor wieder unsichtbar machen.
     */
    public void macheUnsichtbar()
    {
        // loesche must run while sichtbar is still true, since it does nothing otherwise.
        loesche();
        sichtbar = false;
    }

    /**
     * Den Kreissektor mit neuem Radius zeichnen. Nur wenn Kreissektor sichtbar.
     * @param neuerRadius Der neue Radius in Bildpunkten.
     */
    public void setzeRadius(int neuerRadius)
    {
        // While invisible, the value is only stored and takes effect at the next draw after
        // macheSichtbar.
        radius = neuerRadius;
        zeichne();
    }

    /**
     * Den Kreissektor mit neuem Anfangswinkel zeichnen.
     * @param neuerAnfangswinkel Der neue Anfangswinkel in Grad.
     */
    public void setzeAnfangswinkel(int neuerAnfangswinkel)
    {
        anfangswinkel = neuerAnfangswinkel;
        zeichne();
    }
    
    /**
     * Den Kreissektor mit neuem Gesamtwinkel zeichnen.
     * @param neuerGesamtwinkel Der neue Gesamtwinkel in Grad.
     */
    public void setzeGesamtwinkel(int neuerGesamtwinkel)
    {
        gesamtwinkel = neuerGesamtwinkel;
        zeichne();
    }
    
    /**
     * Den Kreissektor (wieder einmal) in einer neuen Farbe sichtbar machen.
     * @param neueFarbe Der Name der zu verwendenden Farbe.
     */
    public void setzeFarbe(String neueFarbe)
    {
        farbe = neueFarbe;
        zeichne();
    }
    
    /**
     * Den Kreissektor auf einer neuen Position zeichnen.
     * @param neuePositionX Die waagrechte Position.
     * @param neuePositionY Die senkrechte Position.
     */
    public void setzePosition(int neuePositionX, int neuePositionY)
    {
        positionX = neuePositionX;
        positionY = neuePositionY;
        zeichne();
    }

    /**
     * Den Kreissektor waagrecht verschieben.
     * @param entfernung Entfernung in Pixel.
     */
    public void verschiebeWaagrecht(int entfernung)
    {
        // Remove, shift, redraw. When invisible, only the coordinate changes.
        loesche();
        positionX += entfernung;
        zeichne();
    }
    
    /**
     * Den Kreissektor senkrecht verschieben.
     * @param entfernung Entfernung in Pixel.
     */
    public void verschiebeSenkrecht(int entfernung)
    {
        loesche();
        positionY += entfernung;
        zeichne();
    }
    
    /**
     * Den Kreissektor langsam waagrecht verschieben.
     * @param entfernung Entfernung in Pixel (kann positiv oder negativ sein).
     */
    public void gleiteWaagrecht(int entfernung)
    {
        int delta;

        // The sign is split off so the loop counts upward. For -20, delta is -1 and twenty
        // one-pixel steps move positionX from 0 to -20.
        if(entfernung < 0) {
            delta = -1;
            entfernung = -entfernung;
        }
        else {
            delta = 1;
        }

        for(int i=0; i<entfernung; i++) {
            positionX += delta;
            zeichne();
        }
    }

    /**
     * Den Kreissektor langsam senkrecht verschieben.
     * @param entfernung Entfernung in Pixel (kann positiv oder negativ sein).
     */
    public void gleiteSenkrecht(int entfernung)
    {
        int delta;

        if(entfernung < 0) {
            delta = -1;
            entfernung = -entfernung;
        }
        else {
            delta = 1;
        }

        for(int i=0; i<entfernung; i++) {
            positionY += delta;
            zeichne();
        }
    }

    /**
     * Den Kreissektor zeichnen, wenn er sichtbar ist.
     */
    private void zeichne()
    {
        if(sichtbar) {
            Leinwand leinwand = Leinwand.gibLeinwand();
            // The bounding box is 2*radius square, so with radius 50 at position (0,0) the
            // circle's centre lies at (50,50). PIE closes the arc with two straight lines to that
            // centre.
            leinwand.zeichne(this, farbe,
				new Arc2D.Double(positionX, positionY,
                                 2*radius, 2*radius,
                                 anfangswinkel, gesamtwinkel, Arc2D.PIE));
            // This pause after each draw is what lets gleiteWaagrecht and gleiteSenkrecht appear
            // as movement.
            leinwand.warte(10);
        }
    }
    
    /**
     * Den Kreissektor von der Leinwand entfernen, wenn er sichtbar ist.
     */
    private void loesche()
    {
        if(sichtbar) {
            Leinwand leinwand = Leinwand.gibLeinwand();
            // Removes the entry drawn under this object. macheUnsichtbar clears the flag only
            // afterwards.
            leinwand.entferne(this);
        }
    }

    /**
     * Liefere die aktuelle Farbe dieses Kreissektors.
     */
    public String gibFarbe()
    {
        // Returns the stored colour name even while the slice is invisible.
        return farbe;
    }
}
