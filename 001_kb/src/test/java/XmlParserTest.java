import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import de.tornezo.kdom.Document;
import de.tornezo.kdom.Element;
import de.tornezo.parser.ParseEvent;
import de.tornezo.parser.XmlParser;

import org.junit.Test;

/** Règles de l'analyseur XML (remplaçant de kXML 1) sur lesquelles reposent testkXMLSAX et testkSOAP */
public class XmlParserTest {

    static final String PAGE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<!DOCTYPE Results SYSTEM \"dtd/Sample.dtd\">"
            + "<Results><InfoLink href='Details.po?id=4' id=\"a &amp; b\">Titre &lt;1&gt;</InfoLink><Vide/></Results>";

    @Test
    public void evenementsDansLOrdre() throws Exception {
        XmlParser p = new XmlParser(new StringReader(PAGE));
        StringBuffer trace = new StringBuffer();
        for (ParseEvent e = p.read(); e.getType() != 8; e = p.read())
            trace.append(e.getType() + " " + (e.getType() == 128 ? e.getText() : e.getName())
                    + (e.getType() == 64 ? " " + e.getAttributes() : "") + "|");
        assertEquals("64 Results []|64 InfoLink [href=\"Details.po?id=4\", id=\"a & b\"]|128 Titre <1>|"
                + "16 InfoLink|64 Vide []|16 Vide|16 Results|", trace.toString());
        assertEquals(8, p.read().getType());
    }

    @Test
    public void arbreDuDocument() throws Exception {
        Document doc = new Document();
        doc.parse(new XmlParser(new StringReader(PAGE)));
        Element racine = doc.getRootElement();
        assertEquals(2, racine.getChildCount());
        assertEquals(60, racine.getType(0));
        Element lien = (Element) racine.getChild(0);
        assertEquals("Titre <1>", lien.getChild(0));
        assertEquals("Details.po?id=4", lien.getAttribute("href").getValue());
        assertNull(lien.getAttribute("titre"));
        assertEquals(0, ((Element) racine.getChild(1)).getChildCount());
    }
}
