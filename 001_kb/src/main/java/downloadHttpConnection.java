import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that downloads a text file over HTTP and shows it in a text box.
 */
public class downloadHttpConnection extends MIDlet {

    private Display display;
    private String myURL;

    public downloadHttpConnection() {
        //URL par défaut
        myURL = "http://www.sample.example/livre/fichier.txt";
        display = Display.getDisplay(this);
    }

    public void startApp() {
        // Au premier lancement, le fichier est lu dans son propre thread; une IOException est
        // montrée dans une alerte.
        if (display.getCurrent() == null) {
            new Thread() {
                public void run() {
                    try {
                        downloadPage(myURL);
                    } catch (IOException e) {
                        display.setCurrent(new Alert("Erreur", e.toString(), null, AlertType.ERROR));
                    }
                }
            }.start();
        }
    }

    // Méthode appelée par la classe principale du MIDlet
    private void downloadPage(String pURL) throws IOException {

        StringBuffer myBuffer = new StringBuffer();
        InputStream myInput = null;
        HttpConnection myConn = null;
        TextBox myTextbox = null;
        try {
            long myLength = 0;
            int myCharacter = 0;

            myConn = (HttpConnection) Connector.open(pURL);
            myInput = myConn.openInputStream();

            // Recherche la taille du fichier dans les en-têtes HTTP
            myLength = myConn.getLength();

            // Si le paramètre Content-Length est trouvé
            if (myLength != -1) {
                // The loop runs exactly Content-Length times; if the stream ends early, the
                // remaining reads return -1 and add nothing.
                for (int i = 0; i < myLength; i++)
                    if ((myCharacter = myInput.read()) != -1) {
                        myBuffer.append((char) myCharacter);
                    }
            }
            // on n'a pas trouvé le paramètre Content-Length dans les en-têtes
            else {
                while ((myCharacter = myInput.read()) != -1) {
                    // The value read from available is never used after this point.
                    myLength = myInput.available();  //on affecte la variable myLength
                    myBuffer.append((char) myCharacter);
                }
            }
            // At least 1024 characters, more for a longer body, so the constructor never throws.
            myTextbox = new TextBox("Contenu :", myBuffer.toString(), Math.max(1024, myBuffer.length()), TextField.ANY);

        } finally { //ferme la connexion et l'inputstream associé
            if (myInput != null) {
                myInput.close();
            }
            if (myConn != null) {
                myConn.close();
            }
        }
        // Display only happens after the finally block closes the stream and connection, so the
        // text has already been fully read into the buffer.
        display.setCurrent(myTextbox);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
