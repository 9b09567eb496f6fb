/*
 * Builds an HTML search page: a titled document whose body holds a form posting to Result.po with
 * text inputs type, titre and contenu and a submit button. The static initializer builds this tree
 * once with the HTML lazy DOM factory and wraps it in a TemplateDOM. Each buildDocument call gives
 * an instance its own LazyHTMLDocument from that template with MIME type text/html. No template
 * element has an id attribute, so syncWithDocument binds nothing and the class offers no element
 * access methods.
 */
package kb.presentation;

import org.enhydra.xml.io.OutputOptions;
import org.enhydra.xml.lazydom.LazyAttr;
import org.enhydra.xml.lazydom.LazyDocument;
import org.enhydra.xml.lazydom.LazyElement;
import org.enhydra.xml.lazydom.TemplateDOM;
import org.enhydra.xml.lazydom.html.LazyHTMLDocument;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.enhydra.xml.xmlc.dom.lazydom.LazyDomFactory;
import org.enhydra.xml.xmlc.html.HTMLObject;
import org.enhydra.xml.xmlc.html.HTMLObjectImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IndexHTML extends HTMLObjectImpl implements XMLObject, HTMLObject {

    /**
     * These values equal the name attributes of the three text inputs in the template (text nodes
     * 16, 23 and 30), so they change together with them.
     */
    public static final String NAME_contenu = "contenu";
    public static final String NAME_titre = "titre";
    public static final String NAME_type = "type";
    /**
     * Uses the same null-check cache as DetailsXML, and indexHtmlClass must likewise keep no
     * initializer so the stored Class survives.
     */
    public static final Class XMLC_GENERATED_CLASS = IndexHTML.indexHtmlClass == null ? IndexHTML.indexHtmlClass = loadClass("kb.presentation.IndexHTML") : IndexHTML.indexHtmlClass;
    public static final String XMLC_SOURCE_FILE = "kb/presentation/Index.html";

    private static final XMLCDomFactory fDOMFactory;
    private static final OutputOptions fPreFormatOutputOptions;

    private static final TemplateDOM fTemplateDocument;

    private LazyDocument lazyDocument;

    static Class indexHtmlClass;
    static Class lazyHtmlDomFactoryClass;

    public IndexHTML() {
        super();
        buildDocument();
    }

    /**
     * With build false no document is attached until buildDocument runs or one is set.
     */
    public IndexHTML(boolean build) {
        super();
        if (build) {
            buildDocument();
        }
    }

    /**
     * Deep-clones the source's document, keeps its MIME type and encoding, and calls
     * syncAccessMethods on the copy.
     */
    public IndexHTML(IndexHTML xmlObject) {
        super();
        setDocument((Document) xmlObject.getDocument().cloneNode(true), xmlObject.getMIMEType(), xmlObject.getEncoding());
        syncAccessMethods();
    }

    /**
     * The cast holds only because the factory is the HTML variant. Unlike DetailsXML, the document
     * is installed as text/html with a null encoding.
     */
    public void buildDocument() {
        lazyDocument = (LazyHTMLDocument) ((LazyDomFactory) fDOMFactory).createDocument(fTemplateDocument);
        lazyDocument.setPreFormatOutputOptions(fPreFormatOutputOptions);
        setDocument(lazyDocument, "text/html", null);
    }

    /**
     * Numbers run 1 to 37 in creation order. Each BR is nested in the previous one, so the labels
     * and inputs form a chain, not siblings. The form's instruction text (node 11) keeps an entity
     * in its pre-formatted form, while the DOM text holds the real character.
     */
    private static void buildTemplateSubDocument(LazyDocument lazyDocument, Node node) {
        LazyElement htmlElement = (LazyElement) lazyDocument.getDocumentElement();
        htmlElement.makeTemplateNode(1);
        htmlElement.setPreFormattedText("<HTML>");
        LazyElement headElement = lazyDocument.createTemplateElement("HEAD", 2, "<HEAD>");
        htmlElement.appendChild(headElement);
        LazyElement titleElement = lazyDocument.createTemplateElement("TITLE", 3, "<TITLE>");
        headElement.appendChild(titleElement);
        titleElement.appendChild(lazyDocument.createTemplateTextNode("Recherche d\'un nom dans la base de connaissances", 4, "Recherche d\'un nom dans la base de connaissances"));
        LazyElement bodyElement = lazyDocument.createTemplateElement("BODY", 5, "<BODY>");
        htmlElement.appendChild(bodyElement);
        // Both form attributes are in the pre-formatted text and also built as nodes: action is 7
        // with text 8, method is 9 with text 10.
        LazyElement formElement = lazyDocument.createTemplateElement("FORM", 6, "<FORM action=\"Result.po\" method=\"POST\">");
        bodyElement.appendChild(formElement);
        LazyAttr actionAttr = lazyDocument.createTemplateAttribute("action", 7);
        formElement.setAttributeNode(actionAttr);
        actionAttr.appendChild(lazyDocument.createTemplateTextNode("Result.po", 8, "Result.po"));
        LazyAttr methodAttr = lazyDocument.createTemplateAttribute("method", 9);
        formElement.setAttributeNode(methodAttr);
        methodAttr.appendChild(lazyDocument.createTemplateTextNode("POST", 10, "POST"));
        formElement.appendChild(lazyDocument.createTemplateTextNode("Entrez les crit\u00e8res de recherche des informations.", 11, "Entrez les crit&egrave;res de recherche des informations."));
        LazyElement typeBreak = lazyDocument.createTemplateElement("BR", 12, "<BR>");
        formElement.appendChild(typeBreak);
        typeBreak.appendChild(lazyDocument.createTemplateTextNode(" Type : ", 13, " Type : "));
        // Each text input takes five numbers: element n, name attribute n+1 and its text n+2, type
        // attribute n+3 and its text n+4. The type input uses 14 to 18, so the next BR is 19.
        LazyElement typeInput = lazyDocument.createTemplateElement("INPUT", 14, "<INPUT name=\"type\" type=\"text\">");
        typeBreak.appendChild(typeInput);
        LazyAttr typeInputNameAttr = lazyDocument.createTemplateAttribute("name", 15);
        typeInput.setAttributeNode(typeInputNameAttr);
        typeInputNameAttr.appendChild(lazyDocument.createTemplateTextNode("type", 16, "type"));
        LazyAttr typeInputTypeAttr = lazyDocument.createTemplateAttribute("type", 17);
        typeInput.setAttributeNode(typeInputTypeAttr);
        typeInputTypeAttr.appendChild(lazyDocument.createTemplateTextNode("text", 18, "text"));
        LazyElement titreBreak = lazyDocument.createTemplateElement("BR", 19, "<BR>");
        typeBreak.appendChild(titreBreak);
        titreBreak.appendChild(lazyDocument.createTemplateTextNode(" Titre : ", 20, " Titre : "));
        LazyElement titreInput = lazyDocument.createTemplateElement("INPUT", 21, "<INPUT name=\"titre\" type=\"text\">");
        titreBreak.appendChild(titreInput);
        LazyAttr titreInputNameAttr = lazyDocument.createTemplateAttribute("name", 22);
        titreInput.setAttributeNode(titreInputNameAttr);
        titreInputNameAttr.appendChild(lazyDocument.createTemplateTextNode("titre", 23, "titre"));
        LazyAttr titreInputTypeAttr = lazyDocument.createTemplateAttribute("type", 24);
        titreInput.setAttributeNode(titreInputTypeAttr);
        titreInputTypeAttr.appendChild(lazyDocument.createTemplateTextNode("text", 25, "text"));
        LazyElement contenuBreak = lazyDocument.createTemplateElement("BR", 26, "<BR>");
        titreBreak.appendChild(contenuBreak);
        contenuBreak.appendChild(lazyDocument.createTemplateTextNode(" Contenu : ", 27, " Contenu : "));
        LazyElement contenuInput = lazyDocument.createTemplateElement("INPUT", 28, "<INPUT name=\"contenu\" type=\"text\">");
        contenuBreak.appendChild(contenuInput);
        LazyAttr contenuInputNameAttr = lazyDocument.createTemplateAttribute("name", 29);
        contenuInput.setAttributeNode(contenuInputNameAttr);
        contenuInputNameAttr.appendChild(lazyDocument.createTemplateTextNode("contenu", 30, "contenu"));
        LazyAttr contenuInputTypeAttr = lazyDocument.createTemplateAttribute("type", 31);
        contenuInput.setAttributeNode(contenuInputTypeAttr);
        contenuInputTypeAttr.appendChild(lazyDocument.createTemplateTextNode("text", 32, "text"));
        LazyElement submitBreak = lazyDocument.createTemplateElement("BR", 33, "<BR>");
        contenuBreak.appendChild(submitBreak);
        submitBreak.appendChild(lazyDocument.createTemplateTextNode(" ", 34, " "));
        // The submit input has only a type attribute, so it uses 35 to 37 and ends the numbering.
        LazyElement submitInput = lazyDocument.createTemplateElement("INPUT", 35, "<INPUT type=\"submit\">");
        submitBreak.appendChild(submitInput);
        LazyAttr submitInputTypeAttr = lazyDocument.createTemplateAttribute("type", 36);
        submitInput.setAttributeNode(submitInputTypeAttr);
        submitInputTypeAttr.appendChild(lazyDocument.createTemplateTextNode("submit", 37, "submit"));
    }

    /**
     * Checks the deep flag through cloneDeepCheck and always returns a deep copy built by the
     * copying constructor.
     */
    public Node cloneNode(boolean deep) {
        cloneDeepCheck(deep);
        return new IndexHTML(this);
    }

    /**
     * Returns the static HTML factory shared by every instance.
     */
    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * Walks every node depth-first and reads each element's id, but takes no action on any value,
     * matching a template with no id attributes.
     */
    protected void syncWithDocument(Node node) {
        if (node instanceof Element) {
            String id = ((Element) node).getAttribute("id");
            if (id.length() == 0) {}
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            syncWithDocument(child);
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so the method works in static field
     * initializers.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // Uses the HTML variant of the lazy DOM factory, so createDocument returns a
        // LazyHTMLDocument and the casts to it, in buildDocument and below, hold.
        fDOMFactory = XMLCDomFactoryCache.getFactory(lazyHtmlDomFactoryClass == null ? lazyHtmlDomFactoryClass = loadClass("org.enhydra.xml.xmlc.dom.lazydom.LazyHTMLDomFactory") : lazyHtmlDomFactoryClass);

        // Created with no document type, unlike DetailsXML, with HTML as the root element that
        // buildTemplateSubDocument turns into node 1.
        final LazyHTMLDocument lazyHTMLDocument = (LazyHTMLDocument) fDOMFactory.createDocument(null, "HTML", null);
        buildTemplateSubDocument(lazyHTMLDocument, lazyHTMLDocument);
        // Wrapped only after the whole form is built, so instances copy the complete page.
        fTemplateDocument = new TemplateDOM(lazyHTMLDocument);

        // Differs from DetailsXML by ISO-8859-1 encoding and by dropping HTML span ids and
        // omitting attribute character entity references.
        fPreFormatOutputOptions = new OutputOptions();
        fPreFormatOutputOptions.setFormat(OutputOptions.FORMAT_AUTO);
        fPreFormatOutputOptions.setXmlEncoding("ISO-8859-1");
        fPreFormatOutputOptions.setPrettyPrinting(false);
        fPreFormatOutputOptions.setIndentSize(4);
        fPreFormatOutputOptions.setPreserveSpace(true);
        fPreFormatOutputOptions.setOmitXMLHeader(false);
        fPreFormatOutputOptions.setOmitDocType(false);
        fPreFormatOutputOptions.setOmitEncoding(false);
        fPreFormatOutputOptions.setDropHtmlSpanIds(true);
        fPreFormatOutputOptions.setOmitAttributeCharEntityRefs(true);
        fPreFormatOutputOptions.setPublicId(null);
        fPreFormatOutputOptions.setSystemId(null);
        fPreFormatOutputOptions.setMIMEType(null);
        // Made read-only because every instance's document shares this one options object.
        fPreFormatOutputOptions.markReadOnly();
    }

}
