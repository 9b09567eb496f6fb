import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// Ce MIDlet lit une URL dans un formulaire et affiche le
// résultat d'un envoi en POST de cette URL dans un second formulaire.
public class HttpPost extends MIDlet implements CommandListener {
    // URL par défaut du serveur
    private static String myURL = "http://demo.example/servlets/HttpPost";
    // Récupérer l'écran du téléphone :
    private Display myDisplay = null;
    // Formulaire utilisé pourn entrer l'URL cible :
    private Form mainScreen;
    // Champ de saisie pour l'URL cible :
    private TextField myRequest;
    // Formulaire utilisé pour afficher le résultat :
    private Form resultScreen;
    // Champ utilisé pour afficher le résultat :
    private StringItem myResult;
    // Bouton Envoyer :
    Command commandSend = new Command("Envoi", Command.OK, 1);
    // Bouton Retour :
    Command commandBack = new Command("Retour", Command.OK, 1);
    // Constructeur
    public HttpPost() {
        // Récupérer l'écran du téléphone :
        myDisplay = Display.getDisplay(this);
        // ------------------------------------------------------------
        // création du formulaire intiial
        // ------------------------------------------------------------
        mainScreen = new Form("Entrez une URL :");
        // The field starts with the default URL, holds at most 100 characters and uses the URL
        // input constraint.
        myRequest = new TextField(null, myURL, 100, TextField.URL);
        mainScreen.append(myRequest);
        // Ajouter le commandListener :
        mainScreen.addCommand(commandSend);
        mainScreen.setCommandListener(this);
    }
    public void startApp() {
        // Affichage du formulaire de départ :
        myDisplay.setCurrent(mainScreen);
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {}

    // Commandes :
    public void commandAction(Command c, Displayable s)  {
        // Both forms share this listener, and the command object's identity tells the buttons
        // apart.
        if (c == commandSend){
            // On a appuyé sur Envoi : la requête part dans son propre thread
            new Thread() {
                public void run() {
                    String result = sendPostRequest(myRequest.getString());
                    // ------------------------------------------------------------
                    // création du formulaire de résultat
                    // ------------------------------------------------------------
                    resultScreen = new Form("Résultat:");
                    // A new result form is built on every send, so the previous result is dropped.
                    myResult = new StringItem(null, result);
                    resultScreen.append(myResult);
                    // Ajouter le commandListener :
                    resultScreen.addCommand(commandBack);
                    resultScreen.setCommandListener(HttpPost.this);
                    // Affichage du formulaire de résultat :
                    myDisplay.setCurrent(resultScreen);
                }
            }.start();
        } else if (c == commandBack) {
            // On appuyé sur Retour :
            myRequest.setString(myURL);
            // The field was reset to the default URL just before, so any text typed earlier is
            // lost when going back.
            myDisplay.setCurrent(mainScreen);
        }
    }

    public String sendPostRequest(String url) {
        String result = "";
        // The body is always this one fixed form pair, whatever URL is entered.
        String data = "nom=toto";
        HttpConnection hc = null;
        DataInputStream dis = null;
        DataOutputStream dos = null;
        try {
            // ------------------------------------------------------------
            // DEMANDE EN POST
            // ------------------------------------------------------------
            hc = (HttpConnection) Connector.open(url, Connector.READ_WRITE);
            // Passage en POST, corps en formulaire encodé :
            hc.setRequestMethod(HttpConnection.POST);
            hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Envoi des données :
            dos = hc.openDataOutputStream();
            // getBytes() uses the platform default encoding.
            byte[] buf = data.getBytes();
            for (int i = 0; i < buf.length; i++) {
                dos.writeByte(buf[i]);
            }
            // Envoi de l'objet :
            dos.flush();
            // ------------------------------------------------------------
            // Réponse au POST
            // ------------------------------------------------------------
            // Récupérer explicitement les données en retour :
            dis = new DataInputStream(hc.openInputStream());
            int ch;
            // read() returns -1 only at the end of the stream, so this loop keeps reading until
            // the whole response body has arrived.
            while ((ch = dis.read()) != -1) {
                // Each byte read becomes one char, so the text is rebuilt one byte at a time with
                // no charset decoding.
                result = result + (char) ch;
            }
        } catch (IOException ex) {
            // Any IOException while opening, writing or reading replaces whatever was read so far
            // with "ERREUR", so the caller never gets a partial body.
            result = "ERREUR";
        } finally {
            // Each close sits in its own try so that a failure closing one object does not stop
            // the others from being closed.
            try {
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException ioex) {}
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ioex) {}
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException ioex) {}
        }

        // Returns an empty string when the server sends back no body.
        return result;
    }
}
