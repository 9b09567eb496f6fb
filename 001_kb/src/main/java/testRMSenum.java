/*
 * Opens myDB, prints its record count, then tries every ID from 1 up to the next ID, printing each
 * that reads back. Errors are printed, and the store is closed before the MIDlet ends.
 */
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class testRMSenum extends MIDlet {

  public void startApp() throws MIDletStateChangeException {
    RecordStore rs = null;
    try {
      // Ouvre le 'record store'
      rs = RecordStore.openRecordStore("myDB", true);
      // Parcourt tous les identifiants et affiche le resultat
      System.out.println(rs.getNumRecords() + " enregistrements.");
      // Deleted IDs make getRecord throw and are skipped silently. With next ID 5 and record 2
      // deleted, lines print for 1, 3 and 4.
      for (int id = 1; id < rs.getNextRecordID(); id++) {
        try {
          rs.getRecord(id);
          System.out.println("Enregistrement " + id + " lu.");
        } catch (Exception e) {
        }
      }
    } catch (Exception e) {
      System.out.println("Erreur : " + e.getMessage());
    } finally {
      try {
        // Ferme l'acces au record store
        rs.closeRecordStore();
      } catch (Exception e) {
        System.out.println("Erreur : " + e.getMessage());
      }
    }
    // Arret de l'execution
    destroyApp(true);
    notifyDestroyed();
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }
}
