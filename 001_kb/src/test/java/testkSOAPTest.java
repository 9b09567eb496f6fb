import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class testkSOAPTest {

    @BeforeClass
    public static void serveur() throws Exception {
        demoweb.ServeurDemo.demarre();
    }

    @Test
    public void convertitCentFrancsEnEuros() throws Exception {
        MIDlet m = Telephone.lance("testkSOAP");
        Telephone.commande(m, "OK");
        StringItem resultat = (StringItem) ((Form) Telephone.ecran(m)).get(2);
        assertEquals("Montant :", resultat.getLabel());
        assertEquals(" 15.24", resultat.getText());
    }
}
