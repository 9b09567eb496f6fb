/*
 * Lets the user edit a URL, POSTs the fixed form body "nom=toto" to it and shows the server's
 * reply text on a result form. The Send command starts a thread that calls sendPostRequest and
 * then displays a newly built result form. Back resets the field to the default URL and shows the
 * input form again. Any IOException during the exchange replaces the whole reply with "ERREUR".
 */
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

public class HttpPost extends MIDlet implements CommandListener {

    /**
     * This default URL is also what Back writes into the field, so the user's edits do not survive
     * a round trip.
     */
    private static String myURL = "http://www.sample.example/livre/HttpPost.asp";
    private Display myDisplay = null;
    //Formulaire
    private Form mainScreen;
    private TextField myRequest;
    //Formulaire
    private Form resultScreen;
    private StringItem myResult;
    //Commandes
    Command commandSend = new Command("Envoi", Command.OK, 1);
    Command commandBack = new Command("Retour", Command.OK, 1);

    public HttpPost() {
        myDisplay = Display.getDisplay(this);
        mainScreen = new Form("Entrez une URL :");
        myRequest = new TextField(null, myURL, 100, TextField.URL);
        mainScreen.append(myRequest);
        mainScreen.addCommand(commandSend);
        mainScreen.setCommandListener(this);
    }

    public void startApp() {
        myDisplay.setCurrent(mainScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command c, Displayable s) {
        //Commande Envoi
        if (c == commandSend) {
            //Requête dans son propre thread, hors de celui des commandes
            new Thread() {
                public void run() {
                    String strURL = myRequest.getString();
                    // Runs on the worker thread; the result form is only built once the reply, or
                    // the error text, has come back.
                    String strResult = sendPostRequest(strURL);

                    resultScreen = new Form("Résultat:");
                    myResult = new StringItem(null, strResult);
                    resultScreen.append(myResult);
                    resultScreen.addCommand(commandBack);
                    resultScreen.setCommandListener(HttpPost.this);

                    myDisplay.setCurrent(resultScreen);
                }
            }.start();
        } //Commande Retour
        else if (c == commandBack) {
            myRequest.setString(myURL);
            myDisplay.setCurrent(mainScreen);
        }
    }

    //Envoi de la requète post
    public String sendPostRequest(String strURL) {
        HttpConnection hc = null;
        DataInputStream dis = null;
        DataOutputStream dos = null;
        String myMessage = "";
        String strRequest = "nom=toto";

        try {
            // READ_WRITE is needed because the body is written and the reply is read on the same
            // connection.
            hc = (HttpConnection) Connector.open(strURL, Connector.READ_WRITE);
            // The method and headers have to be set before the output stream is opened, since a
            // connection cannot change them once it has started sending.
            hc.setRequestMethod(HttpConnection.POST);
            // Le corps est un formulaire encodé, lu comme tel par le serveur
            hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            dos = hc.openDataOutputStream();
            // The body is plain ASCII, so getBytes gives one byte per character: 8 bytes for
            // "nom=toto".
            byte[] request_body = strRequest.getBytes();
            for (int i = 0; i < request_body.length; i++) {
                dos.writeByte(request_body[i]);
            }
            // Flushing pushes the whole body out before the reply stream is opened.
            dos.flush();
            // Opening the input stream completes the request. Each reply byte is then turned into
            // one char, so a multi-byte character shows up as several separate chars.
            dis = new DataInputStream(hc.openInputStream());
            int ch;
            while ((ch = dis.read()) != -1) {
                myMessage = myMessage + (char) ch;
            }
        } catch (IOException ioe) {
            // Any part of the reply read before the error is discarded.
            myMessage = "ERREUR";

        } finally {
            // The connection, then the input, then the output are closed, each in its own try with
            // errors ignored, so one failed close does not skip the others.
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
        return myMessage;
    }
}
