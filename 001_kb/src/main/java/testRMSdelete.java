import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * Adds a record, then tries to delete records 1 and 2 whatever their contents.
 */
public class testRMSdelete extends MIDlet {

  public void startApp() throws MIDletStateChangeException {

    RecordStore rs = null;

    try {
      // Ouvre le record store
      rs = RecordStore.openRecordStore("myDB", true);

      // Creation de 4 octets contenant l'identifiant
      byte[] buffer = new byte[4];
      int id = rs.getNextRecordID();
      buffer[0] = (byte) ((id >> 24) & 0xFF);
      buffer[1] = (byte) ((id >> 16) & 0xFF);
      buffer[2] = (byte) ((id >> 8) & 0xFF);
      buffer[3] = (byte) (id & 0xFF);

      // Ajoute un enregistrement identifie par les 4 octets
      id = rs.addRecord(buffer, 0, 4);
      System.out.println("Enregistrement " + id + " ajout\u00e9.");

      // Supprime l'enregistrement et affiche le resultat
      try {
        // Ids are never reused, so once record 1 is deleted every later run prints the "does not
        // exist" message.
        rs.deleteRecord(1);
        System.out.println("L'enregistrement 1 est supprim\u00e9.");
      } catch (InvalidRecordIDException ex) {
        System.out.println("L'enregistrement 1 n'existe pas.");
      }

      // Supprime l'enregistrement et affiche le resultat
      try {
        rs.deleteRecord(2);
        System.out.println("L'enregistrement 2 est supprim\u00e9.");
      } catch (InvalidRecordIDException ex) {
        System.out.println("L'enregistrement 2 n'existe pas.");
      }

    } catch (Exception e) {
      System.out.println("Erreur : " + e.getMessage());

    } finally {
      try {
        // Ferme le record store et libere la memoire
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
