import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/** Aide des tests HttpGet, HttpHead, HttpPost : URL dans le champ, Envoi, texte du résultat */
public class Formulaire {

    /** Envoie l'URL (null : celle du champ) et rend le texte du formulaire de résultat */
    public static String envoi(MIDlet m, String url) throws Exception {
        Displayable saisie = Telephone.ecran(m);
        // With a null URL, field 0 keeps whatever it already holds.
        if (url != null) {
            ((TextField) ((Form) saisie).get(0)).setString(url);
        }
        Telephone.commande(m, "Envoi");
        // The result must be the first item, a StringItem, of the form that replaces the input
        // screen.
        return ((StringItem) ((Form) Telephone.change(m, saisie)).get(0)).getText();
    }

    /** Retour, puis le champ de l'URL */
    public static TextField retour(MIDlet m) throws Exception {
        Displayable resultat = Telephone.ecran(m);
        Telephone.commande(m, "Retour");
        // Returns field 0 of the form shown after Retour, so callers can check or reuse its URL.
        return (TextField) ((Form) Telephone.change(m, resultat)).get(0);
    }
}
