/*
 * Runs a dice game with five Wuerfel on the shared Leinwand. werteAus counts how often each face
 * shows, and the query methods read only those counts. The score sheet is held in parallel arrays
 * indexed by the constants EINSER to WUERFELN, with one row of labels per entry. spiele drives
 * everything from key presses: thirteen rounds of up to three throws, where letters from
 * KLEINSTERWUERFEL on toggle die marks and the other letters pick a post not yet used. The counts
 * in anzahl are current only after the constructor or wuerfle has called werteAus.
 */
import java.awt.event.KeyEvent;

/**
 * Ein Spiel ist ein Komplex aus mehreren Objekten.
 * Hier werden fünf Würfel für jedes Spiel bereitgestellt.
 * <p>
 * Von Objekten der Klasse Spiel können beliebig viele erzeugt werden.
 * Zum Erzeugen gibt es keine weitere Information.
 * Das Spiel besteht aus gesammelten Exemplaren der Klasse Wuerfel.
 */
public class Spiel {
    // Objektvariablen
    private Wuerfel[] spielwuerfel = new Wuerfel[5];
    // Das Datenfeld ist für die Zählung der Augenzahlen:
    // anzahl[z] = n: Es wurde bei diesem Wurf die Augenzahl z n mal geworfen.
    private int[] anzahl = new int[7];

    /**
     * These arrays and the three label arrays all get 16 slots in the constructor and share the
     * index constants below. verbraucht[n] true means key kuerzel[n] no longer selects entry n.
     */
    private String[] wurfname;
    private Beschriftung[] wurfAnzeige;
    private char[] kuerzel;
    private Beschriftung[] kuerzelAnzeige;
    private int[] punktzahl;
    private Beschriftung[] punktAnzeige;
    private boolean[] verbraucht;

    // Indizes der Ergebnisarten in wurfname, kuerzel, punktzahl usw.
    private static final int EINSER = 0;
    private static final int ZWEIER = 1;
    private static final int DREIER = 2;
    private static final int VIERER = 3;
    private static final int FUENFER = 4;
    private static final int SECHSER = 5;
    private static final int BONUS = 6;
    private static final int DRILLING = 7;
    private static final int VIERLING = 8;
    private static final int FULLHOUSE = 9;
    private static final int KLEINESTRASSE = 10;
    private static final int GROSSESTRASSE = 11;
    private static final int KNIFFEL = 12;
    private static final int CHANCE = 13;
    /**
     * ERGEBNIS holds the total, and WUERFELN is not a score post but the command to throw again.
     * Both sit at the end, so the scoring posts 0 to 13 come first.
     */
    private static final int ERGEBNIS = 14;
    private static final int WUERFELN = 15;
    
    /**
     * Die i uses the letter 'm' plus i, so the five dice are m to q. spiele reverses this by
     * subtracting the constant from the key.
     */
    private static final char KLEINSTERWUERFEL = 'm';

    /**
     * Title line at the top, which spiele reuses for the round and throw counter and the end
     * prompt.
     */
    private Beschriftung rundenzaehler;

    /**
     * Erzeuge fünf neue Würfel.
     * Jeder Würfel erhält als Kürzel für die Markierung den Buchstaben
     * KLEINSTERWUERFEL plus seinen Index in spielwuerfel.
    */
    public Spiel() {
        // Erzeuge fünf verschiedene Würfel
        for (int i = 0; i <= 4; i++) {
            // Dice are spaced 120 pixels apart from x 10, giving x values 10, 130, 250, 370 and
            // 490 at y 60.
            spielwuerfel[i] = new Wuerfel(
                i * 120 + 10, 60, "lila", "schwarz", (char)(KLEINSTERWUERFEL + i));
        }
        // Ausgangswurf auswerten
        werteAus();

        // Erzeuge sechzehn Namen für die Arten von Ergebnissen und
        // die zugehörigen Anzeigen.
        wurfname = new String[16];
        wurfAnzeige = new Beschriftung[16];
        kuerzel = new char[16];
        kuerzelAnzeige = new Beschriftung[16];
        punktzahl = new int[16];
        punktAnzeige = new Beschriftung[16];
        verbraucht = new boolean[16];
        wurfname[EINSER] = "1er";
        kuerzel[EINSER] = '1';
        wurfname[ZWEIER] = "2er";
        kuerzel[ZWEIER] = '2';
        wurfname[DREIER] = "3er";
        kuerzel[DREIER] = '3';
        wurfname[VIERER] = "4er";
        kuerzel[VIERER] = '4';
        wurfname[FUENFER] = "5er";
        kuerzel[FUENFER] = '5';
        wurfname[SECHSER] = "6er";
        kuerzel[SECHSER] = '6';
        wurfname[BONUS] = "Bonus";
        kuerzel[BONUS] = 'b';
        wurfname[DRILLING] = "Drilling";
        kuerzel[DRILLING] = 'd';
        wurfname[VIERLING] = "Vierling";
        kuerzel[VIERLING] = 'v';
        wurfname[FULLHOUSE] = "Full House";
        kuerzel[FULLHOUSE] = 'f';
        wurfname[KLEINESTRASSE] = "Kleine Straße";
        kuerzel[KLEINESTRASSE] = 's';
        wurfname[GROSSESTRASSE] = "Große Straße";
        kuerzel[GROSSESTRASSE] = 'g';
        wurfname[KNIFFEL] = "Kniffel";
        kuerzel[KNIFFEL] = 'k';
        wurfname[CHANCE] = "Chance";
        kuerzel[CHANCE] = 'c';
        wurfname[ERGEBNIS] = "Ergebnis";
        kuerzel[ERGEBNIS] = 'e';
        wurfname[WUERFELN] = "Würfeln";
        kuerzel[WUERFELN] = 'w';
        // The labels start invisible, so these setters only store content and position. Rows sit
        // 20 pixels apart from y 200, so row 15 is at y 500, with key, name and points in columns
        // at x 5, 25 and 150.
        for(int n = 0; n <= 15; n++) {
            wurfAnzeige[n] = new Beschriftung();
            wurfAnzeige[n].setzeInhalt(wurfname[n]);
            wurfAnzeige[n].setzeSchriftgroesse(18);
            wurfAnzeige[n].setzeFarbe("schwarz");
            wurfAnzeige[n].setzePosition(25, 200+20*n);
            kuerzelAnzeige[n] = new Beschriftung();
            // kuerzel[n] + ")" is a char plus a String, so it yields text such as "1)" rather than
            // a number.
            kuerzelAnzeige[n].setzeInhalt(kuerzel[n] + ")");
            kuerzelAnzeige[n].setzeSchriftgroesse(18);
            kuerzelAnzeige[n].setzeFarbe("schwarz");
            kuerzelAnzeige[n].setzePosition(5, 200+20*n);
            // Point labels get no text here. spiele fills them with the score before showing them.
            punktAnzeige[n] = new Beschriftung();
            punktAnzeige[n].setzeSchriftgroesse(18);
            punktAnzeige[n].setzeFarbe("schwarz");
            punktAnzeige[n].setzePosition(150, 200+20*n);
        }

        rundenzaehler = new Beschriftung();
        rundenzaehler.setzeInhalt("Kniffel");
        rundenzaehler.setzeSchriftgroesse(24);
        rundenzaehler.setzeFarbe("grau");
        rundenzaehler.setzePosition(1, 40);
        // Only the title is shown at construction. The score sheet appears when spiele starts.
        rundenzaehler.macheSichtbar();
    }

    /**
     * Würfeln!
     * Alle Würfel werden neu geworfen.
     * Nach dem Wurf werden die gesammelten Augenzahlen ausgewertet.
     */
    public void wuerfle() {
        // Wirf alle Würfel einmal neu.
        for (int i = 0; i <= 4; i++) {
            // anzahl is stale after this loop until werteAus below recounts it.
            spielwuerfel[i].wuerfle();
        }
        // Wertet die neuen Augenzahlen aus.
        werteAus();
    }

    /**
     * Jeden Würfel zu einer kleinen Statistik über seine Zusammensetzung befragen.
     * Die Informationen werden ausgedruckt.
     */
    public void druckeStatistik() {
        // Gehe alle Würfel durch.
        for (int i = 0; i <= 4; i++) {
            // A blank line and a header with the die's index come before each die's own printout.
            System.out.println();
            System.out.println("Würfel " + i + ":");
            // Rufe die Druckprozedur für diesen Würfel auf.
            spielwuerfel[i].druckeStatistik();
        }
    }

    /**
     * Sammelt die Informationen über die Augenzahlen auf allen Würfeln.
     * Die Erkenntnisse werden festgehalten.
     */
    private void werteAus() {
        // Zuerst sicherstellen, dass alle Datenfelder 0 enthalten.
        for (int j = 1; j <= 6; j++) {
            // Only faces 1 to 6 are cleared and counted, and index 0 is left alone. Without this
            // reset, counts would add up across throws.
            anzahl[j] = 0;
        }
        // Jetzt die Augenzahl jedes Würfels aufsummieren.
        for (int i = 0; i <= 4; i++) {
            // Each face value is used as an index. Faces 3,3,5,3,1 give anzahl[3]=3, anzahl[5]=1
            // and anzahl[1]=1, which add up to five.
            anzahl[spielwuerfel[i].gibAugenzahl()]++;
        }
    }

    /**
     * Anfrage: Sind gerade mindestens drei gleiche Augenzahlen gewürfelt?
     * @return true Wenn mindestens drei gleiche Augenzahlen dabei sind.
     */
    public boolean hatDrilling() {
        boolean gefunden = false;
        for (int j = 1; j <= 6; j++) {
            // The test is at least three, so a Vierling or a Kniffel also counts. The loop keeps
            // scanning after a hit, but the result stays true.
            if (anzahl[j] >= 3) {
                gefunden = true;
            }
        }
        return gefunden;
    }

    /**
     * Anfrage: Sind gerade mindestens vier gleiche Augenzahlen gewürfelt?
     * @return true Wenn mindestens vier gleiche Augenzahlen dabei sind.
     */
    public boolean hatVierling() {
        boolean gefunden = false;
        for (int j = 1; j <= 6; j++) {
            // Also true for five equal faces.
            if (anzahl[j] >= 4) {
                gefunden = true;
            }
        }
        return gefunden;
    }

    /**
     * Anfrage: Sind alle Augenzahlen gleich?
     * @return true Wenn alle Augenzahlen gleich sind.
     */
    public boolean istKniffel() {
        boolean gefunden = false;
        for (int j = 1; j <= 6; j++) {
            // Exactly five of one face, which happens only when all dice agree.
            if (5 == anzahl[j]) {
                gefunden = true;
            }
        }
        return gefunden;
    }

    /**
     * Anfrage: Gibt es ein Full House (drei gleiche und zwei andere gleiche)?
     * @return true Wenn eins vorhanden ist.
     */
    public boolean istFullHouse() {
        boolean gefunden = false;
        for (int j = 1; j <= 6; j++) {
            // Needs exactly three of one face and exactly two of another. So 6,6,6,2,2 gives true,
            // while five equal faces give false because their count is 5, not 3.
            if (3 == anzahl[j]) {
                for (int k = 1; k <= 6; k++) {
                    if (2 == anzahl[k] && k != j) {
                        gefunden = true;
                    }
                }
            }
        }
        return gefunden;
    }

    /**
     * Anfrage: Ist eine große Straße gewürfelt (5 verschiedene Augenzahlen)?
     * @return true Wenn eine große Straße dabei ist.
     */
    public boolean istGrosseStrasse() {
        boolean gefunden = false;
        // Exactly one each of 1 to 5, or, in the second test, of 2 to 6. With five dice this means
        // five different consecutive faces, e.g. 2,3,4,5,6.
        if (1 == anzahl[1] &&
            1 == anzahl[2] &&
            1 == anzahl[3] &&
            1 == anzahl[4] &&
            1 == anzahl[5]) {
            gefunden = true;
        }
        if (1 == anzahl[6] &&
            1 == anzahl[2] &&
            1 == anzahl[3] &&
            1 == anzahl[4] &&
            1 == anzahl[5]) {
            gefunden = true;
        }
        return gefunden;
    }

    /**
     * Anfrage: Ist eine kleine Straße gewürfelt (4 verschiedene, direkt aufeinander folgende Augenzahlen)?
     * @return true Wenn eine kleine Straße dabei ist.
     */
    public boolean hatKleineStrasse() {
        boolean gefunden = false;
        // Uses at least one rather than exactly one, so a duplicate is allowed: 1,2,3,4,4 matches
        // this first window. The windows 1-4, 2-5 and 3-6 cover every run of four.
        if (1 <= anzahl[1] &&
            1 <= anzahl[2] &&
            1 <= anzahl[3] &&
            1 <= anzahl[4]) {
            gefunden = true;
        }
        if (1 <= anzahl[2] &&
            1 <= anzahl[3] &&
            1 <= anzahl[4] &&
            1 <= anzahl[5]) {
            gefunden = true;
        }
        if (1 <= anzahl[3] &&
            1 <= anzahl[4] &&
            1 <= anzahl[5] &&
            1 <= anzahl[6]) {
            gefunden = true;}
        return gefunden;
    }

    /**
     * Ein Kniffel-Spiel beginnen.
     * Dreizehn Runden mit je bis zu drei Würfen erwarten Entscheidungen.
     * Mit den Würfelkürzeln werden Würfel markiert, mit den Kürzeln
     * der Ergebnisarten wird ein noch freier Posten gewählt.
     */
    public void spiele() {
        KeyEvent taste;

        // Pending key presses are read and discarded before the game starts, so keys typed earlier
        // cannot pick a die or post.
        Leinwand wuerfeltisch = Leinwand.gibLeinwand();
        // Puffer leeren
        while( (taste = wuerfeltisch.tastendruck()) != null) {
        }
        boolean aufhoeren = false;

        while(!aufhoeren) {
            // Anzeigen der Punktabrechnung für ein neues Spiel zurücksetzen
            for(int n = 0; n <= 15; n++) {
                // Reset for each new game. BONUS and ERGEBNIS are marked used, so their letters b
                // and e never select them, and their key labels stay hidden.
                wurfAnzeige[n].macheSichtbar();
                // Bonus und Ergebnis sind nicht wählbar
                if(n == BONUS || n == ERGEBNIS) {
                    verbraucht[n] = true;
                }
                else {
                    verbraucht[n] = false;
                    kuerzelAnzeige[n].macheSichtbar();
                }
                // Every score returns to 0 and its label is hidden. Only the total is shown again,
                // in black, undoing the red of the previous game.
                punktzahl[n] = 0;
                punktAnzeige[n].setzeInhalt(""+punktzahl[n]);
                punktAnzeige[n].macheUnsichtbar();
            }
            punktAnzeige[ERGEBNIS].setzeFarbe("schwarz");
            punktAnzeige[ERGEBNIS].macheSichtbar();
        

            // Thirteen rounds match the thirteen choosable posts, 0 to 13 without BONUS. A round
            // ends only when a post is chosen, so each round uses up exactly one.
            for(int runde = 1; runde <= 13; runde++) {
                for(int i = 0; i <= 4; i++) {
                    spielwuerfel[i].markiere();
                }

                // höchstens drei Würfe pro Runde
                for(int wurf = 1; wurf <= 3; wurf++) {
                    // The counter text is set before throwing, so it already shows the current
                    // throw.
                    rundenzaehler.setzeInhalt("Runde " + runde + ", Wurf " + wurf + ":");
                    // Wirf alle Würfel einmal neu.
                    wuerfle();

                    // Sobald der dritte Wurf durchgeführt ist, kann nicht erneut gewürfelt werden.
                    if(3 == wurf) {
                        // On the third throw, WUERFELN is marked used and hidden, so 'w' is
                        // ignored and a post must be chosen. On throws 1 and 2 it is offered
                        // again.
                        verbraucht[WUERFELN] = true;
                        wurfAnzeige[WUERFELN].macheUnsichtbar();
                        kuerzelAnzeige[WUERFELN].macheUnsichtbar();
                    }
                    else {
                        verbraucht[WUERFELN] = false;
                        wurfAnzeige[WUERFELN].macheSichtbar();
                        kuerzelAnzeige[WUERFELN].macheSichtbar();
                    }

                    // -1 means no command yet. The loop ends only when a key maps to a free entry.
                    int befehl = -1;
                    while(befehl < 0) {
                        // Warten auf einen gedrückten Buchstaben
                        while( (taste = wuerfeltisch.tastendruck()) == null) {
                            // Zwischendurch nichts tun.
                        }

                        // Taste herausfinden
                        char buchstabe = taste.getKeyChar();

                        // The key becomes a die index: 'o' gives 2, while digits and other letters
                        // fall outside 0 to 4 and go to the table lookup. Toggling a mark leaves
                        // befehl at -1, so the loop waits for another key.
                        int i = buchstabe - KLEINSTERWUERFEL;
                        if(i >= 0 && i <= 4) {
                            spielwuerfel[i].aendereMarkierung();
                        }
                        else {
                            // Über die Buchstabentabelle wird ein Buchstabe dem auszuführenden Befehl zugeordnet.
                            for(int n = 0; n <= 15; n++) {
                                // nur noch nicht verbrauchte Posten
                                if(kuerzel[n] == buchstabe && !verbraucht[n]) {
                                    // Keys matching no entry, or only a used one, leave befehl at
                                    // -1 and are ignored.
                                    befehl = n;
                                }
                            }
                        }
                    }
                    // Augensumme aller fünf Würfel für Drilling, Vierling und Chance
                    int summe = 0;
                    for(int j = 1; j <= 6; j++) {
                        summe += j * anzahl[j];
                    }
                    // Auf diesen Befehl wird nun reagiert!
                    switch(befehl) {
                        // The switch writes the value for the chosen post into punktzahl. WUERFELN
                        // reaches default and changes nothing, so the throw loop simply continues.
                        case EINSER:
                            punktzahl[EINSER] = anzahl[1];
                            break;
                        case ZWEIER:
                            punktzahl[ZWEIER] = 2 * anzahl[2];
                            break;
                        case DREIER:
                            punktzahl[DREIER] = 3 * anzahl[3];
                            break;
                        case VIERER:
                            punktzahl[VIERER] = 4 * anzahl[4];
                            break;
                        case FUENFER:
                            punktzahl[FUENFER] = 5 * anzahl[5];
                            break;
                        case SECHSER:
                            punktzahl[SECHSER] = 6 * anzahl[6];
                            break;
                        case DRILLING:
                            punktzahl[DRILLING] = hatDrilling() ? summe : 0;
                            break;
                        case VIERLING:
                            punktzahl[VIERLING] = hatVierling() ? summe : 0;
                            break;
                        case FULLHOUSE:
                            punktzahl[FULLHOUSE] = istFullHouse() ? 25 : 0;
                            break;
                        case KLEINESTRASSE:
                            punktzahl[KLEINESTRASSE] = hatKleineStrasse() ? 30 : 0;
                            break;
                        case GROSSESTRASSE:
                            punktzahl[GROSSESTRASSE] = istGrosseStrasse() ? 40 : 0;
                            break;
                        case KNIFFEL:
                            punktzahl[KNIFFEL] = istKniffel() ? 50 : 0;
                            break;
                        case CHANCE:
                            punktzahl[CHANCE] = summe;
                            break;
                        default:
                            ;
                    }
                    // Jetzt wird die oben bestimmte Punktzahl eingetragen.
                    if(befehl != WUERFELN) {
                        // Die übrigen Würfe dieser Runde entfallen.
                        wurf = 3;
                        // Dieser Posten ist damit für dieses Spiel verbraucht.
                        verbraucht[befehl] = true;
                        // Together with wurf = 3 above, which makes the for loop's increment end
                        // the round, this closes the post: verbraucht blocks its letter, and the
                        // hidden key label shows it is gone.
                        kuerzelAnzeige[befehl].macheUnsichtbar();
                        // entsprechende Punktzahl von oben wird dazu gebucht
                        punktAnzeige[befehl].setzeInhalt(""+punktzahl[befehl]);
                        // Points are shown only once the post is used, so open posts show no
                        // number.
                        punktAnzeige[befehl].macheSichtbar();

                        // Bonus gutschreiben
                        if((punktzahl[EINSER]+punktzahl[ZWEIER]+punktzahl[DREIER]+punktzahl[VIERER]+punktzahl[FUENFER]+punktzahl[SECHSER])
                        >= 63) {
                            // Once the six upper posts reach 63 together, BONUS becomes 35 and
                            // stays so until the next game resets it.
                            punktzahl[BONUS] = 35;
                            punktAnzeige[BONUS].setzeInhalt(""+punktzahl[BONUS]);
                            punktAnzeige[BONUS].macheSichtbar();
                        }

                        // Gesamtergebnis berechnen
                        punktzahl[ERGEBNIS] = punktzahl[EINSER]   +punktzahl[ZWEIER]+punktzahl[DREIER]
                                                  +punktzahl[VIERER]   +punktzahl[FUENFER]+punktzahl[SECHSER]
                                                  +punktzahl[BONUS]    +punktzahl[DRILLING]+punktzahl[VIERLING]
                                                  +punktzahl[FULLHOUSE]+punktzahl[KLEINESTRASSE]+punktzahl[GROSSESTRASSE]
                                                  +punktzahl[KNIFFEL]  +punktzahl[CHANCE];
                        // The total adds up posts 0 to 13, BONUS included, leaving out index 14
                        // itself and WUERFELN. It is recomputed after every choice.
                        punktAnzeige[ERGEBNIS].setzeInhalt(""+punktzahl[ERGEBNIS]);
                    }
                }
            }
            // kein weiteres Würfeln mehr
            verbraucht[WUERFELN] = true;
            // After round 13, the throw command is closed and hidden.
            wurfAnzeige[WUERFELN].macheUnsichtbar();
            kuerzelAnzeige[WUERFELN].macheUnsichtbar();
            // Ergebnis farblich hervorheben
            punktAnzeige[ERGEBNIS].setzeFarbe("rot");
            rundenzaehler.setzeInhalt("-- Ende mit <Eingabetaste>, neues Spiel mit anderer Taste. --");

            // Waits in a loop until a key arrives. Only Enter, checked by key code rather than
            // character, ends the outer loop. Any other key starts a new game through the reset at
            // its top.
            while( (taste = wuerfeltisch.tastendruck()) == null) {
                // Zwischendurch nichts tun.
            }
            if(taste.getKeyCode() == KeyEvent.VK_ENTER) {
                aufhoeren = true;
            }
        }
        // Hides the whole score sheet. The title stays visible and gets its original text back.
        for(int n = 0; n <= 15; n++) {
            wurfAnzeige[n].macheUnsichtbar();
            kuerzelAnzeige[n].macheUnsichtbar();
            punktAnzeige[n].macheUnsichtbar();
        }
        rundenzaehler.setzeInhalt("Kniffel");
    }

    /**
     * Ein Kniffel-Spiel starten; ist es mit der Eingabetaste beendet, endet das Programm.
     */
    public static void main(String[] args) {
        new Spiel().spiele();
        System.exit(0);
    }

}
