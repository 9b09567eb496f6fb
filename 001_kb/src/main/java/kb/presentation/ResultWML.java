/*
 * Builds the WML form of the results page in memory. The deck has a template with a back action
 * that returns to the previous card, and a card whose paragraph holds one anchor with id
 * infoTemplate. buildDocument creates the WML 1.1 document and sets it on the object, then builds
 * the tree, recording the card and the anchor in fields as they are made. Result uses the anchor,
 * through the ResultPage methods, as a row pattern to copy once per record. The copy constructor
 * deep-clones another instance's DOM, and syncWithDocument finds both nodes again by their id
 * attributes.
 */
package kb.presentation;

import org.enhydra.wireless.wml.dom.WMLAElement;
import org.enhydra.wireless.wml.dom.WMLCardElement;
import org.enhydra.wireless.wml.dom.WMLDocument;
import org.enhydra.wireless.wml.dom.xerces.WMLAElementImpl;
import org.enhydra.wireless.wml.dom.xerces.WMLCardElementImpl;
import org.enhydra.wireless.wml.dom.xerces.WMLDocumentImpl;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.XMLObjectImpl;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class ResultWML extends XMLObjectImpl implements ResultPage,
        WMLDocument, XMLObject {

    /**
     * Default access to /wml/card node using getElementIndexTemplate().
     */
    private WMLCardElementImpl elementIndexTemplate;

    /**
     * Default access to /wml/card/p/a node using getElementInfoTemplate().
     */
    private WMLAElementImpl elementInfoTemplate;

    /**
     * The Class associated with "kb.presentation.ResultWML".
     */
    public final static Class XMLC_GENERATED_CLASS = ResultWML.resultWmlClass == null ? ResultWML.resultWmlClass = loadClass("kb.presentation.ResultWML")
            : ResultWML.resultWmlClass;

    /**
     * The name of the source file from which this class was generated.
     */
    public final static String XMLC_SOURCE_FILE = "kb/presentation/Result.wml";

    /**
     * The XMLC generated factory for getting DOM Document nodes.
     */
    private final static XMLCDomFactory fDOMFactory;
    static {
        // Resolves the WML factory class by name through loadClass and caches it; a missing class
        // fails class initialization.
        fDOMFactory = XMLCDomFactoryCache
                .getFactory(ResultWML.wmlDomFactoryClass == null ? ResultWML.wmlDomFactoryClass = loadClass("org.enhydra.wireless.wml.WMLDomFactory")
                        : ResultWML.wmlDomFactoryClass);
    }

    // Used internally by XMLC to retrieve class without triggering linkage of
    // its references
    static Class resultWmlClass;

    // Used internally by XMLC to retrieve class without triggering linkage of
    // its references
    static Class wmlDomFactoryClass;

    /**
     * Default constructor. Builds the document instance.
     */
    public ResultWML() {
        buildDocument();
    }

    /**
     * Build default document instance, or create an empty one.
     */
    public ResultWML(boolean build) {
        // With false, buildDocument is skipped, so no document is built and both element fields
        // stay null.
        if (build)
            buildDocument();
    }

    /**
     * Clones the document instance.
     */
    public ResultWML(ResultWML that) {
        // A deep clone; the fields are not copied because they would point into the source tree,
        // and syncAccessMethods follows to set them.
        Document dup = (Document) that.getDocument().cloneNode(true);
        this.setDocument(dup, that.getMIMEType(), that.getEncoding());
        this.syncAccessMethods();
    }

    /**
     * Used by default constructor to construct and set document.
     */
    public void buildDocument() {
        DocumentType docType = fDOMFactory.createDocumentType("wml",
                "-//WAPFORUM//DTD WML 1.1//EN",
                "http://www.wapforum.org/DTD/wml_1.1.xml", null);
        WMLDocumentImpl doc = (WMLDocumentImpl) fDOMFactory.createDocument(null, "wml", docType);
        // The document is set on the object before its tree is filled, with the WML MIME type and
        // no encoding.
        this.setDocument(doc, "text/vnd.wap.wml", null);
        buildSubDocument(doc, doc);
    }

    /**
     * Do a sub-document build.
     */
    private void buildSubDocument(Document doc, Node clone) {
        Node node;
        Element el0;
        Attr at;
        Text te;
        Element elementNode = doc.getDocumentElement();
        el0 = doc.createElement("wml");
        // A deck-level template: its do element, of type prev with a prev child, gives every card
        // a back action.
        node = doc.createElement("template");
        elementNode.appendChild(node);
        el0 = doc.createElement("do");
        node.appendChild(el0);
        at = doc.createAttribute("label");
        el0.setAttributeNode(at);
        te = doc.createTextNode("Retour");
        at.appendChild(te);
        at = doc.createAttribute("name");
        el0.setAttributeNode(at);
        te = doc.createTextNode("back");
        at.appendChild(te);
        at = doc.createAttribute("type");
        el0.setAttributeNode(at);
        te = doc.createTextNode("prev");
        at.appendChild(te);
        node = el0;
        el0 = doc.createElement("prev");
        node.appendChild(el0);
        // The card is appended to the root after the template, so the two are siblings.
        el0 = doc.createElement("card");
        elementNode.appendChild(el0);
        at = doc.createAttribute("id");
        el0.setAttributeNode(at);
        te = doc.createTextNode("indexTemplate");
        at.appendChild(te);
        at = doc.createAttribute("title");
        el0.setAttributeNode(at);
        // The title is written with a Unicode escape for the accented letter.
        te = doc.createTextNode("R\u00e9sultats");
        at.appendChild(te);
        // Kept so the index-card accessors return the card without a search.
        this.elementIndexTemplate = (WMLCardElementImpl) el0;
        node = el0;
        el0 = doc.createElement("p");
        node.appendChild(el0);
        node = el0;
        // Whitespace text placed before the anchor inside the paragraph.
        te = doc.createTextNode(" \n      ");
        node.appendChild(te);
        el0 = doc.createElement("a");
        node.appendChild(el0);
        at = doc.createAttribute("href");
        el0.setAttributeNode(at);
        // The href starts as a fixed value; Result overwrites it for each record before making the
        // copy.
        te = doc.createTextNode("Details.po?id=infoID");
        at.appendChild(te);
        at = doc.createAttribute("id");
        el0.setAttributeNode(at);
        te = doc.createTextNode("infoTemplate");
        at.appendChild(te);
        // Kept so getTagInfoTemplate and setTextInfoTemplate reach the anchor directly.
        this.elementInfoTemplate = (WMLAElementImpl) el0;
        // The anchor's initial text, which setTextInfoTemplate changes.
        te = doc.createTextNode("Paul Martin");
        el0.appendChild(te);
        te = doc.createTextNode("\n    ");
        node.appendChild(te);
    }

    /**
     * Checks the requested depth, then copies through the copy constructor, so the clone is again
     * a ResultWML.
     */
    public Node cloneNode(boolean deep) {
        this.cloneDeepCheck(deep);
        return new ResultWML(this);
    }

    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * Get the '/wml/card' element node.
     */
    public WMLCardElement getElementIndexTemplate() {
        return elementIndexTemplate;
    }

    /**
     * Get the '/wml/card/p/a' element node.
     */
    public WMLAElement getElementInfoTemplate() {
        return elementInfoTemplate;
    }

    /**
     * Get the '/wml/card' tag element.
     */
    public Element getTagIndexTemplate() {
        // The getTag forms return the same fields typed as plain Element; getTagInfoTemplate and
        // setTextInfoTemplate meet ResultPage.
        return elementIndexTemplate;
    }

    /**
     * Get the '/wml/card/p/a' tag element.
     */
    public Element getTagInfoTemplate() {
        return elementInfoTemplate;
    }

    /**
     * Set text of /wml/card/p/a element.
     */
    public void setTextInfoTemplate(String str) {
        // Unlike the HTML page, this does no lookup: the field is used as set during building or
        // by syncWithDocument.
        this.doSetText(elementInfoTemplate, str);
    }

    /**
     * Depth-first walk matching the ids indexTemplate and infoTemplate. With repeated ids, the
     * last match in document order wins. The else-if lets one element fill at most one field.
     */
    protected void syncWithDocument(Node ctx) {
        if (ctx instanceof Element) {
            String id = ((Element) ctx).getAttribute("id");
            if (id.length() != 0) {
                if (id.equals("indexTemplate"))
                    elementIndexTemplate = (WMLCardElementImpl) ctx;
                else if (id.equals("infoTemplate"))
                    elementInfoTemplate = (WMLAElementImpl) ctx;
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
