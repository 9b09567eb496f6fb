import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.OutputConnection;

/**
 * Standalone test that appends a line to a file through the file connection scheme.
 */
public class TestOutput {

    public static void main(String args[]) {
        OutputStream os;
        OutputConnection oc;
        PrintStream ps;
        try {
            //Créé un fichier nommé "fichier.txt" à l'emplacement c:/ (Windows)
            oc = (OutputConnection) Connector.open("file:c:/fichier.txt;append=true", Connector.WRITE);
            //Ouvre un OutputStream sur le fichier
            os = oc.openOutputStream();
            ps = new PrintStream(os);
            //Ferme la connexion
            oc.close();
            //Affiche le mot «Coucou», suivit d'un retour chariot, dans le fichier "fichier.txt"
            ps.println("Coucou");
            //Ferme l'OutputStream
            os.close();
        } catch (ConnectionNotFoundException e) {
            System.out.println("Le fichier n'a pas pu être créé.");
        } catch (IOException ex) {
            System.out.println(ex.toString());
        }
        System.exit(0);
    }
}
