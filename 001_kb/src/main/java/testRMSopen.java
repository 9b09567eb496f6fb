/*
 * Opens myDB, creating it on first run, closes it again and ends the MIDlet. It prints a line for
 * each step, or the error message instead.
 */
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class testRMSopen extends MIDlet {

  public void startApp() throws MIDletStateChangeException {

    RecordStore rs = null;

    try {
      // Ouvre le 'record store'
      rs = RecordStore.openRecordStore("myDB", true);
      System.out.println("Record store ouvert.");

    } catch (Exception e) {
      System.out.println("Erreur : " + e.getMessage());

    } finally {
      try {
        // Ferme le 'record store'
        rs.closeRecordStore();
        // Printed only when closing returned without an exception.
        System.out.println("Record store ferm\u00e9.");
      } catch (Exception e) {
        System.out.println("Erreur : " + e.getMessage());
      }
    }
    // Arret de l'execution
    destroyApp(true);
    // destroyApp does nothing here, so this call is what ends the MIDlet.
    notifyDestroyed();
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }
}
