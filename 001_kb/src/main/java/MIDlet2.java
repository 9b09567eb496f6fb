/*
 * Shows an implicit list of two text entries with a Sortie command that ends the MIDlet; the list
 * is built once in the constructor and shown on each start.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MIDlet2 extends MIDlet implements CommandListener {

    private Display display;
    private javax.microedition.lcdui.List lstMsg;
    private javax.microedition.lcdui.Command cmdSortie;

    public MIDlet2() {
        display = javax.microedition.lcdui.Display.getDisplay(this);
        //List de type IMPLICIT contenant un chaîne de caractères
        lstMsg = new javax.microedition.lcdui.List("MIDlet 2", javax.microedition.lcdui.List.IMPLICIT);
        //Ajoute un nouvel élément à la presentation
        lstMsg.append("Encore", null);
        // With the previous append, the list now has two entries, at indexes 0 and 1, neither with
        // an image.
        lstMsg.append("vous ?", null);
        cmdSortie = new javax.microedition.lcdui.Command("Sortie", javax.microedition.lcdui.Command.SCREEN, 1);
        lstMsg.addCommand(cmdSortie);
        // Choosing an entry in an IMPLICIT list sends List.SELECT_COMMAND to this listener, which
        // commandAction ignores; only cmdSortie has an effect.
        lstMsg.setCommandListener(this);
    }

    public void startApp() {
        display.setCurrent(lstMsg);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    //Intercepte les commandes envoyées à cet écran
    public void commandAction(Command c, javax.microedition.lcdui.Displayable s) {
        if (c == cmdSortie) {
            // destroyApp is called by hand because notifyDestroyed does not make the platform call
            // it.
            destroyApp(false);
            notifyDestroyed();
        }
    }
}
