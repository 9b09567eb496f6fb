import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * Standalone test that opens a raw socket to port 80, sends a request line and prints every byte
 * of the reply.
 */
public class TestInputOutput {

    public static void main(String args[]) {
        StreamConnection con;
        PrintStream ps;
        InputStream is;
        int c;

        try {//Ouverture d'une socket sur le port 80 d'un serveur
            con = (StreamConnection) Connector.open("socket://www.sample.example:80");
            //Demande l'envoi d'une page
            ps = new PrintStream(con.openOutputStream());
            // println adds its own line terminator after the explicit CRLF, so the request ends
            // with the blank line that closes it.
            ps.println("GET /index.html HTTP/0.9\r\n");
            ps.flush();
            //Lis et affiche le contenu de la réponse du serveur
            is = con.openInputStream();
            while ((c = is.read()) != -1) {
                System.out.print((char) c);
            }
            //Fermeture des streams et de la connexion
            is.close();
            ps.close();
            con.close();
        } catch (ConnectionNotFoundException e) {
            System.out.println("La socket n'a pas pu être ouverte.");
        } catch (IOException ex) {
            System.out.println(ex.toString());
        }
        System.exit(0);

    }
}
