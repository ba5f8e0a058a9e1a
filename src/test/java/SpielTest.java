import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.KeyEvent;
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
        lauf.setDaemon(true);
        lauf.start();

        warteAufTitel(titel, "Runde 1, Wurf 1:");
        assertEquals("Kleine Straße", Pruefhilfe.text(namen[10]));
        assertEquals("s)", Pruefhilfe.text(kuerzel[10]));
        // b wählt keinen Posten; m hebt danach die Markierung von Würfel m auf und setzt sie wieder.
        Pruefhilfe.druecke('b');
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
        assertEquals("Runde 1, Wurf 1:", Pruefhilfe.text(titel));
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) != null);
        Pruefhilfe.druecke('w');
        warteAufTitel(titel, "Runde 1, Wurf 2:");
        Pruefhilfe.druecke('1');
        warteAufTitel(titel, "Runde 2, Wurf 1:");
        assertNotNull(Pruefhilfe.bild(punkte[0]));
        assertNull(Pruefhilfe.bild(kuerzel[0]));

        // Der verbrauchte Posten 1 ist nicht mehr wählbar.
        Pruefhilfe.druecke('1');
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
        assertEquals("Runde 2, Wurf 1:", Pruefhilfe.text(titel));
        Pruefhilfe.druecke('2');
        warteAufTitel(titel, "Runde 3, Wurf 1:");

        // Nach dem dritten Wurf ist w verschwunden und wirkt nicht mehr.
        Pruefhilfe.druecke('w');
        Pruefhilfe.druecke('w');
        warteAufTitel(titel, "Runde 3, Wurf 3:");
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(namen[15]) == null);
        Pruefhilfe.druecke('w');
        Pruefhilfe.druecke('m');
        Pruefhilfe.warteBis(() -> Pruefhilfe.bild(balken) == null);
        assertEquals("Runde 3, Wurf 3:", Pruefhilfe.text(titel));

        String posten = "3456dvfsgkc";
        for (int i = 0; i < posten.length(); i++) {
            Pruefhilfe.druecke(posten.charAt(i));
            if (i < posten.length() - 1) {
                warteAufTitel(titel, "Runde " + (i + 4) + ", Wurf 1:");
            }
        }
        warteAufTitel(titel, "-- Ende mit <Eingabetaste>, neues Spiel mit anderer Taste. --");
        for (int n = 0; n <= 13; n++) {
            assertNull(Pruefhilfe.bild(kuerzel[n]));
            if (n != 6) {
                assertNotNull(Pruefhilfe.bild(punkte[n]));
            }
        }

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

    /**
     * Warten, bis der Titel diesen Text zeigt.
     */
    private static void warteAufTitel(Object titel, String text) throws Exception {
        Pruefhilfe.warteBis(() -> text.equals(Pruefhilfe.text(titel)));
    }
}
