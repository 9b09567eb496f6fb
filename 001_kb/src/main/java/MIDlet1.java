import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Minimal MIDlet that shows a text box with a single exit command.
 */
public class MIDlet1 extends MIDlet implements CommandListener {

    private Display display;
    private javax.microedition.lcdui.TextBox tbxMsg;
    private Command cmdSortie;

    public MIDlet1() {

        //Charge l'écran sur l'afficheur du MIDlet
        display = Display.getDisplay(this);
        //TextBox contenant le message à afficher sur le téléphone mobile
        tbxMsg = new javax.microedition.lcdui.TextBox("MIDlet 1", "Bienvenue", 50, javax.microedition.lcdui.TextField.ANY);
        //Création d'une nouvelle commande
        cmdSortie = new Command("Sortie", Command.SCREEN, 1);
        //Affectation de la commande à l'écran associé à la variable tbxMsg
        tbxMsg.addCommand(cmdSortie);
        //Implémentation de la classe commandListener
        tbxMsg.setCommandListener(this);
    }

    public void startApp() {
        //Affichage de l'écran associé à la variable tbxMsg
        display.setCurrent(tbxMsg);

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {

    }

    //Intercepte les commandes envoyées à cet écran
    public void commandAction(Command c, javax.microedition.lcdui.Displayable s) {
        if (c == cmdSortie) {
            // destroyApp is called by hand because notifyDestroyed does not call it; together they
            // let the MIDlet clean up and then tell the platform it has ended.
            destroyApp(false);
            notifyDestroyed();
        }
    }
}
