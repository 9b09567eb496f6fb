import static org.junit.Assert.assertEquals;

import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class HttpGetTest {

    private static MIDlet m;

    @BeforeClass
    public static void lance() throws Exception {
        demoweb.ServeurDemo.demarre();
        // Both tests share one MIDlet, so each must end with Retour to leave the input form
        // showing for the next.
        m = Telephone.lance("HttpGet");
    }

    /** Envoi montre la page de l'URL saisie ; Retour remet l'URL par défaut */
    @Test
    public void envoiPuisRetour() throws Exception {
        assertEquals("Bonjour titi !", Formulaire.envoi(m, "http://www.sample.example/livre/HttpGet.asp?nom=titi"));
        assertEquals("http://www.sample.example/livre/HttpGet.asp?nom=toto", Formulaire.retour(m).getString());
    }

    /** Rien n'écoute sur le port 9 : ERROR */
    @Test
    public void erreurSansServeur() throws Exception {
        assertEquals("ERROR", Formulaire.envoi(m, "http://127.0.0.1:9/livre/HttpGet.asp?nom=toto"));
        Formulaire.retour(m);
    }
}
