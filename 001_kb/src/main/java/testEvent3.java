import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Puts up a key test canvas whose only command ends the MIDlet.
 */
public class testEvent3 extends MIDlet {
  /** Affichage */
  Display display = Display.getDisplay(this);
  /** Commande de sortie */
  Command cmdSortie;

  public void startApp() {
    // Affichage
    display = Display.getDisplay(this);
    // Creation du canvas
    Displayable canvas = new KeyTestCanvas(this);
    // Ajout de la commande de sortie
    cmdSortie = new Command("Sortie", Command.STOP, 1);
    canvas.addCommand(cmdSortie);
    // Declaration de l'ecouteur de commandes
    canvas.setCommandListener(new CommandListener() {
      public void commandAction(Command command, Displayable displayable) {
        // Decide sur quelle commande l'ecouteur a ete declenche
        if (command == cmdSortie) {
          notifyDestroyed();
        }
        else {
          System.out.println("Commande " + command);
        }
      }
    });
    // Affiche le canvas
    display.setCurrent(canvas);
  }
  
  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }
}
