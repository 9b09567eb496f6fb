/*
 * Opens the myDB record store, creating it if absent, and adds one four-byte record holding the ID
 * the store reports as next. It prints the ID actually assigned, closes the store and ends the
 * MIDlet, all within startApp.
 */
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class testRMSadd extends MIDlet {

  public void startApp() throws MIDletStateChangeException {

    RecordStore rs = null;

    try {
      // Ouvre le 'record store'
      rs = RecordStore.openRecordStore("myDB", true);

      byte[] buffer = new byte[4];
      int id = rs.getNextRecordID();

      // Stores the ID big-endian, most significant byte first: ID 258 gives the bytes 0, 0, 1, 2.
      buffer[0] = (byte) ((id >> 24) & 0xFF);
      buffer[1] = (byte) ((id >> 16) & 0xFF);
      buffer[2] = (byte) ((id >> 8) & 0xFF);
      buffer[3] = (byte) (id & 0xFF);

      // Ajoute l'enregistrement et affiche le resultat
      id = rs.addRecord(buffer, 0, 4);
      System.out.println("Enregistrement " + id + " ajout\u00e9.");

    } catch (Exception e) {
      System.out.println("Erreur : " + e.getMessage());

    } finally {
      try {
        // Ferme le 'record store'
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
