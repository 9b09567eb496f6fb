/*
 * Drives the testkSOAP MIDlet against the demo server. convertit fills the first two form fields,
 * sends OK, and waits until the third item, a StringItem, changes text. Each call must therefore
 * produce a result different from the one before. Otherwise the wait gives up after about 10 s and
 * the old text is checked.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class testkSOAPTest {

    @BeforeClass
    public static void serveur() throws Exception {
        demoweb.ServeurDemo.demarre();
    }

    /** Saisit les deux montants, OK, puis attend le nouveau résultat */
    private static StringItem convertit(MIDlet m, String francs, String euros) throws Exception {
        Form f = (Form) Telephone.ecran(m);
        ((TextField) f.get(0)).setString(francs);
        ((TextField) f.get(1)).setString(euros);
        final StringItem resultat = (StringItem) f.get(2);
        // The text before OK is kept so the wait can tell the new result from the old one.
        final String avant = resultat.getText();
        Telephone.commande(m, "OK");
        Telephone.attend(() -> !resultat.getText().equals(avant));
        return resultat;
    }

    @Test
    public void convertitCentFrancsEnEuros() throws Exception {
        MIDlet m = Telephone.lance("testkSOAP");
        StringItem resultat = convertit(m, "100", "100");
        assertEquals("Montant :", resultat.getLabel());
        // For 100 francs the result is " 15.24", with a leading space in front of the amount.
        assertEquals(" 15.24", resultat.getText());
        // un seul chiffre après le point (0.0) : le montant tel quel
        resultat = convertit(m, "0", "0");
        assertEquals("Montant :", resultat.getLabel());
        assertEquals(" 0.0", resultat.getText());
    }
}
