import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Prints key events to the console; owner is stored but not used.
 */
class KeyTestCanvas extends Canvas{

  private final testEvent3 owner;

  KeyTestCanvas(testEvent3 owner) {
    this.owner = owner;
  }

  /** Methode d'affichage */
  public void paint(Graphics g) {
  }

  /** La touche n'a pas encore ete relachee */
  protected void keyPressed(int keyCode) {

    // Test si touche representee par un caractere
    if (keyCode > 0) {
      System.out.println("keyPressed " + (char)keyCode);
    } else {
      System.out.println("Action keyPressed " + getGameAction(keyCode));
      // getGameAction returns 0 for codes that map to no action, so those keys print only the line
      // above.
      switch (getGameAction(keyCode)) {
      case LEFT:
        System.out.println("Vers la gauche");
        break;
      case RIGHT:
        System.out.println("Vers la droite");
        break;
      }
    }
  }

  /** La touche a ete relachee */
  protected void keyReleased(int keyCode) {
    // Test si touche representee par un caractere
    if (keyCode > 0) {
      System.out.println("keyReleased " + (char)keyCode);
    } else {
      System.out.println("Action keyReleased " + getGameAction(keyCode));
    }
  }

} //Fin de la classe KeyTestCanvas
