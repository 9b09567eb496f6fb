import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas that clears the screen and draws a centered greeting; the MIDlet reference is stored but
 * not used in the code shown here.
 */
public class myCanvas extends Canvas {

    private MIDlet midlet;

    public myCanvas(MIDlet midlet) {
        this.midlet = midlet;
    }

    // Définit ce qui s'affiche à l'écran
    protected void paint(Graphics g) {
        // Efface l'écran
        g.setColor(255, 255, 255);
        // The whole area is filled first, because paint must cover every pixel or old content
        // stays visible.
        g.fillRect(0, 0, getWidth(), getHeight());
        //Couleur noir pour le texte
        g.setColor(0, 0, 0);
        //Centre le texte horizontalement, en haut de l'écran
        g.drawString("Bonjour !", (getWidth() / 2), 0, Graphics.HCENTER | Graphics.TOP);
    }
}
