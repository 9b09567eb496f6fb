import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Pages de plus de 1024 caractères : un serveur à part sur le port 80, à la place du bouchon */
public class LongueReponseTest {

    static final StringBuffer page = new StringBuffer();

    @BeforeClass
    public static void serveur() throws Exception {
        // Each line is "Ligne " plus the length reached so far, so no line repeats and a lost or
        // doubled chunk changes the text. The loop stops at the first length of 2000 or more.
        while (page.length() < 2000) {
            page.append("Ligne ").append(page.length()).append('\n');
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        s.createContext("/", ex -> {
            // The text is ASCII, so ISO-8859-1 gives one byte per character and b.length equals
            // the page length sent as Content-Length.
            byte[] b = page.toString().getBytes("ISO-8859-1");
            ex.sendResponseHeaders(200, b.length);
            OutputStream out = ex.getResponseBody();
            out.write(b);
            out.close();
        });
        s.start();
    }

    @Test
    public void downloadHttpConnectionAfficheToutLeFichier() throws Exception {
        assertEquals(page.toString(), Telephone.texte("downloadHttpConnection"));
    }

    @Test
    public void downloadStreamConnectionAfficheToutLeFichier() throws Exception {
        assertEquals(page.toString(), Telephone.texte("downloadStreamConnection"));
    }

    @Test
    public void testHTTPPostAfficheToutLaReponse() throws Exception {
        assertEquals(page.toString(), Telephone.texte("testHTTPPost"));
    }
}
