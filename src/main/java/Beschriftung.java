/**
 * Eine Beschriftung ist z.B. eine feste Textzeile am unteren Bildschirmrand.
 */
public class Beschriftung {
    // Objektvariablen
    private int positionX = 100;
    private int positionY = 100;
    private String inhalt = "Informatik macht Spaß.";
    private String farbe = "grau";
    private int schriftgroesse = 12;
    /**
     * Starts false, so a new label draws nothing. Every setter only stores its value until
     * macheSichtbar is called, because schreibe and radiere both test this flag.
     */
    private boolean sichtbar = false;

    /**
     * Beschriftung einmal sichtbar machen.
     */
    public void macheSichtbar()
    {
        // The flag must be set before schreibe, which draws only while it is true.
        sichtbar = true;
        schreibe();
    }

    /**
     * Beschriftung wieder unsichtbar machen.
     */
    public void macheUnsichtbar()
    {
        // Erasing must come first, because radiere does nothing once the flag is false. Swapping
        // the two lines would skip the erase.
        radiere();
        sichtbar = false;
    }
    
    /**
     * Beschriftung (wieder einmal) in einer neuen Farbe sichtbar machen.
     * @param neueFarbe Der Name der zu verwendenden Farbe.
     */
    public void setzeFarbe(String neueFarbe)
    {
        farbe = neueFarbe;
        schreibe();
    }
    
    /**
     * Beschriftung auf einer neuen Position sichtbar machen.
     * @param neuePositionX Die waagrechte Position.
     * @param neuePositionY Die senkrechte Position.
     */
    public void setzePosition(int neuePositionX, int neuePositionY)
    {
        positionX = neuePositionX;
        positionY = neuePositionY;
        schreibe();
    }

    /**
     * Beschriftung neu anzeigen. Nur wenn Beschriftung sichtbar (noch) sinnvoll.
     * @param neueSchriftgroesse Die neue Schriftgröße für den Text.
     */
    public void setzeSchriftgroesse(int neueSchriftgroesse)
    {
        schriftgroesse = neueSchriftgroesse;
        schreibe();
    }

    /**
     * Beschriftung mit neuem Text sichtbar machen.
     * @param neuerInhalt Der neue Inhalt als Text.
     */
    public void setzeInhalt(String neuerInhalt)
    {
        inhalt = neuerInhalt;
        schreibe();
    }

    /**
     * Eine Beschriftung waagrecht verschieben.
     * @param entfernung Entfernung in Pixel.
     */
    public void verschiebeWaagrecht(int entfernung)
    {
        // When the label is invisible, radiere and schreibe do nothing and only positionX changes,
        // e.g. 100 plus 30 gives 130.
        radiere();
        positionX += entfernung;
        schreibe();
    }
    
    /**
     * Eine Beschriftung senkrecht verschieben.
     * @param entfernung Entfernung in Pixel.
     */
    public void verschiebeSenkrecht(int entfernung)
    {
        radiere();
        positionY += entfernung;
        schreibe();
    }
    
    /**
     * Eine Beschriftung langsam waagrecht verschieben.
     * @param entfernung Entfernung in Pixel (kann positiv oder negativ sein).
     */
    public void gleiteWaagrecht(int entfernung)
    {
        int delta;

        // The sign is split off so the loop always counts upward. For -3, delta becomes -1, and
        // three steps move positionX from 100 to 97, writing after each pixel.
        if(entfernung < 0) {
            delta = -1;
            entfernung = -entfernung;
        }
        else {
            delta = 1;
        }

        // Each visible step calls schreibe, which pauses via warte(10), so the distance decides
        // how long the slide takes. While invisible, the loop only adds up the position.
        for(int i=0; i<entfernung; i++) {
            positionX += delta;
            schreibe();
        }
    }

    /**
     * Eine Beschriftung langsam senkrecht verschieben.
     * @param entfernung Entfernung in Pixel (kann positiv oder negativ sein).
     */
    public void gleiteSenkrecht(int entfernung)
    {
        int delta;

        // Same sign handling as gleiteWaagrecht, applied to positionY.
        if(entfernung < 0) {
            delta = -1;
            entfernung = -entfernung;
        }
        else {
            delta = 1;
        }

        for(int i=0; i<entfernung; i++) {
            positionY += delta;
            schreibe();
        }
    }

    /**
     * Den Text der Beschriftung schreiben, wenn sie sichtbar ist.
     */
    private void schreibe()
    {
        if(sichtbar) {
            // The canvas is fetched through the static gibLeinwand on every call instead of being
            // kept in a field.
            Leinwand leinwand = Leinwand.gibLeinwand();
            // Passes this as the first argument, the same reference radiere later hands to
            // leinwand.radiere, so the text is identified by this object.
            leinwand.schreibe(this, farbe, inhalt, positionX, positionY, schriftgroesse);
            // The pause after each write is what makes the gleite methods show up as motion.
            leinwand.warte(10);
        }
    }
    
    /**
     * Den Text der Beschriftung von der Leinwand radieren, wenn sie sichtbar ist.
     */
    private void radiere()
    {
        if(sichtbar) {
            Leinwand leinwand = Leinwand.gibLeinwand();
            leinwand.radiere(this);
        }
    }

    /**
     * Den Text, der hier für die Beschriftung angezeigt wird erhalten.
     */
    public String gibText()
    {
        // Returns the stored text whether or not the label is visible.
        return inhalt;
    }

}
