/*
 * Shows an implicit list menu with two options. Picking an option opens a text box of at most five
 * characters, whose Retour command leads back to the menu, and Sortie on the menu ends the MIDlet.
 * The MIDlet itself is the listener for both screens, and commandAction dispatches first by
 * command label, then by the list's selected index. startApp must set display before mainMenu uses
 * it. pauseApp drops all three screen references, so each resume rebuilds the menu from scratch.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class testEvent extends MIDlet implements CommandListener {

  /** Declaration de l'afficheur d'objets graphiques */
  Display display = null;
  /** Declaration du menu principal */
  List lstMenu = null;
  /** Declaration de l'objet permettant la saisie d'un texte */
  TextBox tbxText = null;
  /** Declaration des objets commandes */
  static final Command cmdRetour = new Command("Retour", Command.BACK, 0);
  static final Command cmdMenu = new Command("Menu", Command.SCREEN, 1);
  static final Command cmdSortie = new Command("Sortie", Command.STOP, 2);

  public void startApp() throws MIDletStateChangeException {

    // Initialisations
    display = Display.getDisplay(this);
    // IMPLICIT means that selecting an entry fires the list's select command. That command reaches
    // commandAction with neither label, so it falls through to the index switch.
    lstMenu = new List("Menu", List.IMPLICIT);
    lstMenu.append("Option 1", null);
    lstMenu.append("Option 2", null);
    lstMenu.addCommand(cmdSortie);
    lstMenu.setCommandListener(this);
    // Affichage du menu contenant les options
    mainMenu();
  }

  public void pauseApp() {
    display = null;
    lstMenu = null;
    tbxText = null;
  }

  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }

  void mainMenu() {
    display.setCurrent(lstMenu);
  }

  public void testOption1() {
    // Maximum size 5 and any text; each call makes a new box, so text typed earlier
    // is not kept.
    tbxText = new TextBox("Entrez un texte: ", "", 5, TextField.ANY);
    tbxText.setString("");
    tbxText.addCommand(cmdRetour);
    tbxText.setCommandListener(this);
    display.setCurrent(tbxText);
  }

  public void testOption2() {
    tbxText = new TextBox("Entrez un autre texte: ", "", 5, TextField.ANY);
    tbxText.setString("");
    tbxText.addCommand(cmdRetour);
    tbxText.setCommandListener(this);
    display.setCurrent(tbxText);
  }

  public void commandAction(Command command, Displayable displayable) {

    // Matching by label means any command carrying the text Sortie or Retour takes these branches,
    // whatever screen it comes from.
    String label = command.getLabel();
    if (label.equals("Sortie")) {
      destroyApp(true);
    } else if (label.equals("Retour")) {
      mainMenu();
    } else
      switch (((List) display.getCurrent()).getSelectedIndex()) {
      case 0:
        {
          testOption1(); 
          break;
        }
      case 1:
        {
          testOption2();
          break;
        }
      }
  }
}
