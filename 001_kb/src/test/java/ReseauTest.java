/*
 * Runs the network MIDlets against the demo server, which starts once for the class. The download
 * MIDlets must show exactly the text file the server serves from its resources. HttpHead and
 * HttpPost are driven through Formulaire, keeping the URL already in their field. testHTTPPost
 * must show the server's reply to its body and headers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/** Les MIDlets qui lisent les serveurs de démonstration bouchons */
public class ReseauTest {

    @BeforeClass
    public static void serveur() throws Exception {
        demoweb.ServeurDemo.demarre();
    }

    private static String fichier() throws Exception {
        // The expected text is the resource file on disk, decoded as UTF-8 like the served copy.
        return new String(Files.readAllBytes(Paths.get("stubs/src/main/resources/demoweb/livre/fichier.txt")),
                "UTF-8");
    }

    @Test
    public void downloadHttpConnectionAfficheLeFichier() throws Exception {
        assertEquals(fichier(), Telephone.texte("downloadHttpConnection"));
    }

    @Test
    public void downloadStreamConnectionAfficheLeFichier() throws Exception {
        assertEquals(fichier(), Telephone.texte("downloadStreamConnection"));
    }

    @Test
    public void httpHeadListeLesEntetes() throws Exception {
        // null leaves the URL the MIDlet put in its field.
        String entetes = Formulaire.envoi(Telephone.lance("HttpHead"), null);
        // le premier en-tête de la réponse est listé aussi
        assertTrue(entetes, entetes.startsWith("Server:ServeurDemo\n"));
        // Headers are listed one per line as name:value, with no space after the colon.
        assertTrue(entetes, entetes.contains("Content-Type:text/plain; charset=ISO-8859-1\n"));
    }

    @Test
    public void httpPostEnvoieNomToto() throws Exception {
        assertEquals("Bonjour toto !", Formulaire.envoi(Telephone.lance("HttpPost"), null));
    }

    /** Le serveur répond d'après le corps et les en-têtes envoyés */
    @Test
    public void testHTTPPostAfficheLaReponse() throws Exception {
        // The reply holds three lines built from the posted message and two request headers, with
        // no trailing newline.
        assertEquals("Message reçu : Message envoyé\nLangue : fr-FR\n"
                + "Logiciel : Profile/MIDP-1.0 Configuration/CLDC-1.0", Telephone.texte("testHTTPPost"));
    }
}
