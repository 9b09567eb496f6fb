/*
 * Lets the user enter a URL, sends an HTTP HEAD request to it on a background thread, and shows
 * each response header as a "key:value" line on a result form, or the error message if the request
 * fails. The constructor builds the main form and wires its Envoi command to commandAction. Envoi
 * starts the request and then switches the display to a newly built result form. Retour puts the
 * default URL back and shows the main form again.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class HttpHead extends MIDlet implements CommandListener {
  private static String defaultURL = "http://demo-server.example/Livre/HttpGet.asp";
  private TextField requestField;
  private StringItem resultField;
  private Display myDisplay = null;
  private Form mainScreen;
  private Form resultScreen;
  Command sendCommand = new Command("Envoi", Command.OK, 1);
  Command backCommand = new Command("Retour", Command.OK, 1);

  public HttpHead() {
    super();
    myDisplay = Display.getDisplay(this);
    mainScreen = new Form("Entrez une URL:");
    // MIDP requires the initial text to fit within the 50-character limit or this constructor
    // throws; the default URL is 44 characters.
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

  public void commandAction(Command c, Displayable s) {
    if (c == sendCommand) {
      // The request runs on its own thread, so the command callback returns at once and the
      // result form replaces the screen when the server answers or the connection fails.
      new Thread() {
        public void run() {
          String response = sendHeadRequest(requestField.getString());

          // A new result form is built for every send, so earlier results are never kept or
          // reused.
          resultScreen = new Form("Resultat:");
          resultField = new StringItem(null, response);
          resultScreen.append(resultField);

          resultScreen.addCommand(backCommand);
          resultScreen.setCommandListener(HttpHead.this);

          myDisplay.setCurrent(resultScreen);
        }
      }.start();
    } else if (c == backCommand) {
      // Going back resets the field to the default URL, discarding whatever the user typed.
      requestField.setString(defaultURL);
      myDisplay.setCurrent(mainScreen);
    }
  }

  public String sendHeadRequest(String location) {
    HttpConnection httpConn = null;
    InputStream in = null;
    String s = "";
    try {
      httpConn = (HttpConnection) Connector.open(location);
      // The method must be set before openInputStream, because opening the stream sends the
      // request and leaves the setup state.
      httpConn.setRequestMethod(HttpConnection.HEAD);
      in = httpConn.openInputStream();
      int i = 0;
      String theheader = "";
      String field_content = "";

      // Header indexes start at 0, and the loop stops at the first index with no value, so a
      // response with no headers yields an empty string.
      while ((field_content = httpConn.getHeaderField(i)) != null) {
        // The key is read at the same index as the value before the increment, so each line pairs
        // header i's name with its own value.
        theheader = httpConn.getHeaderFieldKey(i++);
        s += theheader + ":" + field_content + "\n";
      }
    } catch (IOException ioe) {
      // Headers read before the failure stay in the string, and the error message is appended
      // after them.
      s += ioe.getMessage();
    } finally {
      try {
        if (httpConn != null) {
          httpConn.close();
        }
      } catch (IOException e) {
        // Ignore.
      }
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        // Ignore.
      }
    }
    return s;
  }
}
