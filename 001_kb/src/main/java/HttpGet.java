import java.io.DataInputStream;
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

/**
 * MIDlet that sends a GET to the URL typed by the user and shows the raw response body on a second
 * form; any query parameters must already be in the URL.
 */
public class HttpGet extends MIDlet implements CommandListener {
    //URL par défaut
    private static String defaultURL = "http://www.sample.example/livre/HttpGet.asp?nom=toto";
    private Display myDisplay = null;
    //Formulaire pour la saisie de l'URL
    private Form mainScreen;
    private TextField requestField;
    //Formulaire pour l'affichage du résultat
    private Form resultScreen;
    private StringItem resultField;
    //Commandes
    Command sendCommand = new Command("Envoi", Command.OK, 1);
    Command backCommand = new Command("Retour", Command.OK, 1);

    public HttpGet() {
        myDisplay = Display.getDisplay(this);
        //création du formulaire
        mainScreen = new Form("Entrez une URL:");
        //Affectation de la valeur par défaut (URL)
        requestField = new TextField(null, defaultURL, 100, TextField.URL);
        mainScreen.append(requestField);
        mainScreen.addCommand(sendCommand);
        mainScreen.setCommandListener(this);
    }

    //Affichage du formulaire principal
    public void startApp() {
        myDisplay.setCurrent(mainScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /** Fonction implémentée par l'interface commandListener
     * Intercepte les commandes
     * @param c Commande appelée
     * @param s présentation affichée lorsque la commande est exécutée
     */
    public void commandAction(Command c, Displayable s) {
        //Commande Envoi
        if (c == sendCommand) {
            // The request runs on its own thread, so the command callback returns at once and the
            // result form replaces the screen when the server answers or the connection fails.
            new Thread() {
                public void run() {
                    String result = sendGetRequest(requestField.getString());
                    //Crée un formulaire contenant le résultat de la requête
                    resultScreen = new Form("Résultat:");
                    resultField = new StringItem(null, result);
                    resultScreen.append(resultField);
                    resultScreen.addCommand(backCommand);
                    resultScreen.setCommandListener(HttpGet.this);
                    myDisplay.setCurrent(resultScreen);
                }
            }.start();
        }
        //commande Retour
        else if (c == backCommand) {
            // Going back restores the default URL, discarding whatever the user had typed.
            requestField.setString(defaultURL);
            myDisplay.setCurrent(mainScreen);
        }
    }

    /**
     * Envoie une requête GET à la page sélectionnée; l'attribut GET spécifié doit être inclu dans l'URL
     *
     * @param strURL URL de la page appelée
     * @return Contenu de la page retournée
     */
    public String sendGetRequest(String strURL) {
        HttpConnection hc = null;
        DataInputStream dis = null;
        String myMessage = "";
        try {
            //ouverture de la connexion HTTP
            hc = (HttpConnection) Connector.open(strURL);
            //InputStream pour le contenu de la réponse
            dis = new DataInputStream(hc.openInputStream());
            int b;
            //Lecture de la réponse
            while ((b = dis.read()) != -1) {
                // Each byte becomes one char, so only single-byte text shows correctly; string
                // concatenation per byte also makes long responses slow.
                myMessage = myMessage + (char) b;
            }
        } catch (IOException ioe) {
            // Any I/O failure replaces the partial body with this fixed text, so the user never
            // sees the cause.
            myMessage = "ERROR";
        }
        //Fermeture des streams
        finally {
            //Fermeture de la connexion
            try {
                // Each close has its own try so a failure closing one resource still lets the
                // other be closed.
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException ioex) {}
            //Fermeture du datainputstream
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ioex) {}
        }
        return myMessage;
    }
}
