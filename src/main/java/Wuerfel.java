/**
 * Die Klasse Wuerfel implementiert einen Wuerfel.
 * Eine Instanz der Klasse hat die Augenzahl 6.
 */
public class Wuerfel
{
    
    /**
     * Holds the face value shown, always 1 to 6: the constructor sets 6 and every roll in wuerfle
     * draws a new value in that range.
     */
    private int augenzahl;        // 1, 2, ...
    /**
     * Only while this is true does wuerfle roll the die. The constructor starts it as true, and
     * the red bar in markierung is kept visible exactly when it is true.
     */
    private boolean markiert;     // markiert?
    /**
     * Seven slots, so the face value can be used directly as the index. Slot 0 is never written.
     * The starting value 6 from the constructor is not counted; only rolls made through wuerfle
     * are.
     */
    private int[] haeufigkeit = new int[7];
    
    private Rechteck wuerfelflaeche = new Rechteck(); 
    /**
     * The seven pips sit on a grid with columns at x+10, x+40 and x+70 and rows at y+10, y+40 and
     * y+70. Each face is drawn by zeichne showing some of them and hiding the rest.
     */
    private Kreissektor augeMitte;
    private Kreissektor augeLinksOben;
    private Kreissektor augeLinksMitte;
    private Kreissektor augeLinksUnten;
    private Kreissektor augeRechtsOben;
    private Kreissektor augeRechtsMitte;
    private Kreissektor augeRechtsUnten;
    private Rechteck markierung;
    private Beschriftung kuerzel;   

    /**
     * Konstruktor fuer Objekte der Klasse Wuerfel
     */
    public Wuerfel(int x, int y, String flaechenfarbe, String augenfarbe, char buchstabe)
    {
        // Instanzvariable initialisieren
        
        this.wuerfelflaeche.setzeBreite(100);
        this.wuerfelflaeche.setzeHoehe(100);
        this.wuerfelflaeche.setzeFarbe(flaechenfarbe);
        this.wuerfelflaeche.setzePosition(x, y);
        this.wuerfelflaeche.macheSichtbar();
        
        this.markierung = new Rechteck();
        this.markierung.setzeBreite(100);
        this.markierung.setzeHoehe(5);
        this.markierung.setzeFarbe("rot");
        // y+105 puts the 5-pixel bar just below the 100-pixel face, leaving a 5-pixel gap.
        this.markierung.setzePosition(x, y+105);
        this.markierung.macheSichtbar();
        // A new die starts marked, so its first call to wuerfle rolls it.
        this.markiert = true;
        
        this.augeLinksOben = new Kreissektor();
        this.augeLinksOben.setzeGesamtwinkel(360);
        this.augeLinksOben.setzeRadius(10);
        this.augeLinksOben.setzePosition(x+10, y+10);
        this.augeLinksOben.setzeFarbe(augenfarbe);
        this.augeLinksOben.macheSichtbar();
        
        this.augeLinksMitte = new Kreissektor();
        this.augeLinksMitte.setzeGesamtwinkel(360);
        this.augeLinksMitte.setzeRadius(10);
        this.augeLinksMitte.setzePosition(x+10, y+40);
        this.augeLinksMitte.setzeFarbe(augenfarbe);
        this.augeLinksMitte.macheSichtbar();
        
        this.augeLinksUnten = new Kreissektor();
        this.augeLinksUnten.setzeGesamtwinkel(360);
        this.augeLinksUnten.setzeRadius(10);
        this.augeLinksUnten.setzePosition(x+10, y+70);
        this.augeLinksUnten.setzeFarbe(augenfarbe);
        this.augeLinksUnten.macheSichtbar();
        
        this.augeMitte = new Kreissektor();
        this.augeMitte.setzeGesamtwinkel(360);
        this.augeMitte.setzeRadius(10);
        this.augeMitte.setzePosition(x+40, y+40);
        this.augeMitte.setzeFarbe(augenfarbe);
        this.augeMitte.macheSichtbar();
        
        this.augeRechtsOben = new Kreissektor();
        this.augeRechtsOben.setzeGesamtwinkel(360);
        this.augeRechtsOben.setzeRadius(10);
        this.augeRechtsOben.setzePosition(x+70, y+10);
        this.augeRechtsOben.setzeFarbe(augenfarbe);
        this.augeRechtsOben.macheSichtbar();
        
        this.augeRechtsMitte = new Kreissektor();
        this.augeRechtsMitte.setzeGesamtwinkel(360);
        this.augeRechtsMitte.setzeRadius(10);
        this.augeRechtsMitte.setzePosition(x+70, y+40);
        this.augeRechtsMitte.setzeFarbe(augenfarbe);
        this.augeRechtsMitte.macheSichtbar();
        
        this.augeRechtsUnten = new Kreissektor();
        this.augeRechtsUnten.setzeGesamtwinkel(360);
        this.augeRechtsUnten.setzeRadius(10);
        this.augeRechtsUnten.setzePosition(x+70, y+70);
        this.augeRechtsUnten.setzeFarbe(augenfarbe);
        this.augeRechtsUnten.macheSichtbar();
        
        this.kuerzel = new Beschriftung();
        this.kuerzel.setzeInhalt(String.valueOf(buchstabe));
        this.kuerzel.setzeSchriftgroesse(18);
        this.kuerzel.setzeFarbe("schwarz");
        // The letter sits below the marker bar, so it stays visible even when the bar is hidden.
        this.kuerzel.setzePosition(x+45, y+125);
        this.kuerzel.macheSichtbar(); 
        
        this.augenzahl = 6;
        // All seven pips were made visible above. Calling zeichne here hides the middle pip to
        // show a proper 6.
        this.zeichne();
    }
    
    
    /**
     * Blendet die Augen passend zur aktuellen Augenzahl ein bzw. aus
     */
    private void zeichne(){
        // Every case sets all seven pips, so nothing left over from the previous face shows
        // through. A value outside 1 to 6 matches no case and leaves the pips unchanged.
        switch(this.augenzahl){
        case 1:
            this.augeLinksOben.macheUnsichtbar();
            this.augeLinksMitte.macheUnsichtbar();
            this.augeLinksUnten.macheUnsichtbar();
            this.augeRechtsOben.macheUnsichtbar();
            this.augeRechtsMitte.macheUnsichtbar();
            this.augeRechtsUnten.macheUnsichtbar();
            this.augeMitte.macheSichtbar();
        break;
        // Two is drawn on the diagonal from bottom left to top right. Three adds the middle pip to
        // the same diagonal.
        case 2:
            this.augeLinksOben.macheUnsichtbar();
            this.augeLinksMitte.macheUnsichtbar();
            this.augeLinksUnten.macheSichtbar();
            this.augeRechtsOben.macheSichtbar();
            this.augeRechtsMitte.macheUnsichtbar();
            this.augeRechtsUnten.macheUnsichtbar();
            this.augeMitte.macheUnsichtbar();
        break;
        case 3:
            this.augeLinksOben.macheUnsichtbar();
            this.augeLinksMitte.macheUnsichtbar();
            this.augeLinksUnten.macheSichtbar();
            this.augeRechtsOben.macheSichtbar();
            this.augeRechtsMitte.macheUnsichtbar();
            this.augeRechtsUnten.macheUnsichtbar();
            this.augeMitte.macheSichtbar();
        break;
        case 4:
            this.augeLinksOben.macheSichtbar();
            this.augeLinksMitte.macheUnsichtbar();
            this.augeLinksUnten.macheSichtbar();
            this.augeRechtsOben.macheSichtbar();
            this.augeRechtsMitte.macheUnsichtbar();
            this.augeRechtsUnten.macheSichtbar();
            this.augeMitte.macheUnsichtbar();
        break;
        case 5:
            this.augeLinksOben.macheSichtbar();
            this.augeLinksMitte.macheUnsichtbar();
            this.augeLinksUnten.macheSichtbar();
            this.augeRechtsOben.macheSichtbar();
            this.augeRechtsMitte.macheUnsichtbar();
            this.augeRechtsUnten.macheSichtbar();
            this.augeMitte.macheSichtbar();
        break;
        // Six shows the full left and right columns and hides only the middle pip.
        case 6:
            this.augeLinksOben.macheSichtbar();
            this.augeLinksMitte.macheSichtbar();
            this.augeLinksUnten.macheSichtbar();
            this.augeRechtsOben.macheSichtbar();
            this.augeRechtsMitte.macheSichtbar();
            this.augeRechtsUnten.macheSichtbar();
            this.augeMitte.macheUnsichtbar();
        break;
        }
    }
    
    
   
    
    /**
     * Wuerfel wird gewuerfelt
     */
    public void wuerfle()
    {
        // An unmarked die keeps its value and picture, and its statistics do not change.
        if(this.markiert){
            // Math.random returns a value in [0, 1), so 6*r+1 lies in [1, 7) and floor gives 1 to
            // 6. For example, r = 0.99 gives 6.94, which becomes 6, and r = 0 gives 1.
            this.augenzahl = (int)Math.floor(6*Math.random()+1);
            this.haeufigkeit[this.augenzahl] = this.haeufigkeit[this.augenzahl]+1;
            this.zeichne();
        }
    }
    
    /**
     * Wuerfel wird markiert
     * 
     */
    public void markiere()
    {
        // Unlike aendereMarkierung, this always leaves the die marked, even if it already was.
        this.markiert = true;
        this.markierung.macheSichtbar();
    }
    
    
    /**
     * Toggles the marking and keeps the flag and the bar's visibility in step. Calling it twice
     * restores the original state.
     */
    public void aendereMarkierung()
    {
        if(this.markiert){
            this.markiert = false;
            this.markierung.macheUnsichtbar();
        }else{
            this.markiert = true;
            this.markierung.macheSichtbar();
        }
    }
    
    
    /**
     * Gibt die Statistik der Wuerfelergebnisse aus
     */
    public void druckeStatistik()
    {
        // Runs from 1 to 6 to match the face-value indexing and skips the unused slot 0.
        for(int i=1; i<=6; i++){
            System.out.println("Augenzahl "+i+": "+this.haeufigkeit[i]+"-mal");
        }
    }
    
    /**
     * Gibt die Augenzahl einer Instanz zurueck
     * 
     * @return  Augenzahl
     */
    public int gibAugenzahl(){
        // Returns the last rolled value, or 6 if the die has never been rolled while marked.
        return this.augenzahl;
    }
    
 
}
