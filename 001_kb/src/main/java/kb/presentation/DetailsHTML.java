/*
 * Renders a details page as HTML from a template tree built once per class. The static initializer
 * builds this tree with buildTemplateSubDocument and wraps it in a TemplateDOM, and each instance
 * gets its own lazy document from it through the shared DOM factory. The four marked elements
 * (info, type, titre, contenu) are found on first use by their template node ids. They are then
 * cached in fields shared by the getElement, getTag and setText methods. Copies deep-clone the
 * document, and syncWithDocument can rebind those fields by walking a tree for id attributes.
 */
package kb.presentation;

import org.enhydra.xml.io.OutputOptions;
import org.enhydra.xml.lazydom.LazyElement;
import org.enhydra.xml.lazydom.TemplateDOM;
import org.enhydra.xml.lazydom.html.HTMLParagraphElementImpl;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.enhydra.xml.xmlc.dom.lazydom.LazyDomFactory;
import org.enhydra.xml.xmlc.html.HTMLObject;
import org.enhydra.xml.xmlc.html.HTMLObjectImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLParagraphElement;

public class DetailsHTML
extends HTMLObjectImpl
implements DetailsPage, XMLObject, HTMLObject {

    // template node ids of the elements carrying an id attribute
    private int contenuId = 29;
    /**
     * Each number must equal the id passed to createTemplateElement for that element in
     * buildTemplateSubDocument; for example, the EM with id titre is created as node 20. With any
     * other number, getNodeById would return a different node and the accessor's cast would fail
     * or pick the wrong element.
     */
    private int infoId = 6;
    private int titreId = 20;
    private int typeId = 11;
    /**
     * Cached element references, null until an accessor resolves them from lazyDocument by id or
     * syncWithDocument assigns them.
     */
    private org.enhydra.xml.lazydom.html.LazyHTMLElement contenuElement;
    private HTMLParagraphElementImpl infoElement;
    private org.enhydra.xml.lazydom.html.LazyHTMLElement titreElement;
    private org.enhydra.xml.lazydom.html.LazyHTMLElement typeElement;
    public static final Class XMLC_GENERATED_CLASS;
    public static final String XMLC_SOURCE_FILE = "kb/presentation/Details.html";
    /**
     * Shared by every instance: one factory, one read-only output option set and one template
     * tree, all built once in the static initializer.
     */
    private static final XMLCDomFactory fDOMFactory;
    private static final OutputOptions fPreFormatOutputOptions;
    private static final TemplateDOM fTemplateDocument;
    /**
     * The document passed to setDocument, kept with its lazy type so getNodeById can be called on
     * it; null when building is skipped.
     */
    private org.enhydra.xml.lazydom.LazyDocument lazyDocument;
    /**
     * Caches for classes loaded by name; both start null, so the first use in the static
     * initializer always goes through loadClass.
     */
    static Class detailsHtmlClass;
    static Class lazyHtmlDomFactoryClass;

    public DetailsHTML()
    {
        buildDocument();
    }

    /**
     * With false nothing is built: no document is set and lazyDocument stays null, and an accessor
     * that has not cached its element looks nodes up through that field.
     */
    public DetailsHTML(boolean build) {
        if (build)
            buildDocument();
    }

    /**
     * Deep-clones the other instance's document, keeping its MIME type and encoding, so the copy
     * can change without touching the original. The new object's element caches start null, so
     * later lookups resolve nodes in the copy.
     */
    public DetailsHTML(DetailsHTML toClone) {
        setDocument((Document) toClone.getDocument().cloneNode(true),
                        toClone.getMIMEType(),
                        toClone.getEncoding());
        // Typed reference to the cloned document; the accessors call getNodeById on this field,
        // never on the source instance's document.
        lazyDocument = (org.enhydra.xml.lazydom.html.LazyHTMLDocument) getDocument();
        syncAccessMethods();
    }

    /**
     * Creates a fresh lazy document over the shared template and attaches the read-only output
     * options. It then installs the document as text/html with no encoding given.
     */
    public void buildDocument() {
        lazyDocument = (org.enhydra.xml.lazydom.html.LazyHTMLDocument)
            ((LazyDomFactory)fDOMFactory).createDocument(fTemplateDocument);

        lazyDocument.setPreFormatOutputOptions(fPreFormatOutputOptions);
        setDocument(lazyDocument, "text/html", null);
    }

    private static void buildTemplateSubDocument(org.enhydra.xml.lazydom.LazyDocument lazyDoc,
                                                                Node subT)
     {
        Node root = lazyDoc.getDocumentElement();
        ((LazyElement)root).makeTemplateNode(1);
        ((LazyElement)root).setPreFormattedText("<HTML>");
        LazyElement t_2 = lazyDoc.createTemplateElement("HEAD", 2, "<HEAD>");
        root.appendChild(t_2);
        LazyElement t_3 = lazyDoc.createTemplateElement("TITLE", 3, "<TITLE>");
        t_2.appendChild(t_3);
        Node t_4 = lazyDoc.createTemplateTextNode("Information d\u00e9taill\u00e9e", 4, "Information d&eacute;taill&eacute;e");
        t_3.appendChild(t_4);
        LazyElement t_5 = lazyDoc.createTemplateElement("BODY", 5, "<BODY>");
        root.appendChild(t_5);
        // Node 6 is infoId; its id attribute and that attribute's text take 7 and 8.
        LazyElement t_6 = lazyDoc.createTemplateElement("P", 6, "<P id=\"info\">");
        t_5.appendChild(t_6);
        org.enhydra.xml.lazydom.LazyAttr t_7 = lazyDoc.createTemplateAttribute("id", 7);
        t_6.setAttributeNode(t_7);
        Node t_8 = lazyDoc.createTemplateTextNode("info", 8, "info");
        t_7.appendChild(t_8);
        Node t_9 = lazyDoc.createTemplateTextNode("", 9, "");
        t_6.appendChild(t_9);
        LazyElement t_10 = lazyDoc.createTemplateElement("B", 10, "<B>");
        t_6.appendChild(t_10);
        // Node 11 is typeId; its text node Client (14) is the content shown until the text is
        // replaced.
        LazyElement t_11 = lazyDoc.createTemplateElement("EM", 11, "<EM id=\"type\">");
        t_10.appendChild(t_11);
        org.enhydra.xml.lazydom.LazyAttr t_12 = lazyDoc.createTemplateAttribute("id", 12);
        t_11.setAttributeNode(t_12);
        Node t_13 = lazyDoc.createTemplateTextNode("type", 13, "type");
        t_12.appendChild(t_13);
        Node t_14 = lazyDoc.createTemplateTextNode("Client", 14, "Client");
        t_11.appendChild(t_14);
        LazyElement t_15 = lazyDoc.createTemplateElement("BR", 15, "<BR>");
        t_6.appendChild(t_15);
        Node t_16 = lazyDoc.createTemplateTextNode(" ", 16, " ");
        t_15.appendChild(t_16);
        // Each following label and EM is appended inside the preceding BR (t_15, then t_24), so
        // the titre and contenu elements sit nested in BR nodes, not directly in the paragraph.
        LazyElement t_17 = lazyDoc.createTemplateElement("B", 17, "<B>");
        t_15.appendChild(t_17);
        Node t_18 = lazyDoc.createTemplateTextNode("Titre:", 18, "Titre:");
        t_17.appendChild(t_18);
        Node t_19 = lazyDoc.createTemplateTextNode(" ", 19, " ");
        t_15.appendChild(t_19);
        // Node 20 is titreId.
        LazyElement t_20 = lazyDoc.createTemplateElement("EM", 20, "<EM id=\"titre\">");
        t_15.appendChild(t_20);
        org.enhydra.xml.lazydom.LazyAttr t_21 = lazyDoc.createTemplateAttribute("id", 21);
        t_20.setAttributeNode(t_21);
        Node t_22 = lazyDoc.createTemplateTextNode("titre", 22, "titre");
        t_21.appendChild(t_22);
        Node t_23 = lazyDoc.createTemplateTextNode("Exemplia", 23, "Exemplia");
        t_20.appendChild(t_23);
        LazyElement t_24 = lazyDoc.createTemplateElement("BR", 24, "<BR>");
        t_15.appendChild(t_24);
        Node t_25 = lazyDoc.createTemplateTextNode(" ", 25, " ");
        t_24.appendChild(t_25);
        LazyElement t_26 = lazyDoc.createTemplateElement("B", 26, "<B>");
        t_24.appendChild(t_26);
        Node t_27 = lazyDoc.createTemplateTextNode("Contenu:", 27, "Contenu:");
        t_26.appendChild(t_27);
        Node t_28 = lazyDoc.createTemplateTextNode(" ", 28, " ");
        t_24.appendChild(t_28);
        // Node 29 is contenuId, the last element with an id; only the empty BR, node 33, follows
        // it.
        LazyElement t_29 = lazyDoc.createTemplateElement("EM", 29, "<EM id=\"contenu\">");
        t_24.appendChild(t_29);
        org.enhydra.xml.lazydom.LazyAttr t_30 = lazyDoc.createTemplateAttribute("id", 30);
        t_29.setAttributeNode(t_30);
        Node t_31 = lazyDoc.createTemplateTextNode("contenu", 31, "contenu");
        t_30.appendChild(t_31);
        Node t_32 = lazyDoc.createTemplateTextNode("La D\u00e9fense", 32, "La D&eacute;fense");
        t_29.appendChild(t_32);
        LazyElement t_33 = lazyDoc.createTemplateElement("BR", 33, "<BR>");
        t_24.appendChild(t_33);
    }

    /**
     * cloneDeepCheck receives the requested depth before the copy constructor runs, and that
     * constructor always makes a deep clone.
     */
    public Node cloneNode(boolean deep) {
        cloneDeepCheck(deep);
        return new DetailsHTML(this);
    }

    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * On the first call, while contenuElement is null and contenuId is not negative, node 29 is
     * fetched from lazyDocument; later calls return the cached reference. getTagContenu and
     * setTextContenu use the same field, so whichever runs first fills it for the others.
     */
    public HTMLElement getElementContenu() {
        if (contenuElement == null && contenuId >= 0) {
            contenuElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(contenuId);
        }
        return contenuElement;
    }

    /**
     * Same lookup with node 6; the cast to HTMLParagraphElementImpl matches the P element created
     * under that id.
     */
    public HTMLParagraphElement getElementInfo() {
        if (infoElement == null && infoId >= 0) {
            infoElement = (HTMLParagraphElementImpl) lazyDocument.getNodeById(infoId);
        }
        return infoElement;
    }

    /**
     * Same lookup with node 20, the EM whose id is titre.
     */
    public HTMLElement getElementTitre() {
        if (titreElement == null && titreId >= 0) {
            titreElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(titreId);
        }
        return titreElement;
    }

    /**
     * Same lookup with node 11, the EM whose id is type.
     */
    public HTMLElement getElementType() {
        if (typeElement == null && typeId >= 0) {
            typeElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(typeId);
        }
        return typeElement;
    }

    /**
     * Returns the same cached node as getElementContenu, typed only as a DOM Element as
     * DetailsPage requires.
     */
    public Element getTagContenu() {
        if (contenuElement == null && contenuId >= 0) {
            contenuElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(contenuId);
        }
        return contenuElement;
    }

    public Element getTagInfo() {
        if (infoElement == null && infoId >= 0) {
            infoElement = (HTMLParagraphElementImpl) lazyDocument.getNodeById(infoId);
        }
        return infoElement;
    }

    public Element getTagTitre() {
        if (titreElement == null && titreId >= 0) {
            titreElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(titreId);
        }
        return titreElement;
    }

    public Element getTagType() {
        if (typeElement == null && typeId >= 0) {
            typeElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(typeId);
        }
        return typeElement;
    }

    /**
     * Resolves the element exactly as the getters do, then passes it with the new text to the
     * inherited doSetText.
     */
    public void setTextContenu(String textContent) {
        if (contenuElement == null && contenuId >= 0) {
            contenuElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(contenuId);
        }
        doSetText(contenuElement, textContent);
    }

    public void setTextInfo(String textContent) {
        if (infoElement == null && infoId >= 0) {
            infoElement = (HTMLParagraphElementImpl) lazyDocument.getNodeById(infoId);
        }
        doSetText(infoElement, textContent);
    }

    public void setTextTitre(String textContent) {
        if (titreElement == null && titreId >= 0) {
            titreElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(titreId);
        }
        doSetText(titreElement, textContent);
    }

    public void setTextType(String textContent) {
        if (typeElement == null && typeId >= 0) {
            typeElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) lazyDocument.getNodeById(typeId);
        }
        doSetText(typeElement, textContent);
    }

    /**
     * Walks the subtree depth first and rebinds each cached field to the element whose id
     * attribute matches its name, restoring the template number in the id field. getAttribute
     * yields an empty string for a missing attribute, which is why the length is tested. Other ids
     * are ignored, and when two elements share an id, the later one in document order wins because
     * its assignment runs last.
     */
    protected void syncWithDocument(Node node) {
        if (node instanceof Element) {
            String val = ((Element) node).getAttribute("id");
            if (val.length() != 0) {
                if (val.equals("contenu")) {
                    contenuId = 29;
                    contenuElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) node;
                } else if (val.equals("info")) {
                    infoId = 6;
                    infoElement = (HTMLParagraphElementImpl) node;
                } else if (val.equals("titre")) {
                    titreId = 20;
                    titreElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) node;
                } else if (val.equals("type")) {
                    typeId = 11;
                    typeElement = (org.enhydra.xml.lazydom.html.LazyHTMLElement) node;
                }
            }
        }
        // Children are visited after the node itself, including the children of non-element nodes
        // such as the document node.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            syncWithDocument(child);
        }
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError so it can be thrown from the
     * static initializer, which cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static  {
        // Runs once per class load. The class objects are looked up by name, the factory comes
        // from the cache for the lazy HTML factory class, and the template is built before any
        // instance exists.
        XMLC_GENERATED_CLASS = detailsHtmlClass != null ? detailsHtmlClass : (detailsHtmlClass = loadClass("kb.presentation.DetailsHTML"));
        fDOMFactory = XMLCDomFactoryCache.getFactory(lazyHtmlDomFactoryClass != null ? lazyHtmlDomFactoryClass : (lazyHtmlDomFactoryClass = loadClass("org.enhydra.xml.xmlc.dom.lazydom.LazyHTMLDomFactory")));
        // The template document starts with an HTML root, and buildTemplateSubDocument adds
        // everything below it.
        org.enhydra.xml.lazydom.html.LazyHTMLDocument t_1 = (org.enhydra.xml.lazydom.html.LazyHTMLDocument) fDOMFactory.createDocument(null, "HTML", null);
        buildTemplateSubDocument(t_1, t_1);
        // buildDocument creates each instance's document from this TemplateDOM.
        fTemplateDocument = new TemplateDOM(t_1);
        // The settings are ISO-8859-1 encoding, no pretty printing, preserved whitespace and
        // dropped span ids. markReadOnly then freezes the object, since every instance shares it.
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
        fPreFormatOutputOptions.markReadOnly();
    }

}
