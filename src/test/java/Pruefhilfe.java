import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Hilfen für die Tests: Tasten im Fenster der Leinwand drücken,
 * nachsehen, was die Leinwand zu einer Figur zeigt, und auf das Spiel warten.
 */
class Pruefhilfe {

    /**
     * Eine Buchstabentaste im Fenster der Leinwand drücken.
     */
    static void druecke(char zeichen) throws Exception {
        druecke(KeyEvent.getExtendedKeyCodeForChar(zeichen), zeichen);
    }

    /**
     * Eine Taste mit Tastencode und Zeichen im Fenster der Leinwand drücken.
     */
    static void druecke(int tastencode, char zeichen) throws Exception {
        Leinwand.gibLeinwand();
        Frame fenster = Frame.getFrames()[0];
        EventQueue.invokeAndWait(() -> fenster.dispatchEvent(new KeyEvent(fenster,
            KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tastencode, zeichen)));
    }

    /**
     * Was die Leinwand zu dieser Figur malt, oder null, wenn sie nichts von ihr zeigt.
     */
    static Object bild(Object figur) throws Exception {
        Map<?, ?> figuren = (Map<?, ?>) feld(Leinwand.gibLeinwand(), "figuren");
        synchronized (figuren) {
            return figuren.get(figur);
        }
    }

    /**
     * Der Text, den die Leinwand zu dieser Beschriftung zeigt, oder null.
     */
    static String text(Object beschriftung) throws Exception {
        Object bild = bild(beschriftung);
        return bild == null ? null : (String) feld(bild, "text");
    }

    /**
     * Den Wert eines privaten Datenfelds lesen.
     */
    static Object feld(Object objekt, String name) throws Exception {
        Field feld = objekt.getClass().getDeclaredField(name);
        feld.setAccessible(true);
        return feld.get(objekt);
    }

    /**
     * Warten, bis die Bedingung gilt, höchstens zwanzig Sekunden.
     */
    static void warteBis(Callable<Boolean> bedingung) throws Exception {
        long ende = System.currentTimeMillis() + 20000;
        while (!bedingung.call()) {
            assertTrue(System.currentTimeMillis() < ende, "Die Bedingung trat nicht ein.");
            Thread.sleep(5);
        }
    }
}
