/*
 * Holds the HTML form of the results page as a lazy DOM. A static template tree, built once, gives
 * each node a numeric id and the pre-formatted source text to emit. Each instance's document is
 * then created from that template by the lazy DOM factory. The anchor with template id 8 is the
 * row pattern that Result fills. On first use it is resolved through getNodeById and cached in
 * elementInfoTemplate. Cloning deep-copies the instance's DOM and relies on syncWithDocument to
 * find the anchor again by its id attribute.
 */
package kb.presentation;

import org.enhydra.xml.io.OutputOptions;
import org.enhydra.xml.lazydom.LazyAttr;
import org.enhydra.xml.lazydom.LazyDocument;
import org.enhydra.xml.lazydom.LazyElement;
import org.enhydra.xml.lazydom.TemplateDOM;
import org.enhydra.xml.lazydom.html.HTMLAnchorElementImpl;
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
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLAnchorElement;

public class ResultHTML extends HTMLObjectImpl implements ResultPage,
        XMLObject, HTMLObject {

    /**
     * Internal id that links the Java variable elementInfoTemplate to its
     * corresponding XHTML element in the template document.
     */
    private int elementIdInfoTemplate = 8;

    /**
     * Default access to /HTML/BODY/P/A element node using getElementInfoTemplate().
     */
    private HTMLAnchorElementImpl elementInfoTemplate;

    /**
     * The Class associated with HTML "kb.presentation.ResultHTML".
     */
    public final static Class XMLC_GENERATED_CLASS = ResultHTML.resultHtmlClass == null ? ResultHTML.resultHtmlClass = loadClass("kb.presentation.ResultHTML")
            : ResultHTML.resultHtmlClass;

    /**
     * The name of the source file from which this class was generated.
     */
    public final static String XMLC_SOURCE_FILE = "kb/presentation/Result.html";

    /**
     * The XMLC generated factory for getting DOM Document nodes.
     */
    private final static XMLCDomFactory fDOMFactory;

    /**
     * The output options used for the pre-formatted text of the template
     * nodes.
     */
    private final static OutputOptions fPreFormatOutputOptions;

    // Used internally by XMLC to retrieve class without triggering linkage of
    // its references
    static Class resultHtmlClass;

    // Used internally by XMLC to retrieve class without triggering linkage of
    // its references
    static Class lazyHtmlDomFactoryClass;

    /**
     * The lazy document DOM source for the template document.
     */
    private final static TemplateDOM fTemplateDocument;
    static {
        // Order matters here: the factory must exist before the template document is created, and
        // the template must be fully built before TemplateDOM wraps it, because every instance is
        // created from fTemplateDocument.
        fDOMFactory = XMLCDomFactoryCache
                .getFactory(lazyHtmlDomFactoryClass == null ? lazyHtmlDomFactoryClass = loadClass("org.enhydra.xml.xmlc.dom.lazydom.LazyHTMLDomFactory")
                        : lazyHtmlDomFactoryClass);
        // The template root is an HTML element with no document type.
        LazyHTMLDocument templateDocument = (LazyHTMLDocument) fDOMFactory
                .createDocument(null, "HTML", null);
        buildTemplateSubDocument(templateDocument, templateDocument);
        fTemplateDocument = new TemplateDOM(templateDocument);

        // These settings apply to the template's stored source text: no pretty printing, preserved
        // whitespace, ISO-8859-1 encoding and dropped span ids. The one object is shared by every
        // instance, so it is made read-only once set.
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

    /**
     * Default constructor. Creates a document instance by cloning the template.
     */
    public ResultHTML() {
        buildDocument();
    }

    /**
     * Build default document instance , or create an empty one.
     */
    public ResultHTML(boolean build) {
        if (build)
            buildDocument();
    }

    /**
     * Clones the document instance.
     */
    public ResultHTML(ResultHTML that) {
        this.setDocument((Document) that.getDocument().cloneNode(true),
                that.getMIMEType(), that.getEncoding());
        this.syncAccessMethods();
    }

    /**
     * The document instance built from the template.
     */
    private LazyDocument lazyDocument;

    /**
     * Used by default constructor to clone template document instance.
     */
    public void buildDocument() {
        // Creates a new document from the shared template instead of rebuilding the tree node by
        // node.
        lazyDocument = (LazyHTMLDocument) ((LazyDomFactory) fDOMFactory)
                .createDocument(fTemplateDocument);
        // Links the shared output options to this instance's document.
        lazyDocument.setPreFormatOutputOptions(fPreFormatOutputOptions);
        // lazyDocument is assigned only here; the accessors below reach it only while
        // elementInfoTemplate is still null.
        this.setDocument(lazyDocument, "text/html", null);
    }

    /**
     * Each createTemplate call passes a node id, numbered 1 to 13 in document order, and the exact
     * source text for that node, so id 8 is the anchor that elementIdInfoTemplate names.
     */
    private static void buildTemplateSubDocument(LazyDocument doc, Node clone) {
        Node node;
        Node parent;
        LazyElement el0;
        LazyAttr at;
        Text te;
        Element elementNode = doc.getDocumentElement();
        ((LazyElement) elementNode).makeTemplateNode(1);
        ((LazyElement) elementNode).setPreFormattedText("<HTML>");
        // HEAD and BODY hang directly off the root; parent tracks the current section.
        parent = doc.createTemplateElement("HEAD", 2, "<HEAD>");
        elementNode.appendChild(parent);
        node = doc.createTemplateElement("TITLE", 3, "<TITLE>");
        parent.appendChild(node);
        // The text value holds the accented letter, while the source form keeps the character
        // entity as written.
        te = doc.createTemplateTextNode("Résultats de la recherche", 4,
                "R&eacute;sultats de la recherche");
        node.appendChild(te);
        parent = doc.createTemplateElement("BODY", 5, "<BODY>");
        elementNode.appendChild(parent);
        node = doc.createTemplateElement("P", 6, "<P>");
        parent.appendChild(node);
        // An empty text node that still takes id 7, before the anchor.
        te = doc.createTemplateTextNode("", 7, "");
        node.appendChild(te);
        // The anchor's stored start tag already contains both attributes; the href and id
        // attribute nodes that follow take ids 9 to 12.
        el0 = doc.createTemplateElement("A", 8,
                "<A href=\"Details.po?id=infoID\" id=\"infoTemplate\">");
        node.appendChild(el0);
        at = doc.createTemplateAttribute("href", 9);
        el0.setAttributeNode(at);
        te = doc.createTemplateTextNode("Details.po?id=infoID", 10,
                "Details.po?id=infoID");
        at.appendChild(te);
        at = doc.createTemplateAttribute("id", 11);
        el0.setAttributeNode(at);
        te = doc.createTemplateTextNode("infoTemplate", 12, "infoTemplate");
        at.appendChild(te);
        node = el0;
        // The anchor's initial text, with id 13; setTextInfoTemplate is what changes it.
        te = doc.createTemplateTextNode("Paul Martin", 13, "Paul Martin");
        node.appendChild(te);
    }

    /**
     * Checks the requested depth, then copies through the copy constructor.
     */
    public Node cloneNode(boolean deep) {
        this.cloneDeepCheck(deep);
        return new ResultHTML(this);
    }

    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * Get the '/HTML/BODY/P/A' element node.
     */
    public HTMLAnchorElement getElementInfoTemplate() {
        // Lazy lookup: the first call resolves the node by id through the document, and later
        // calls return the cached node. A negative id would skip the lookup.
        if (elementInfoTemplate == null && elementIdInfoTemplate >= 0) {
            elementInfoTemplate = (HTMLAnchorElementImpl) lazyDocument
                    .getNodeById(elementIdInfoTemplate);
        }
        return elementInfoTemplate;
    }

    /**
     * Get the '/HTML/BODY/P/A' tag element.
     */
    public Element getTagInfoTemplate() {
        // Same lookup as getElementInfoTemplate, typed as a plain Element to meet ResultPage.
        if (elementInfoTemplate == null && elementIdInfoTemplate >= 0) {
            elementInfoTemplate = (HTMLAnchorElementImpl) lazyDocument
                    .getNodeById(elementIdInfoTemplate);
        }
        return elementInfoTemplate;
    }

    /**
     * Set text of /HTML/BODY/P/A element.
     */
    public void setTextInfoTemplate(String str) {
        // Resolves the anchor the same way before setting its text, so it works even when neither
        // getter was called first.
        if (elementInfoTemplate == null && elementIdInfoTemplate >= 0) {
            elementInfoTemplate = (HTMLAnchorElementImpl) lazyDocument
                    .getNodeById(elementIdInfoTemplate);
        }
        this.doSetText(elementInfoTemplate, str);
    }

    /**
     * Recursive walk. An element whose id is infoTemplate sets both the cached node and the
     * template id. Result removes that id attribute from the page it fills, so a clone taken after
     * that point matches nothing here.
     */
    protected void syncWithDocument(Node ctx) {
        if (ctx instanceof Element) {
            String id = ((Element) ctx).getAttribute("id");
            if (id.length() != 0) {
                if (id.equals("infoTemplate")) {
                    elementIdInfoTemplate = 8;
                    elementInfoTemplate = (HTMLAnchorElementImpl) ctx;
                }
            }
        }
        for (Node n = ctx.getFirstChild(); n != null; n = n.getNextSibling()) {
            syncWithDocument(n);
        }

    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error for use in static
     * initializers.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
