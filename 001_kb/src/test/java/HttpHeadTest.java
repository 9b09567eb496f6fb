import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HttpHeadTest {

    @Test
    public void listeLesEntetes() throws Exception {
        demoweb.ServeurDemo.demarre();
        String entetes = Formulaire.envoi(Telephone.lance("HttpHead"), null);
        assertTrue(entetes, entetes.contains("Content-Type:text/plain; charset=ISO-8859-1\n"));
    }
}
