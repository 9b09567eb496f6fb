import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** HttpHead de 002_part contre le serveur de démonstration bouchon */
public class HttpHeadTest {

    @BeforeClass
    public static void serveur() throws Exception {
        demoweb.ServeurDemo.demarre();
    }

    /** Tous les en-têtes de la réponse, le premier compris */
    @Test
    public void listeLesEntetes() throws Exception {
        String entetes = Formulaire.envoi(Telephone.lance("HttpHead"), null);
        // startsWith checks that the very first header is listed and not dropped.
        assertTrue(entetes, entetes.startsWith("Server:ServeurDemo\n"));
        assertTrue(entetes, entetes.contains("Content-Type:text/plain; charset=ISO-8859-1\n"));
    }
}
