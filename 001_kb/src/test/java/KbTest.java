import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationRequest;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import kb.presentation.Index;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Application web kb sur le serveur Enhydra bouchon (tâches 19 à 21), puis ses règles. */
public class KbTest {

    /**
     * These are the three Accept values sent. The Content-Type of each response is expected to
     * echo the chosen one with "; charset=UTF-8".
     */
    private static final String HTML = "text/html", WML = "text/vnd.wap.wml", XML = "text/xml";
    /**
     * This is the text the XML details page carries when the id names no record.
     */
    private static final String ERREUR = "Erreur lors de la récupération des informations dans la base de données";

    /** Type MIME de la dernière réponse */
    private static String type;

    @BeforeClass
    public static void demarre() throws Exception {
        Enhydra.main(new String[] {"001_kb/kb.conf"});
    }

    /** Page demandée avec cet en-tête Accept (postée si formulaire n'est pas null) */
    private static String page(String chemin, String accept, String formulaire) throws Exception {
        // Without setDoOutput the request stays a GET; writing a body makes HttpURLConnection send
        // a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9000" + chemin).openConnection();
        c.setRequestProperty("Accept", accept);
        if (formulaire != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(formulaire.getBytes("UTF-8"));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token. An empty body would throw NoSuchElementException.
        String corps = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The header is stored only after the body is read, so a failed request leaves the
        // previous value in place.
        type = c.getContentType();
        return corps;
    }

    /** Réponse XML lue comme le fera le client (bien formée, DTD non chargée) */
    private static Document xml(String chemin) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // With external DTD loading off, the parser does not fetch the DTD named in the doctype,
        // but the document must still be well formed.
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = f.newDocumentBuilder().parse(new InputSource(new StringReader(page(chemin, XML, null))));
        // The check sits here because page has just set type for this request.
        assertEquals("text/xml; charset=UTF-8", type);
        return d;
    }

    @Test
    public void index() throws Exception {
        String html = page("/", HTML, null);
        assertEquals("text/html; charset=UTF-8", type);
        // The HTML form posts the three fields type, titre and contenu to Result.po.
        assertTrue(html, html.startsWith("<!DOCTYPE HTML") && html.contains("<FORM action=\"Result.po\" method=\"POST\">")
                && html.contains("<INPUT name=\"type\"") && html.contains("<INPUT name=\"titre\"")
                && html.contains("<INPUT name=\"contenu\""));
        String wml = page("/Index.po", WML, null);
        assertEquals("text/vnd.wap.wml; charset=UTF-8", type);
        // The WML card sends the same fields as a GET query built from card variables, with &
        // escaped as &amp;.
        assertTrue(wml, wml.contains("<!DOCTYPE wml") && wml.contains("<card id=\"search\"")
                && wml.contains("/Result.po?type=$(type)&amp;titre=$(titre)&amp;contenu=$(contenu)"));
    }

    @Test
    public void result() throws Exception {
        // type=CLI with empty title and content returns records 1 and 2, in id order, and no
        // supplier.
        String html = page("/Result.po", HTML, "type=CLI&titre=&contenu=");
        assertTrue(html, html.contains("<A href=\"Details.po?id=1\">Client Exemplia</A><BR>"
                + "<A href=\"Details.po?id=2\">Client Durand et Fils</A>") && !html.contains("Fournisseur"));
        // Record 5 matches "exempl" in its title and "organisation" in its content. Record 1
        // matches only the title, so it drops out.
        String wml = page("/Result.po?titre=exempl&contenu=organisation", WML, null);
        assertTrue(wml, wml.contains("<a href=\"Details.po?id=5\">Partenaire Exemple Conseil</a>")
                && !wml.contains("Exemplia"));
        NodeList liens = xml("/Result.po").getElementsByTagName("InfoLink");
        // With no parameters, every record is listed: seven links, where item 3, the fourth,
        // points to id 4.
        assertEquals(7, liens.getLength());
        assertEquals("Details.po?id=4", ((org.w3c.dom.Element) liens.item(3)).getAttribute("href"));
        assertEquals("Fournisseur InfoMatériel", liens.item(3).getTextContent());
        // When nothing matches, the root element holds only the not-found message.
        assertEquals("Aucune information trouvée.", xml("/Result.po?contenu=zzz").getDocumentElement().getTextContent());
    }

    @Test
    public void details() throws Exception {
        String html = page("/Details.po?id=5", HTML, null);
        assertTrue(html, html.contains("<B><EM>Partenaire</EM></B>")
                && html.contains("<EM>Partenaire Exemple Conseil</EM>")
                && html.contains("<EM>Conseil en organisation, missions communes</EM>"));
        String wml = page("/Details.po?id=3", WML, null);
        assertTrue(wml, wml.contains("<b><em>Fournisseur</em> <em>Fournisseur Papeteries du Centre</em></b>"));
        Document d = xml("/Details.po?id=7");
        assertEquals("Autre", d.getElementsByTagName("Type").item(0).getTextContent());
        assertEquals("Autre Salon Mobilité", d.getElementsByTagName("Titre").item(0).getTextContent());
        assertEquals("Salon professionnel en juin, stand à réserver",
                d.getElementsByTagName("Contenu").item(0).getTextContent());
        // A non-numeric id, an unknown id and an empty id all produce the same error text.
        for (String id : new String[] {"abc", "999", ""})
            assertEquals(ERREUR, xml("/Details.po?id=" + id).getDocumentElement().getTextContent());
    }

    /**
     * The request answers only the Accept header with the given value. Every other header and
     * every parameter is null.
     */
    private static HttpPresentationComms accept(String valeur) {
        return new HttpPresentationComms(new HttpPresentationRequest() {
            public String getHeader(String nom) {
                return nom.equals("Accept") ? valeur : null;
            }

            public String getParameter(String nom) {
                return null;
            }
        }, null, null);
    }

    @Test
    public void pageSelonAccept() {
        Index po = new Index();
        // Both a null Accept header and a null request must make getPageName return null instead
        // of throwing.
        assertNull(po.getPageName(accept(null), "P"));
        assertNull(po.getPageName(new HttpPresentationComms(null, null, null), "P"));
    }
}
