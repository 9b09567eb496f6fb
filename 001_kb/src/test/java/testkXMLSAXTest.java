import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class testkXMLSAXTest {

    @BeforeClass
    public static void serveur() throws Exception {
        demoweb.ServeurDemo.demarre();
    }

    @Test
    public void posteLActionPuisAfficheLaTraceDuXml() throws Exception {
        MIDlet m = Telephone.lance("testkXMLSAX");
        Telephone.commande(m, "Post");
        assertTrue(Telephone.ecrit("R\u00e9sultats : ").contains("SUNW"));
        Telephone.commande(m, "Get");
        String trace = ((TextBox) Telephone.ecran(m)).getString();
        assertTrue(trace, trace.contains("ticker=\"SUNW\""));
        assertTrue(trace, trace.contains("..texte: Sun Microsystems"));
        assertTrue(trace, trace.endsWith("Fin du document atteinte"));
    }
}
