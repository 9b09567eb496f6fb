import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** downloadHttpConnection de 004_part, sur la page de plus de 1024 caractères de LongueReponseTest */
public class downloadHttpConnectionTest {

    @BeforeClass
    public static void serveur() throws Exception {
        // The same server and page as LongueReponseTest are used. The page is longer than 1024
        // characters, so a download cut at 1024 fails the equality.
        LongueReponseTest.serveur();
    }

    @Test
    public void afficheToutLeFichier() throws Exception {
        assertEquals(LongueReponseTest.page.toString(), Telephone.texte("downloadHttpConnection"));
    }
}
