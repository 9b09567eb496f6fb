import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class TestHTTPPostTest {

    /** Le serveur répond d'après le corps et les en-têtes envoyés */
    @Test
    public void afficheLaReponse() throws Exception {
        demoweb.ServeurDemo.demarre();
        TextBox t = (TextBox) Telephone.ecran(Telephone.lance("testHTTPPost"));
        assertEquals("Message reçu : Message envoyé\nLangue : fr-FR\n"
                + "Logiciel : Profile/MIDP-1.0 Configuration/CLDC-1.0", t.getString());
    }
}
