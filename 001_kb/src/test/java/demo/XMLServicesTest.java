package demo;

import static org.junit.Assert.assertEquals;

import de.tornezo.kdom.Document;
import de.tornezo.parser.XmlParser;
import demo.data.Info;
import demo.data.InfoLink;

import java.io.StringReader;
import java.util.Vector;

import org.junit.Test;

/** Lecture des deux réponses XML du serveur kb (Result.po et Details.po) */
public class XMLServicesTest {

    private static final String ENTETE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    private static Document document(String xml) throws Exception {
        Document d = new Document();
        d.parse(new XmlParser(new StringReader(ENTETE + xml)));
        return d;
    }

    @Test
    public void liensDesResultats() throws Exception {
        Vector liens = XMLServices.getInstance().deserializeInfoLinks(document(
                "<!DOCTYPE Results SYSTEM \"dtd/Sample.dtd\">\n<Results>"
                + "<InfoLink href=\"Details.po?id=1\">Client Exemplia</InfoLink><br/>"
                + "<InfoLink href=\"Details.po?id=2\">Client Durand et Fils</InfoLink><br/></Results>"));
        assertEquals(2, liens.size());
        assertEquals("Client Exemplia", ((InfoLink) liens.elementAt(0)).getTitre());
        assertEquals("1", ((InfoLink) liens.elementAt(0)).getOid());
        assertEquals("2", ((InfoLink) liens.elementAt(1)).getOid());
        // Aucun résultat : le message du serveur n'est pas un lien
        assertEquals(0, XMLServices.getInstance().deserializeInfoLinks(document(
                "<Results><em>Aucune information trouv\u00e9e.</em></Results>")).size());
    }

    @Test
    public void detailsDUneInformation() throws Exception {
        Info info = XMLServices.getInstance().deserializeInfo(document(
                "<!DOCTYPE Info SYSTEM \"dtd/Sample.dtd\">\n<Info><Type>Prospect</Type>"
                + "<Titre>Prospect Martin SA</Titre><Contenu>Rendez-vous</Contenu></Info>"));
        assertEquals("Prospect", info.getType());
        assertEquals("Prospect Martin SA", info.getTitre());
        assertEquals("Rendez-vous", info.getContenu());
    }
}
