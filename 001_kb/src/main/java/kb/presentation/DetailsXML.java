/*
 * Builds and serves an in-memory XML document whose root Info element holds Type, Titre and
 * Contenu children, each tagged with an id attribute and default text. The static initializer
 * builds one template tree through buildTemplateSubDocument and wraps it in a TemplateDOM, and
 * buildDocument then gives each instance its own LazyDocument made from that template. The
 * getElement*, getTag* and setText* methods find a child through its template node number on first
 * use and cache it in a field. syncWithDocument refills those fields by walking a tree and
 * matching id attribute values.
 */
package kb.presentation;

import org.enhydra.xml.io.OutputOptions;
import org.enhydra.xml.lazydom.LazyAttr;
import org.enhydra.xml.lazydom.LazyDocument;
import org.enhydra.xml.lazydom.LazyElement;
import org.enhydra.xml.lazydom.LazyElementNS;
import org.enhydra.xml.lazydom.LazyElementNoNS;
import org.enhydra.xml.lazydom.TemplateDOM;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.XMLObjectImpl;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.enhydra.xml.xmlc.dom.lazydom.LazyDomFactory;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DetailsXML extends XMLObjectImpl implements DetailsPage, XMLObject {

    /**
     * Each number equals the node number that buildTemplateSubDocument gives the element (info 2,
     * type 5, titre 9, contenu 13), and getNodeById looks elements up by it, so the two places
     * must change together.
     */
    private int $elementId_contenu = 13;
    private int $elementId_info = 2;
    private int $elementId_titre = 9;
    private int $elementId_type = 5;

    /**
     * Cached element references stay null until first access or a syncWithDocument match. The
     * casts must match the node classes the lazy document produces: the root Info is LazyElementNS
     * and the created children are LazyElementNoNS, otherwise a ClassCastException follows.
     */
    private LazyElementNoNS $element_Contenu;
    private LazyElementNS $element_Info;
    private LazyElementNoNS $element_Titre;
    private LazyElementNoNS $element_Type;

    /**
     * The detailsXmlClass and lazyDomFactoryClass fields cache Class lookups, so Class.forName runs
     * only while the cache is still null.
     */
    public static final Class XMLC_GENERATED_CLASS = DetailsXML.detailsXmlClass == null ? DetailsXML.detailsXmlClass = loadClass("kb.presentation.DetailsXML") : DetailsXML.detailsXmlClass;
    public static final String XMLC_SOURCE_FILE = "kb/presentation/Details.xml";

    /**
     * Shared by all instances and set once in the static block, which must assign it before the
     * template is built.
     */
    private static final XMLCDomFactory fDOMFactory;
    private static final OutputOptions fPreFormatOutputOptions;

    /**
     * Read-only template, and each buildDocument call creates a new LazyDocument from it.
     */
    private static final TemplateDOM fTemplateDocument;

    /**
     * The document this instance's access methods search; it stays null after DetailsXML(false)
     * until buildDocument runs, and the getters need it set.
     */
    private LazyDocument lazyDocument;

    /**
     * These fields have no initializer, so the Class stored while XMLC_GENERATED_CLASS is
     * initialized is not reset afterwards. Giving them "= null" would wipe that cached value when
     * the later declaration runs.
     */
    static Class detailsXmlClass;
    static Class lazyDomFactoryClass;

    public DetailsXML() {
        super();
        buildDocument();
    }

    /**
     * With build false no document is attached, so a caller must call buildDocument or supply a
     * document before using any accessor.
     */
    public DetailsXML(boolean build) {
        super();
        if (build) {
            buildDocument();
        }
    }

    /**
     * Deep-clones the source's document and keeps its MIME type and encoding, then calls
     * syncAccessMethods so the cached element fields point into the copy rather than the source.
     */
    public DetailsXML(DetailsXML xmlObject) {
        super();
        setDocument((Document) xmlObject.getDocument().cloneNode(true), xmlObject.getMIMEType(), xmlObject.getEncoding());
        // The cast requires the cloned document to be a LazyDocument, and the getters depend on
        // this field.
        lazyDocument = (LazyDocument) getDocument();
        syncAccessMethods();
    }

    /**
     * Creates a fresh LazyDocument from the shared template and attaches the shared options that
     * the template's pre-formatted text corresponds to. It then installs the document with a null
     * MIME type and UTF-8 encoding.
     */
    public void buildDocument() {
        lazyDocument = (LazyDocument) ((LazyDomFactory) fDOMFactory).createDocument(fTemplateDocument);
        lazyDocument.setPreFormatOutputOptions(fPreFormatOutputOptions);
        setDocument(lazyDocument, null, "UTF-8");
    }

    /**
     * Turns the existing root into template node 2, then appends Type, Titre and Contenu. Each
     * node gets its own number and pre-formatted markup. Numbers follow a pattern: element n, id
     * attribute n+1, attribute text n+2, element text n+3. For example Type is 5 with attribute 6,
     * "type" 7 and "Client" 8, so Titre starts at 9 and Contenu at 13. The root stops at 4 since
     * it has no text child.
     */
    private static void buildTemplateSubDocument(LazyDocument lazyDocument, Node node) {
        LazyElement infoElement = (LazyElement) lazyDocument.getDocumentElement();
        infoElement.makeTemplateNode(2);
        infoElement.setPreFormattedText("<Info id=\"info\">");
        LazyAttr infoIdAttr = lazyDocument.createTemplateAttribute("id", 3);
        infoElement.setAttributeNode(infoIdAttr);
        infoIdAttr.appendChild(lazyDocument.createTemplateTextNode("info", 4, "info"));
        LazyElement typeElement = lazyDocument.createTemplateElement("Type", 5, "<Type id=\"type\">");
        infoElement.appendChild(typeElement);
        LazyAttr typeIdAttr = lazyDocument.createTemplateAttribute("id", 6);
        typeElement.setAttributeNode(typeIdAttr);
        typeIdAttr.appendChild(lazyDocument.createTemplateTextNode("type", 7, "type"));
        typeElement.appendChild(lazyDocument.createTemplateTextNode("Client", 8, "Client"));
        LazyElement titreElement = lazyDocument.createTemplateElement("Titre", 9, "<Titre id=\"titre\">");
        infoElement.appendChild(titreElement);
        LazyAttr titreIdAttr = lazyDocument.createTemplateAttribute("id", 10);
        titreElement.setAttributeNode(titreIdAttr);
        titreIdAttr.appendChild(lazyDocument.createTemplateTextNode("titre", 11, "titre"));
        titreElement.appendChild(lazyDocument.createTemplateTextNode("Exemple Conseil", 12, "Exemple Conseil"));
        LazyElement contenuElement = lazyDocument.createTemplateElement("Contenu", 13, "<Contenu id=\"contenu\">");
        infoElement.appendChild(contenuElement);
        LazyAttr contenuIdAttr = lazyDocument.createTemplateAttribute("id", 14);
        contenuElement.setAttributeNode(contenuIdAttr);
        contenuIdAttr.appendChild(lazyDocument.createTemplateTextNode("contenu", 15, "contenu"));
        contenuElement.appendChild(lazyDocument.createTemplateTextNode("La D\u99a5nse", 16, "La D\u99a5nse"));
    }

    /**
     * The deep flag is checked by cloneDeepCheck, and the copy is always built through the
     * deep-copying constructor.
     */
    public Node cloneNode(boolean deep) {
        cloneDeepCheck(deep);
        return new DetailsXML(this);
    }

    /**
     * Returns the static factory, so every instance uses the same factory.
     */
    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * Looks the element up by node number only while the cache is empty and the number is not
     * negative, then reuses the cached reference on later calls.
     */
    public Element getElementContenu() {
        if ($element_Contenu == null && $elementId_contenu >= 0) {
            $element_Contenu = (LazyElementNoNS) lazyDocument.getNodeById($elementId_contenu);
        }
        return $element_Contenu;
    }

    public Element getElementInfo() {
        if ($element_Info == null && $elementId_info >= 0) {
            $element_Info = (LazyElementNS) lazyDocument.getNodeById($elementId_info);
        }
        return $element_Info;
    }

    public Element getElementTitre() {
        if ($element_Titre == null && $elementId_titre >= 0) {
            $element_Titre = (LazyElementNoNS) lazyDocument.getNodeById($elementId_titre);
        }
        return $element_Titre;
    }

    public Element getElementType() {
        if ($element_Type == null && $elementId_type >= 0) {
            $element_Type = (LazyElementNoNS) lazyDocument.getNodeById($elementId_type);
        }
        return $element_Type;
    }

    /**
     * Performs the same lookup as getElementContenu and shares its cache field, so both return the
     * same element.
     */
    public Element getTagContenu() {
        if ($element_Contenu == null && $elementId_contenu >= 0) {
            $element_Contenu = (LazyElementNoNS) lazyDocument.getNodeById($elementId_contenu);
        }
        return $element_Contenu;
    }

    public Element getTagInfo() {
        if ($element_Info == null && $elementId_info >= 0) {
            $element_Info = (LazyElementNS) lazyDocument.getNodeById($elementId_info);
        }
        return $element_Info;
    }

    public Element getTagTitre() {
        if ($element_Titre == null && $elementId_titre >= 0) {
            $element_Titre = (LazyElementNoNS) lazyDocument.getNodeById($elementId_titre);
        }
        return $element_Titre;
    }

    public Element getTagType() {
        if ($element_Type == null && $elementId_type >= 0) {
            $element_Type = (LazyElementNoNS) lazyDocument.getNodeById($elementId_type);
        }
        return $element_Type;
    }

    /**
     * Resolves the Contenu element as the getters do, then passes it and the string to the
     * inherited doSetText.
     */
    public void setTextContenu(String s) {
        if ($element_Contenu == null && $elementId_contenu >= 0) {
            $element_Contenu = (LazyElementNoNS) lazyDocument.getNodeById($elementId_contenu);
        }
        doSetText($element_Contenu, s);
    }

    public void setTextTitre(String s) {
        if ($element_Titre == null && $elementId_titre >= 0) {
            $element_Titre = (LazyElementNoNS) lazyDocument.getNodeById($elementId_titre);
        }
        doSetText($element_Titre, s);
    }

    public void setTextType(String s) {
        if ($element_Type == null && $elementId_type >= 0) {
            $element_Type = (LazyElementNoNS) lazyDocument.getNodeById($elementId_type);
        }
        doSetText($element_Type, s);
    }

    /**
     * Recursive depth-first walk of node and its descendants. DOM getAttribute returns an empty
     * string when id is absent, and such elements are skipped. A matching id resets the node
     * number and caches the node: an element with id="titre" sets $elementId_titre to 9 and
     * $element_Titre to it. If two elements share an id, the later one in document order wins.
     */
    protected void syncWithDocument(Node node) {
        if (node instanceof Element) {
            String id = ((Element) node).getAttribute("id");
            if (id.length() == 0) {}
            else if (id.equals("contenu")) {
                $elementId_contenu = 13;
                $element_Contenu = (LazyElementNoNS) node;
            }
            else if (id.equals("info")) {
                $elementId_info = 2;
                $element_Info = (LazyElementNS) node;
            }
            else if (id.equals("titre")) {
                $elementId_titre = 9;
                $element_Titre = (LazyElementNoNS) node;
            }
            else if (id.equals("type")) {
                $elementId_type = 5;
                $element_Type = (LazyElementNoNS) node;
            }
        }

        // Only child nodes are visited here; DOM attributes are not children, so attribute nodes
        // are never reached.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            syncWithDocument(child);
        }
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked error, so the
     * method can be called from static field initializers.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // The factory comes from XMLCDomFactoryCache keyed by the LazyDomFactory class. It is
        // obtained first because the document type, document and template below are all created
        // through it.
        fDOMFactory = XMLCDomFactoryCache.getFactory(lazyDomFactoryClass == null ? lazyDomFactoryClass = loadClass("org.enhydra.xml.xmlc.dom.lazydom.LazyDomFactory") : lazyDomFactoryClass);

        // Document type named Info with system id dtd/Sample.dtd and no public or internal subset.
        DocumentType documentType = fDOMFactory.createDocumentType("Info", null, "dtd/Sample.dtd", null);

        // createDocument already makes the Info root element, which buildTemplateSubDocument then
        // converts into node 2 instead of creating a new root.
        final LazyDocument lazyDocument = (LazyDocument) fDOMFactory.createDocument(null, "Info", documentType);
        buildTemplateSubDocument(lazyDocument, lazyDocument);
        // Wrapped only after the tree is complete, so every instance copies the full template.
        fTemplateDocument = new TemplateDOM(lazyDocument);

        // UTF-8 output without pretty printing, keeping the XML header, doctype and encoding
        // declaration, span ids and attribute character entity references.
        fPreFormatOutputOptions = new OutputOptions();
        fPreFormatOutputOptions.setFormat(OutputOptions.FORMAT_AUTO);
        fPreFormatOutputOptions.setXmlEncoding("UTF-8");
        fPreFormatOutputOptions.setPrettyPrinting(false);
        fPreFormatOutputOptions.setIndentSize(4);
        fPreFormatOutputOptions.setPreserveSpace(true);
        fPreFormatOutputOptions.setOmitXMLHeader(false);
        fPreFormatOutputOptions.setOmitDocType(false);
        fPreFormatOutputOptions.setOmitEncoding(false);
        fPreFormatOutputOptions.setDropHtmlSpanIds(false);
        fPreFormatOutputOptions.setOmitAttributeCharEntityRefs(false);
        fPreFormatOutputOptions.setPublicId(null);
        fPreFormatOutputOptions.setSystemId(null);
        fPreFormatOutputOptions.setMIMEType(null);
        // Frozen because one options object is shared by every instance's document.
        fPreFormatOutputOptions.markReadOnly();
    }

}
