/*
 * Shows a form where the user edits a URL, sends an HTTP HEAD request to it and lists each
 * response header as a "key:value" line on a second form. The Send command starts a worker thread
 * that calls sendHeadRequest and then puts the result form on screen. The Back command restores
 * the default URL and returns to the input form. The input form is built once in the constructor
 * and reused, while the result form is rebuilt on every send.
 */
import java.io.IOException;
import java.io.InputStream;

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

public class HttpHead extends MIDlet implements CommandListener {

    private static String defaultURL = "http://www.sample.example/Livre/HttpGet.asp";
    private Display myDisplay = null;
    //Formulaire
    private Form mainScreen;
    private TextField requestField;
    //Formulaire
    private Form resultScreen;
    private StringItem resultField;
    //Commandes
    Command sendCommand = new Command("Envoi", Command.OK, 1);
    Command backCommand = new Command("Retour", Command.OK, 1);

    public HttpHead() {
        myDisplay = Display.getDisplay(this);
        mainScreen = new Form("Entrez une URL:");
        // The field holds at most 50 characters; the 43-character default URL fits, and Back
        // writes that same value back.
        requestField = new TextField(null, defaultURL, 50, TextField.URL);
        mainScreen.append(requestField);
        mainScreen.addCommand(sendCommand);
        mainScreen.setCommandListener(this);
    }

    public void startApp() {
        myDisplay.setCurrent(mainScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

//Méthode implementee pour l'interface commandListener
    public void commandAction(Command c, Displayable s) {
        //Commande Envoi
        if (c == sendCommand) {
            //Requête dans son propre thread, hors de celui des commandes
            new Thread() {
                public void run() {
                    String myURL = requestField.getString();
                    // The network call runs here, on the worker thread, so the command callback
                    // has already returned while the request waits on the server.
                    String myResult = sendHeadRequest(myURL);

                    resultScreen = new Form("Resultat:");
                    resultField = new StringItem(null, myResult);
                    resultScreen.append(resultField);
                    resultScreen.addCommand(backCommand);
                    resultScreen.setCommandListener(HttpHead.this);

                    myDisplay.setCurrent(resultScreen);
                }
            }.start();
        } //Commande Retour
        else if (c == backCommand) {
            // Any URL the user typed is lost when Back is pressed.
            requestField.setString(defaultURL);
            myDisplay.setCurrent(mainScreen);
        }
    }

    //Envoi de la requète Head
    public String sendHeadRequest(String strURL) {
        HttpConnection hc = null;
        InputStream myIS = null;
        String myMessage = "";
        try {
            //Ouverture de la connexion HTTP
            hc = (HttpConnection) Connector.open(strURL);
            // The method must be set before openInputStream, because opening the input stream
            // sends the request.
            hc.setRequestMethod(HttpConnection.HEAD);
            //InputStream pour contenir le code de la réponse HTTP
            myIS = hc.openInputStream();
            //Lecture des en-têtes HTTP
            int compte = 0;
            String theheader = "";
            String value = "";

            // Header indexes start at 0, and the loop stops at the first index where
            // getHeaderField returns null. The key is read at the same index before compte is
            // incremented. For example, two headers give "Date:...\nServer:...\n" and the loop
            // ends at index 2.
            while ((value = hc.getHeaderField(compte)) != null) {
                theheader = hc.getHeaderFieldKey(compte++);
                myMessage += theheader + ":" + value + "\n";
            }
        } catch (IOException ioe) {
            // The exception message is appended after any headers already gathered, so a failure
            // partway through still shows the lines read before it.
            myMessage += ioe.getMessage();
        } finally {
            // Each close has its own try, so an error while closing the connection does not stop
            // the stream from being closed; errors during closing are ignored.
            try {
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException iox) {}
            try {
                if (myIS != null) {
                    myIS.close();
                }
            } catch (IOException iox) {}
        }
        return myMessage;
    }
}
