import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

//Classe testEnumerations
public class testEnumeration extends MIDlet {

    //Variables liées au RMS
    RecordStore myDB = null;
    RecordEnumeration myEnumeration = null;

    public void startApp() throws MIDletStateChangeException {
        try {
            // Passing true creates the store if it does not exist.
            myDB = RecordStore.openRecordStore("myDB", true);
            // Null filter and comparator enumerate every record in undefined order, and false
            // means the enumeration is not kept up to date with later changes.
            myEnumeration = myDB.enumerateRecords(null, null, false);

            //Affiche le nombre d'enregistrements dans le magasin
            System.out.println(myEnumeration.numRecords() + " enregistrements trouvés");
        } catch (Exception e) {
            //Intercepte les erreurs RMS
            System.out.println("Erreur : " + e.getMessage());
        }
        // If opening failed, myEnumeration is still null here and the loop reads nothing.
        for (int i = 1; myEnumeration != null && i <= myEnumeration.numRecords(); i++) {
            try {
                int id = myEnumeration.nextRecordId();
                System.out.println("Enregistrement " + id + " lu.");
            } catch (Exception e) {
                // A failed read skips that slot but still counts against numRecords.
                continue;
            }
        }
        // The MIDlet ends itself right after printing, so it never shows a screen.
        destroyApp(true);
        notifyDestroyed();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        //ferme le magasin
        try {
            myDB.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Erreur : " + e.getMessage());
        }
        //Free the enumeration resources
        try {
            // The store is already closed at this point; any error raised here is caught and
            // printed.
            myEnumeration.destroy();
        } catch (Exception e) {
            System.out.println("Erreur : " + e.getMessage());
        }
    }
}
