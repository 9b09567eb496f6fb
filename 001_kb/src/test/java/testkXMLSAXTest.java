/*
 * Drives the testkXMLSAX MIDlet against the demo server: a first Get saves a reference trace, a
 * Post adds the SUNW action, then a second Get must produce a trace that replaces the first and
 * describes that action.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class testkXMLSAXTest {

    @BeforeClass
    public static void serveur() throws Exception {
        // demarre binds ports 80 and 8080 only once per JVM, so other test classes that call it in
        // the same run do not fail on a port that is already bound.
        demoweb.ServeurDemo.demarre();
    }

    /** Get de la liste vide, Post d'une action, puis Get : la trace du dernier Get seule */
    @Test
    public void posteLActionPuisAfficheLaTraceDuXml() throws Exception {
        MIDlet m = Telephone.lance("testkXMLSAX");
        final TextBox t = (TextBox) Telephone.ecran(m);
        Telephone.commande(m, "Get");
        Telephone.attend(() -> t.getString().endsWith("Fin du document atteinte"));
        // Both Get traces end with the same marker, so the second one can only be detected by its
        // differing from this saved text.
        final String vide = t.getString();
        Telephone.commande(m, "Post");
        assertTrue(Telephone.ecrit("R\u00e9sultats : ").contains("SUNW"));
        Telephone.commande(m, "Get");
        Telephone.attend(() -> !t.getString().equals(vide));
        String trace = t.getString();
        assertTrue(trace, trace.startsWith("start_tag: cours"));
        assertTrue(trace, trace.contains("ticker=\"SUNW\""));
        assertTrue(trace, trace.contains("..texte: Sun Microsystems"));
        // "Fin du document atteinte" has 24 characters; its first occurrence sitting at length
        // minus 24 means the text holds one marker, at its very end, so the second trace replaced
        // the first rather than being appended to it.
        assertEquals(trace, trace.length() - 24, trace.indexOf("Fin du document atteinte"));
    }
}
