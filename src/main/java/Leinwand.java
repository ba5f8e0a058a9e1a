import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Die Leinwand ist das eine gemeinsame Fenster, auf dem alle Figuren
 * gezeichnet und alle Beschriftungen geschrieben werden.
 * Sie sammelt auch die Tasten, die in diesem Fenster gedrückt werden.
 */
public class Leinwand {
    // Klassenvariable: die eine gemeinsame Leinwand
    private static Leinwand leinwand;

    // Objektvariablen
    /**
     * Zu jeder Figur, was für sie zu malen ist, in der Reihenfolge,
     * in der die Figuren zuerst gezeichnet wurden.
     * Das Programm ändert sie, das Fenster malt sie: beide nur mit synchronized.
     */
    private final Map<Object, Bild> figuren = new LinkedHashMap<>();
    private final Queue<KeyEvent> tasten = new ConcurrentLinkedQueue<>();
    private final JPanel zeichenflaeche;

    /**
     * Was für eine Figur zu malen ist: eine Form oder ein Text, in einer Farbe.
     */
    private record Bild(Color farbe, Shape form, String text, int x, int y, int schriftgroesse) {
    }

    /**
     * Die gemeinsame Leinwand liefern. Beim ersten Aufruf wird ihr Fenster geöffnet.
     * @return Die Leinwand.
     */
    public static synchronized Leinwand gibLeinwand() {
        if (leinwand == null) {
            leinwand = new Leinwand();
        }
        return leinwand;
    }

    /**
     * Das Fenster mit einer weißen Zeichenfläche öffnen.
     */
    private Leinwand() {
        zeichenflaeche = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                synchronized (figuren) {
                    for (Bild bild : figuren.values()) {
                        g.setColor(bild.farbe());
                        if (bild.form() != null) {
                            ((Graphics2D) g).fill(bild.form());
                        }
                        else {
                            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, bild.schriftgroesse()));
                            g.drawString(bild.text(), bild.x(), bild.y());
                        }
                    }
                }
            }
        };
        zeichenflaeche.setBackground(Color.WHITE);
        zeichenflaeche.setPreferredSize(new Dimension(780, 520));
        JFrame fenster = new JFrame("Leinwand");
        fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        fenster.setContentPane(zeichenflaeche);
        fenster.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                tasten.add(e);
            }
        });
        fenster.pack();
        fenster.setVisible(true);
    }

    /**
     * Eine Form für eine Figur zeichnen; eine früher gezeichnete Form dieser Figur wird ersetzt.
     * @param figur Die Figur, zu der die Form gehört.
     * @param farbe Der Name der Farbe.
     * @param form Die auszufüllende Form.
     */
    public void zeichne(Object figur, String farbe, Shape form) {
        setze(figur, new Bild(gibFarbe(farbe), form, null, 0, 0, 0));
    }

    /**
     * Einen Text für eine Figur schreiben; ein früher geschriebener Text dieser Figur wird ersetzt.
     * @param figur Die Figur, zu der der Text gehört.
     * @param farbe Der Name der Farbe.
     * @param text Der Text.
     * @param x Die waagrechte Position des Textanfangs.
     * @param y Die senkrechte Position der Grundlinie.
     * @param schriftgroesse Die Schriftgröße.
     */
    public void schreibe(Object figur, String farbe, String text, int x, int y, int schriftgroesse) {
        setze(figur, new Bild(gibFarbe(farbe), null, text, x, y, schriftgroesse));
    }

    /**
     * Die Form einer Figur von der Leinwand entfernen.
     * @param figur Die Figur.
     */
    public void entferne(Object figur) {
        synchronized (figuren) {
            figuren.remove(figur);
        }
        zeichenflaeche.repaint();
    }

    /**
     * Den Text einer Figur von der Leinwand radieren.
     * @param figur Die Figur.
     */
    public void radiere(Object figur) {
        entferne(figur);
    }

    /**
     * Eine Weile warten.
     * @param millisekunden Die Wartezeit in Millisekunden.
     */
    public void warte(int millisekunden) {
        try {
            Thread.sleep(millisekunden);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Den ältesten noch nicht abgeholten Tastendruck im Fenster liefern.
     * @return Der Tastendruck, oder null, wenn keiner vorliegt.
     */
    public KeyEvent tastendruck() {
        return tasten.poll();
    }

    /**
     * Das Bild einer Figur eintragen und das Fenster neu malen lassen.
     */
    private void setze(Object figur, Bild bild) {
        synchronized (figuren) {
            figuren.put(figur, bild);
        }
        zeichenflaeche.repaint();
    }

    /**
     * Die Farbe zu einem deutschen Farbnamen liefern, schwarz für andere Namen.
     */
    private static Color gibFarbe(String farbe) {
        switch (farbe) {
            case "rot":
                return Color.RED;
            case "blau":
                return Color.BLUE;
            case "grau":
                return Color.GRAY;
            case "lila":
                return new Color(128, 0, 128);
            default:
                return Color.BLACK;
        }
    }
}
