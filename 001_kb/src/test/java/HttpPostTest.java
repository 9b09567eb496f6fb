import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpPostTest {

    @Test
    public void envoieNomToto() throws Exception {
        demoweb.ServeurDemo.demarre();
        assertEquals("Bonjour toto !", Formulaire.envoi(Telephone.lance("HttpPost"), null));
    }
}
