/*
 * Drives whole games of Spiel by dispatching key presses to the Leinwand window while spiele runs
 * on its own thread. Results are checked by reading the game's display objects by reflection and
 * asking the Leinwand what it currently paints for them. Each step waits for a visible change,
 * usually the round title, because the game thread handles keys on its own schedule. The third
 * test calls the pattern queries directly on fixed faces.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

/**
 * Tests eines ganzen Spiels, das mit Tasten im Fenster gesteuert wird.
 */
class SpielTest {

    @Test
    void einGanzesSpielMitTastenGesteuert() throws Exception {
        Spiel spiel = new Spiel();
        Object titel = Pruefhilfe.feld(spiel, "rundenzaehler");
        Object[] namen = (Object[]) Pruefhilfe.feld(spiel, "wurfAnzeige");
        Object[] kuerzel = (Object[]) Pruefhilfe.feld(spiel, "kuerzelAnzeige");
        Object[] punkte = (Object[]) Pruefhilfe.feld(spiel, "punktAnzeige");
        Object[] wuerfel = (Object[]) Pruefhilfe.feld(spiel, "spielwuerfel");
        Object balken = Pruefhilfe.feld(wuerfel[0], "markierung");
        Thread lauf = new Thread(spiel::spiele);
        // Daemon, so a game still waiting for keys cannot keep the test JVM alive.
        lauf.setDaemon(true);
        lauf.start();

        warteAufTitel(titel, "Runde 1, Wurf 1:");
        assertEquals("Kleine Straße", Pruefhilfe.text(namen[10]));
        assertEquals("s)", Pruefhilfe.text(kuerzel[10]));
        // b wählt keinen Posten; m hebt danach die Markierung von Würfel m auf und setzt sie wieder.
        Pruefhilfe.druecke('b');
        // The key queue is first in, first out, so once m's effect on die 0's bar is seen, the
        // earlier b has been handled too. The unchanged title then shows that b chose nothing.
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
        assertEquals("Runde 1, Wurf 1:", Pruefhilfe.text(titel));
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) != null);
        Pruefhilfe.druecke('w');
        warteAufTitel(titel, "Runde 1, Wurf 2:");
        // Choosing post 1 ends round 1: its points row appears and its shortcut label is removed.
        Pruefhilfe.druecke('1');
        warteAufTitel(titel, "Runde 2, Wurf 1:");
        assertNotNull(Pruefhilfe.bild(punkte[0]));
        assertNull(Pruefhilfe.bild(kuerzel[0]));

        // Der verbrauchte Posten 1 ist nicht mehr wählbar.
        Pruefhilfe.druecke('1');
        // As before, m makes sure the repeated 1 was read; the title still at round 2 shows the
        // used post was refused.
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
        assertEquals("Runde 2, Wurf 1:", Pruefhilfe.text(titel));
        Pruefhilfe.druecke('2');
        warteAufTitel(titel, "Runde 3, Wurf 1:");

        // Nach dem dritten Wurf ist w verschwunden und wirkt nicht mehr.
        Pruefhilfe.druecke('w');
        // Two w presses reach throw 3, where namen[15] is expected to vanish; the third w must
        // then change nothing, checked again through m.
        Pruefhilfe.druecke('w');
        warteAufTitel(titel, "Runde 3, Wurf 3:");
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(namen[15]) == null);
        Pruefhilfe.druecke('w');
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
        assertEquals("Runde 3, Wurf 3:", Pruefhilfe.text(titel));

        String posten = "3456dvfsgkc";
        // The eleven remaining posts, one per round from 3 to 13, so together with 1 and 2 all 13
        // are used.
        for (int i = 0; i < posten.length(); i++) {
            Pruefhilfe.druecke(posten.charAt(i));
            // After the last post, c, no new round begins; the end title is awaited below.
            if (i < posten.length() - 1) {
                warteAufTitel(titel, "Runde " + (i + 4) + ", Wurf 1:");
            }
        }
        warteAufTitel(titel, "-- Ende mit <Eingabetaste>, neues Spiel mit anderer Taste. --");
        // Every shortcut label is gone because every post is used. Points row 6 is skipped
        // because, as the next test shows, it only appears once the bonus is earned, which random
        // dice don't ensure.
        for (int n = 0; n <= 13; n++) {
            assertNull(Pruefhilfe.bild(kuerzel[n]));
            if (n != 6) {
                assertNotNull(Pruefhilfe.bild(punkte[n]));
            }
        }

        // Enter ends spiele, so the thread must stop within 20 seconds, with the title back at
        // Kniffel and all 16 rows of each display cleared.
        Pruefhilfe.druecke(KeyEvent.VK_ENTER, '\n');
        lauf.join(20000);
        assertFalse(lauf.isAlive());
        assertEquals("Kniffel", Pruefhilfe.text(titel));
        for (int n = 0; n <= 15; n++) {
            assertNull(Pruefhilfe.bild(namen[n]));
            assertNull(Pruefhilfe.bild(kuerzel[n]));
            assertNull(Pruefhilfe.bild(punkte[n]));
        }
    }

    @Test
    void jederPostenZaehltNachSeinerRegel() throws Exception {
        Spiel spiel = new Spiel();
        Object titel = Pruefhilfe.feld(spiel, "rundenzaehler");
        Object[] punkte = (Object[]) Pruefhilfe.feld(spiel, "punktAnzeige");
        Thread lauf = new Thread(spiel::spiele);
        lauf.setDaemon(true);
        lauf.start();

        // Erstes Spiel: jeder Posten mit seinem Muster; der Bonus kommt erst ab 63 oben.
        spieleRunden(spiel, 1, "66612 6 18, 55512 5 15, 44412 4 12, 33312 3 9, 22221 2 8");
        // The upper posts give 18+15+12+9+8 = 62, one short of 63, so bonus row 6 is still empty.
        warteAufTitel(titel, "Runde 6, Wurf 1:");
        assertNull(Pruefhilfe.bild(punkte[6]));
        // 13466 scores 1 for ones, reaching 63 and the bonus 35; the total is 63 + 35 +
        // 25+26+23+30+40+50+16 = 308.
        spieleRunden(spiel, 6, "13466 1 1, 66622 f 25, 66662 d 26, 55553 v 23, 12344 s 30,"
            + " 23456 g 40, 44444 k 50, 12346 c 16");
        warteAufTitel(titel, "-- Ende mit <Eingabetaste>, neues Spiel mit anderer Taste. --");
        assertEquals("35", Pruefhilfe.text(punkte[6]));
        assertEquals("308", Pruefhilfe.text(punkte[14]));

        // Zweites Spiel: ohne sein Muster gibt ein Posten 0 und ist trotzdem verbraucht.
        Pruefhilfe.druecke('x');
        // The x starts a new game at round 1. 11226 fits no lower pattern, so each of those scores
        // 0, while ones, twos, sixes and chance give 2, 4, 6 and 12.
        spieleRunden(spiel, 1, "11226 d 0, 11226 v 0, 11226 f 0, 11226 s 0, 11226 g 0, 11226 k 0,"
            + " 11226 1 2, 11226 2 4, 11226 3 0, 11226 4 0, 11226 5 0, 11226 6 6, 11226 c 12");
        warteAufTitel(titel, "-- Ende mit <Eingabetaste>, neues Spiel mit anderer Taste. --");
        assertNull(Pruefhilfe.bild(punkte[6]));
        // Upper sum 2+4+6 = 12 brings no bonus; with chance 12 the total is 24.
        assertEquals("24", Pruefhilfe.text(punkte[14]));
        Pruefhilfe.druecke(KeyEvent.VK_ENTER, '\n');
        lauf.join(20000);
        assertFalse(lauf.isAlive());
    }

    @Test
    void anfragenErkennenDieMuster() throws Exception {
        Spiel spiel = new Spiel();
        // One toggle leaves a new die out of throws, as WuerfelTest shows, so wuerfle in werfe
        // keeps the set faces and only recounts them.
        for (Object wuerfel : (Object[]) Pruefhilfe.feld(spiel, "spielwuerfel")) {
            ((Wuerfel) wuerfel).aendereMarkierung();
        }
        werfe(spiel, "66622");
        assertTrue(spiel.istFullHouse() && spiel.hatDrilling());
        assertFalse(spiel.hatVierling() || spiel.istKniffel() || spiel.hatKleineStrasse());
        werfe(spiel, "44444");
        assertTrue(spiel.istKniffel() && spiel.hatVierling() && spiel.hatDrilling());
        assertFalse(spiel.istFullHouse());
        werfe(spiel, "66662");
        assertTrue(spiel.hatVierling());
        assertFalse(spiel.istKniffel() || spiel.istFullHouse());
        werfe(spiel, "12344");
        assertTrue(spiel.hatKleineStrasse());
        // 12344 holds the run 1234 but no five in a row and no three of a kind.
        assertFalse(spiel.istGrosseStrasse() || spiel.hatDrilling());
        werfe(spiel, "13456");
        // 13456 has only the run 3456.
        assertTrue(spiel.hatKleineStrasse());
        assertFalse(spiel.istGrosseStrasse());
        werfe(spiel, "12345");
        assertTrue(spiel.istGrosseStrasse());
        werfe(spiel, "23456");
        assertTrue(spiel.istGrosseStrasse());
    }

    /**
     * Runden ab dieser Nummer spielen, je Runde "Augen Taste Punkte": im ersten Wurf die
     * Augen setzen, alle Würfel abwählen und noch einmal würfeln, dann den Posten wählen
     * und seine Punkte prüfen.
     */
    private static void spieleRunden(Spiel spiel, int runde, String runden) throws Exception {
        Object titel = Pruefhilfe.feld(spiel, "rundenzaehler");
        Object[] punkte = (Object[]) Pruefhilfe.feld(spiel, "punktAnzeige");
        char[] kuerzel = (char[]) Pruefhilfe.feld(spiel, "kuerzel");
        Object balken = Pruefhilfe.feld(((Object[]) Pruefhilfe.feld(spiel, "spielwuerfel"))[0],
            "markierung");
        // Entries are split on a comma plus any spaces, then into faces, key and expected points;
        // 66612 6 18 means three sixes for post 6 give 18.
        for (String zeile : runden.split(", *")) {
            String[] teile = zeile.split(" ");
            warteAufTitel(titel, "Runde " + runde + ", Wurf 1:");
            // Erst wenn m den Balken entfernt, wartet das Spiel nach dem Wurf auf Tasten.
            Pruefhilfe.druecke('m');
            Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
            // With the game waiting for keys, the faces are written straight into the dice. The
            // keys n to q and w then deselect the rest and rethrow, so the game counts exactly
            // these faces.
            setzeAugen(spiel, teile[0]);
            for (char taste : "nopqw".toCharArray()) {
                Pruefhilfe.druecke(taste);
            }
            char posten = teile[1].charAt(0);
            Pruefhilfe.druecke(posten);
            // The key's position in the game's own kuerzel array is the index of its points
            // display.
            int n = new String(kuerzel).indexOf(posten);
            Pruefhilfe.warteBis(() -> Pruefhilfe.bild(punkte[n]) != null);
            assertEquals(teile[2], Pruefhilfe.text(punkte[n]), zeile);
            runde++;
        }
    }

    /**
     * Die Würfel des Spiels zeigen diese Augen, und das Spiel zählt sie neu.
     */
    private static void werfe(Spiel spiel, String augen) throws Exception {
        setzeAugen(spiel, augen);
        spiel.wuerfle();
    }

    /**
     * Die Augenzahlen der fünf Würfel des Spiels setzen, ohne sie zu zählen.
     */
    private static void setzeAugen(Spiel spiel, String augen) throws Exception {
        Object[] wuerfel = (Object[]) Pruefhilfe.feld(spiel, "spielwuerfel");
        Field augenzahl = Wuerfel.class.getDeclaredField("augenzahl");
        augenzahl.setAccessible(true);
        for (int i = 0; i < 5; i++) {
            // '6' - '0' gives face 6; the first five characters set the five dice.
            augenzahl.setInt(wuerfel[i], augen.charAt(i) - '0');
        }
    }

    /**
     * Warten, bis der Titel diesen Text zeigt.
     */
    private static void warteAufTitel(Object titel, String text) throws Exception {
        // Polls through warteBis every 5 ms for at most 20 seconds; a title that never appears
        // fails the test.
        Pruefhilfe.warteBis(() -> text.equals(Pruefhilfe.text(titel)));
    }
}
