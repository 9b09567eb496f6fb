/*
 * Drives the demo.kb MIDlet against the kb server, which starts once per class from kb.conf. The
 * form is filled and sent with Lance, the result list is read, Détails opens one record as a
 * three-line list, and Retour walks back. Every command is followed by Telephone.change, which
 * waits for the screen to differ from the one passed in. The next screen can only be read after
 * that wait, since setCurrent goes through the event queue.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lutris.appserver.server.Enhydra;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

/** Le MIDlet demo.kb contre le serveur kb bouchon et ses données d'exemple (tâche 22) */
public class DemoKbTest {

    @BeforeClass
    public static void serveur() throws Exception {
        // Because it runs in @BeforeClass, all three tests share one server. The configuration
        // path is relative to the working directory.
        Enhydra.main(new String[] {"001_kb/kb.conf"});
    }

    @Test
    public void rechercheDetailsEtRetours() throws Exception {
        MIDlet m = Telephone.lance("demo.kb");
        Form requete = (Form) Telephone.ecran(m);
        // With the form fields left as the MIDlet fills them, the query returns exactly two
        // records, in this order.
        Telephone.commande(m, "Lance");
        List resultats = (List) Telephone.change(m, requete);
        assertEquals(2, resultats.size());
        assertEquals("Client Exemplia", resultats.getString(0));
        assertEquals("Client Durand et Fils", resultats.getString(1));

        // Selecting index 1 before Détails makes the details list describe the second record
        // instead of the first.
        resultats.setSelectedIndex(1, true);
        Telephone.commande(m, "D\u00e9tails");
        List details = (List) Telephone.change(m, resultats);
        assertEquals("Type: Client", details.getString(0));
        assertEquals("Titre: Client Durand et Fils", details.getString(1));
        assertEquals("Contenu: Quincaillerie \u00e0 Lyon, commandes mensuelles", details.getString(2));

        Telephone.commande(m, "Retour");
        // assertSame shows that Retour brings back the same List object, not a rebuilt one. The
        // second Retour does the same for the form.
        assertSame(resultats, Telephone.change(m, details));
        Telephone.commande(m, "Retour");
        assertSame(requete, Telephone.change(m, resultats));
    }

    @Test
    public void rechercheSansResultat() throws Exception {
        MIDlet m = Telephone.lance("demo.kb");
        Form requete = (Form) Telephone.ecran(m);
        ((TextField) requete.get(1)).setString("zzz");
        Telephone.commande(m, "Lance");
        List resultats = (List) Telephone.change(m, requete);
        assertEquals(1, resultats.size());
        assertEquals("Pas d'information trouv\u00e9e.", resultats.getString(0));
        // Détails sur cette ligne ramène au formulaire
        Telephone.commande(m, "D\u00e9tails");
        assertSame(requete, Telephone.change(m, resultats));
    }

    /** Les champs partent tels que saisis : un & reste dans le titre, l'accent dans le contenu */
    @Test
    public void rechercheAvecEtCommercialEtAccent() throws Exception {
        MIDlet m = Telephone.lance("demo.kb");
        Form requete = (Form) Telephone.ecran(m);
        ((TextField) requete.get(1)).setString("Durand & Fils");
        Telephone.commande(m, "Lance");
        List resultats = (List) Telephone.change(m, requete);
        assertEquals("Pas d'information trouv\u00e9e.", resultats.getString(0));
        Telephone.commande(m, "Retour");
        // The form must be current again before its fields are edited and Lance is looked up on
        // it.
        Telephone.change(m, resultats);
        ((TextField) requete.get(1)).setString("Durand et");
        ((TextField) requete.get(2)).setString("\u00e0 Lyon");
        Telephone.commande(m, "Lance");
        resultats = (List) Telephone.change(m, requete);
        assertEquals(1, resultats.size());
        assertEquals("Client Durand et Fils", resultats.getString(0));
    }
}
