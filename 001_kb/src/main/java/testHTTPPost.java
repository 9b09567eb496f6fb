/*
 * Sends a short fixed text by HTTP POST on a background thread and shows the reply body in a text
 * box. getName opens the connection, sets the method and headers, writes the body and reads the
 * reply to end of stream into a buffer. The finally block closes input, output and connection, and
 * only then is the box shown. An IOException skips the display and reaches the thread, which
 * prints it.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class testHTTPPost extends MIDlet {
  private Display display;

  private StringItem myResult;

  String myURL = new String("http://localhost/getname");

  public testHTTPPost() {
    display = Display.getDisplay(this);
  }

  public void startApp() {

    // Envoie la requete vers l'URL, au premier lancement et dans son propre thread
    if (display.getCurrent() == null) {
      // After a resume with the reply box already current, getCurrent is non-null and no second
      // request is sent. The network work runs off the lifecycle thread.
      new Thread() {
        public void run() {
          try {
            testHTTPPost.this.getName(myURL);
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

  /**
   * Ouvre une connection HTTP sur le 'servlet' de myURL
   */
  void getName(String url) throws IOException {

    HttpConnection myConn = null;

    InputStream myInput = null;

    OutputStream myOutput = null;

    StringBuffer myBuffer = new StringBuffer();

    TextBox myTextbox = null;

    try {
      // Ouvre une connection vers le 'servlet'
      myConn = (HttpConnection) Connector.open(myURL);
      // Method and headers are set before any stream is opened, while the connection is still in
      // setup state and they can still be changed.
      myConn.setRequestMethod(HttpConnection.POST);
      myConn.setRequestProperty("IF-Modified-Since",
          "26 Jun 2001 15:02:03 GMT");
      myConn.setRequestProperty("User-Agent",
          "Profile/MIDP-1.0 Configuration/CLDC-1.0");
      myConn.setRequestProperty("Content-Language", "fr-FR");

      myOutput = myConn.openOutputStream();

      String myText = "Message envoy\u00e9";
      // getBytes uses the platform default encoding, so the bytes sent for the accented character
      // depend on the device.
      byte[] myMessage = myText.getBytes();

      for (int i = 0; i < myMessage.length; i++) {
        myOutput.write(myMessage[i]);
      }
      myOutput.flush();

      // Ouvre une entree de flux
      myInput = myConn.openDataInputStream();

      int myChar;
      while ((myChar = myInput.read()) != -1) {
        // Each byte is widened to one char without decoding, so a multi-byte character in the
        // reply appears as several chars.
        myBuffer.append((char) myChar);
        System.out.println((char) myChar);
      }

      // At least 1024 characters, more for a longer reply, so the constructor never throws.
      myTextbox = new TextBox("Contenu:", myBuffer.toString(), Math.max(1024, myBuffer.length()), TextField.ANY);

    } finally {
      if (myInput != null) {
        myInput.close();
      }
      if (myOutput != null) {
        myOutput.close();
      }
      if (myConn != null) {
        myConn.close();
      }
    }

    // Affiche le resultat de la lecture
    display.setCurrent(myTextbox);
  }
}
