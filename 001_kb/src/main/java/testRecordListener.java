/*
 * Registers itself as a listener on myDB, then adds, rewrites and deletes one record. The store
 * calls recordAdded, recordChanged and recordDeleted as each change succeeds, and those print what
 * was detected. Each step has its own try, so a failure is printed and the next step still runs.
 * destroyApp closes the store, and startApp calls it before notifyDestroyed.
 */
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordListener;
import javax.microedition.rms.RecordStore;

public class testRecordListener extends MIDlet implements RecordListener {
  RecordStore myDB = null;
  public void startApp() throws MIDletStateChangeException {
    byte[] buffer = new byte[4];
    // id ends up holding the ID predicted by getNextRecordID, which the rewrite and delete steps
    // use as the ID of the added record. It stays 0 if that call fails.
    int id = 0;
    try {
      myDB = RecordStore.openRecordStore("myDB", true);
      // Enregistre la classe courante comme RecordListener
      myDB.addRecordListener(this);
    } catch(Exception e) {
      System.out.println("Erreur : " + e.getMessage());
    } finally {
    }
    try {
      // Ajout d'un enregistrement
      id = myDB.getNextRecordID();
      buffer[0] = (byte)((id >> 24) & 0xFF);
      buffer[1] = (byte)((id >> 16) & 0xFF);
      buffer[2] = (byte)((id >> 8) & 0xFF);
      buffer[3] = (byte)(id & 0xFF);
      System.out.println("Enregistrement " + myDB.addRecord(buffer, 0, 4) + " ajout\u00e9.");
    } catch(Exception e) {
      System.out.println("Erreur : " + e.getMessage());
    } finally {
    }
    try {
      // Modification d'un enregistrement
      myDB.setRecord(id, buffer, 0, 4);
      System.out.println("Enregistrement " + id + " modifi\u00e9.");
    } catch(Exception e) {
      System.out.println("Erreur : " + e.getMessage());
    } finally {
    }
    try {
      // Suppression d'un enregistrement
      myDB.deleteRecord(id);
      System.out.println("Enregistrement " + id + " supprim\u00e9.");
    } catch(Exception e) {
      System.out.println("Erreur : " + e.getMessage());
    } finally {
    }
    // Arret de l'execution
    destroyApp(true);
    notifyDestroyed();
  }
  public void pauseApp() {
  }
  public void destroyApp(boolean unconditional) {
    try {
      myDB.closeRecordStore();
    } catch (Exception e) {
      System.out.println("Erreur : " + e.getMessage());
    }
  }
  public void recordAdded(RecordStore rs, int id) {
    System.out.println("Ajout de l'enregistrement " + id + " d\u00e9tect\u00e9.");
  }
  public void recordChanged(RecordStore rs, int id) {
    System.out.println("Modification de l'enregistrement " + id + " d\u00e9tect\u00e9e.");
  }
  public void recordDeleted(RecordStore rs, int id) {
    System.out.println("Suppression de l'enregistrement " + id + " d\u00e9tect\u00e9e.");
  }
}
