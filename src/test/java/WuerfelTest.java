/*
 * Checks that a die is thrown and counted only while marked, and that a fresh game throws all five
 * dice, by reading the statistics each object prints to System.out.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/**
 * Tests des Würfelns und der Statistik der Würfel.
 */
class WuerfelTest {

    @Test
    void nurMarkierteWuerfelWerdenGeworfenUndGezaehlt() {
        Wuerfel wuerfel = new Wuerfel(610, 200, "lila", "schwarz", 'x');
        // One toggle unmarks a new die: twenty throws leave it at 6 and count nothing.
        wuerfel.aendereMarkierung();
        for (int i = 0; i < 20; i++) {
            wuerfel.wuerfle();
        }
        assertEquals(6, wuerfel.gibAugenzahl());
        assertEquals(0, anzahlWuerfe(ausgabe(wuerfel::druckeStatistik)));

        // Toggled back, a single throw is counted once under its face.
        wuerfel.aendereMarkierung();
        wuerfel.wuerfle();
        assertTrue(ausgabe(wuerfel::druckeStatistik)
            .contains("Augenzahl " + wuerfel.gibAugenzahl() + ": 1-mal"));

        // Ein neues Spiel wirft beim ersten Wurf alle seine fünf Würfel.
        Spiel spiel = new Spiel();
        spiel.wuerfle();
        String statistik = ausgabe(spiel::druckeStatistik);
        assertTrue(statistik.contains("Würfel 4:"));
        assertEquals(5, anzahlWuerfe(statistik));
    }

    /**
     * Was die Methode ausdruckt.
     */
    private static String ausgabe(Runnable methode) {
        PrintStream vorher = System.out;
        ByteArrayOutputStream puffer = new ByteArrayOutputStream();
        // Output is captured as UTF-8 and decoded the same way, so umlauts as in Würfel match;
        // finally restores the old stream even if the method throws.
        System.setOut(new PrintStream(puffer, true, StandardCharsets.UTF_8));
        try {
            methode.run();
        }
        finally {
            System.setOut(vorher);
        }
        return puffer.toString(StandardCharsets.UTF_8);
    }

    /**
     * Die Summe der gezählten Würfe in einer Statistik.
     */
    private static int anzahlWuerfe(String statistik) {
        int summe = 0;
        for (String zeile : statistik.split("\\R")) {
            if (zeile.endsWith("-mal")) {
                // For "Augenzahl 3: 2-mal" the text between ": " and "-mal" is 2; other lines,
                // such as die headers, are skipped.
                summe += Integer.parseInt(zeile.substring(zeile.indexOf(": ") + 2, zeile.length() - 4));
            }
        }
        return summe;
    }
}
