import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that downloads an HTTP URL through a plain StreamConnection and shows the bytes it
 * receives.
 */
public class downloadStreamConnection extends MIDlet {

    private Display display;
    String myURL;

    public downloadStreamConnection() {
        //URL par défaut
        myURL = "http://www.sample.example/livre/fichier.txt";
        display = Display.getDisplay(this);
    }

    public void startApp() {
        //Au premier lancement, la page est lue dans son propre thread
        if (display.getCurrent() == null) {
            new Thread() {
                public void run() {
                    try {
                        getViaStreamConnection(myURL);
                    } catch (IOException e) {
                        System.out.println("IOException " + e);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    void getViaStreamConnection(String url) throws IOException {
        StreamConnection c = null;
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        TextBox myTextbox = null;
        int ch;

        try {
            //Ouvre la connexion
            c = (StreamConnection) Connector.open(url);
            //InputStream tunnel du mobile
            is = c.openInputStream();

            // Reads until end of stream, one byte per char; the text box grows to hold it all.
            while ((ch = is.read()) != -1) {
                sb.append((char) ch);
            }
            //Crée une nouvelle forme affichant le contenu de la page retournée
            myTextbox = new TextBox("Contenu :", sb.toString(), Math.max(1024, sb.length()),TextField.ANY);
        } finally {
            if (is != null) {
                is.close();
            }
            if (c != null) {
                c.close();
            }
        }
        // If an exception occurred, this line is never reached and the previous screen stays
        // shown.
        display.setCurrent(myTextbox);
    }
}
