/*
 * Launches MIDlet1 and checks that its TextBox reads Bienvenue. It then checks that Sortie makes
 * MIDlet1 stop being the current MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

public class MIDlet1Test {

    @Test
    public void afficheBienvenuePuisSortie() throws Exception {
        MIDlet m = Telephone.lance("MIDlet1");
        assertEquals("Bienvenue", ((TextBox) Telephone.ecran(m)).getString());
        Telephone.commande(m, "Sortie");
        assertTrue(Telephone.termine(m));
    }
}
