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
 * The page is fetched once, at the first startApp, into a TextBox of at least 1024 characters.
 */
public class downloadHttpConnection extends MIDlet{
	private Display display;
	private String myURL = "http://downloads.example/livre/fichier.txt";


	public downloadHttpConnection() {
		display = Display.getDisplay(this);
	}

	public void startApp() {
		// Au premier lancement seulement, dans son propre thread ; une erreur est montrée
		if (display.getCurrent() == null) {
			new Thread() {
				public void run() {
					try {
						downloadPage(myURL);
					} catch (IOException ioe) {
						display.setCurrent(new Alert("Erreur", ioe.toString(), null, AlertType.ERROR));
					}
				}
			}.start();
		}
	}

	public void pauseApp(){}
	public void destroyApp(boolean unconditional){}

	private void downloadPage(String url) throws IOException {
		StringBuffer sb = new StringBuffer();
		InputStream is = null;
		// Connexion Http, de type Connection (et HttpConnection)
		HttpConnection c = null;
		int ch;
		TextBox tb = null;
		try {
			long len;
			int actual;
			// Etape 1 : création de la connexion
			c = (HttpConnection)Connector.open(url);
// Etape 2 : préparation du flux d’entrée
			is = c.openInputStream();
			// getLength returns -1 when the server sends no length; that value selects the
			// unbounded read loop below.
			len = c.getLength();

			if (len != -1) {
// traitement différent si len connu ou non
// un caractère = un byte, compatible www/iso-latin
				for (actual = 0; actual < len; actual++) {
					// A read of -1 before len bytes just skips the append, so a short stream ends
					// the loop without error.
					if( ( ch = is.read() ) != -1) {
						// Each byte becomes one char with no decoding, so multi-byte text shows as
						// separate characters.
						sb.append((char) ch);//on rajoute le caractère dans la StringBuffer
					}
				}
			} else {
				while ((ch = is.read()) != -1) {
					// This value is overwritten on every pass and is never read afterwards.
					len = is.available();
					sb.append((char) ch);
				}
			}
			// Etape 3 : création d'une zone de texte
			tb = new TextBox("Contenu :", sb.toString(), Math.max(1024, sb.length()), TextField.ANY);
		} finally {
// Etape finale et indispensable : fermeture des connexions
			if (is != null) is.close();
			if (c != null) c.close();
		}
// Etape 4 : affichage du texte
		display.setCurrent(tb);
	}

}
