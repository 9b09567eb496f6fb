import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet with three screen commands where only "Cmde 1" exits.
 */
public class premierMIDlet extends MIDlet implements CommandListener{

    //Déclaration des variables utilisées dans le MIDlet
    private Command commande1, commande2, commande3;
    private Display display;

    /**
     * The commands are built once here, but the screen is rebuilt on every startApp.
     */
    public premierMIDlet() {
        //Charge l'écran sur l'afficheur du MIDlet
        display = Display.getDisplay(this);
        //Création d'une nouvelle commande
        //Création d'une commande de priorité 1
        commande1 = new Command("Cmde 1", Command.SCREEN, 1);
        //Création d'une commande de priorité 2
        commande2 = new Command("Cmde 2", Command.SCREEN, 2);
        //Création d'une commande de priorité 2
        commande3 = new Command("Cmde 3", Command.SCREEN, 2);
    }

    /**
     * A new TextBox is created each time the MIDlet starts or resumes, so any text typed before a
     * pause is lost.
     */
    public void startApp() {
        //Déclaration d'un écran de type textBox pour contenir la commande
        Displayable tbxMsg = new TextBox("Premier MIDlet", "Bienvenue", 256, TextField.ANY);
        //Ajout de la commande à l'écran
        tbxMsg.addCommand(commande1);
        // Commands 2 and 3 have the same priority, so the device alone decides their order; both
        // are ignored by commandAction.
        tbxMsg.addCommand(commande2);
        tbxMsg.addCommand(commande3);
        //Intercepte les commandes envoyées à cet écran
        tbxMsg.setCommandListener(this);
        //Affichage de l'écran associé à la variable tbxMsg
        display.setCurrent(tbxMsg);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command c, Displayable s) {
        // Only the first command is handled; the other two do nothing when chosen.
        if(c == commande1){
            destroyApp(false);
            notifyDestroyed();
        }
    }
}
