/*
 * Starts demo.kb with no kb server running and sends Lance from the request form. The screen that
 * replaces the form must be an Alert whose title starts with the network error text.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/** demo.kb sans serveur kb : l'alerte « Erreur réseau » */
public class DemoKbReseauTest {

    @Test
    public void alerteSansServeur() throws Exception {
        MIDlet m = Telephone.lance("demo.kb");
        Displayable requete = Telephone.ecran(m);
        Telephone.commande(m, "Lance");
        // The cast expects an Alert, so any other replacing screen fails with ClassCastException
        // rather than with an assertion.
        Alert alerte = (Alert) Telephone.change(m, requete);
        assertTrue(alerte.getTitle().startsWith("Erreur r\u00e9seau"));
    }
}
