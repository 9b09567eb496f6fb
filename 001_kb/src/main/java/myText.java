import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that shows a myCanvas on start.
 */
public class myText extends MIDlet {

    private Display display;
    private myCanvas canvas;

    public myText() {
        //Charge l'écran sur l'afficheur du MIDlet
        display = Display.getDisplay(this);
//Crée un objet myCanvas
        canvas = new myCanvas(this);
    }

    protected void startApp() {
        //Affiche un objet myCanvas
        display.setCurrent(canvas);
    }

    protected void pauseApp() {

    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Exit helper that runs cleanup before telling the platform the MIDlet has ended.
     */
    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
