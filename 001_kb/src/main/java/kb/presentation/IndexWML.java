/*
 * Builds an in-memory WML deck with one card that holds three text inputs and an accept action.
 * That action sends the input values as query parameters to Result.po. The default constructor
 * runs buildDocument, which creates a WML 1.1 document through the shared WML DOM factory and sets
 * it on the object; buildSubDocument then fills the tree and records the card in elementSearch as
 * it is made. The copy constructor instead deep-clones another instance's DOM and calls
 * syncAccessMethods. In the copied tree, syncWithDocument below finds the card again by its id.
 * cloneNode sends DOM cloning through that copy constructor, so the result is again an IndexWML.
 */
package kb.presentation;

import org.enhydra.wireless.wml.dom.WMLCardElement;
import org.enhydra.wireless.wml.dom.WMLDocument;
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

public class IndexWML extends XMLObjectImpl implements WMLDocument,
        XMLObject {

    /**
     * Element node of the 'search' card.
     */
    private WMLCardElementImpl elementSearch;

    /**
     * The Class associated with "kb.presentation.IndexWML".
     */
    public final static Class XMLC_GENERATED_CLASS = IndexWML.indexWmlClass == null ? IndexWML.indexWmlClass = loadClass("kb.presentation.IndexWML")
            : IndexWML.indexWmlClass;

    /**
     * The name of the source file from which this class was generated.
     */
    public final static String XMLC_SOURCE_FILE = "kb/presentation/Index.wml";

    /**
     * The XMLC generated factory for getting DOM Document nodes.
     */
    private final static XMLCDomFactory fDOMFactory;
    static {
        // Resolves the WML factory class by name through loadClass, caching it in
        // wmlDomFactoryClass, then takes the factory from the shared cache. A missing class fails
        // class initialization with NoClassDefFoundError.
        fDOMFactory = XMLCDomFactoryCache
                .getFactory(IndexWML.wmlDomFactoryClass == null ? IndexWML.wmlDomFactoryClass = loadClass("org.enhydra.wireless.wml.WMLDomFactory")
                        : IndexWML.wmlDomFactoryClass);
    }

    // Used internally by XMLC to retrieve class without triggering linkage of
    // its references
    static Class indexWmlClass;

    // Used internally by XMLC to retrieve class without triggering linkage of
    // its references
    static Class wmlDomFactoryClass;

    /**
     * Default constructor. Builds the document instance.
     */
    public IndexWML() {
        buildDocument();
    }

    /**
     * Build default document instance, or create an empty one.
     */
    public IndexWML(boolean build) {
        // With false, buildDocument is skipped, so no document is created here and elementSearch
        // stays null.
        if (build)
            buildDocument();
    }

    /**
     * Clones the document instance.
     */
    public IndexWML(IndexWML that) {
        // A deep clone, so the copy shares no nodes with the source; elementSearch is left unset
        // because the source's reference points into the source tree.
        Document dup = (Document) that.getDocument().cloneNode(true);
        this.setDocument(dup, that.getMIMEType(), that.getEncoding());
        // Needed because elementSearch starts null on the copy; syncWithDocument is the code that
        // locates the card by id.
        this.syncAccessMethods();
    }

    /**
     * Used by default constructor to construct and set document.
     */
    public void buildDocument() {
        // The public and system identifiers declare the document type as WML 1.1.
        DocumentType docType = fDOMFactory.createDocumentType("wml",
                "-//WAPFORUM//DTD WML 1.1//EN",
                "http://www.wapforum.org/DTD/wml_1.1.xml", null);
        WMLDocumentImpl doc = (WMLDocumentImpl) fDOMFactory.createDocument(null, "wml", docType);
        // The document is set on the object before its tree is filled; the MIME type is the WML
        // one, and no encoding is given.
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
        // The root wml element comes from the factory, so every card is appended directly under
        // it.
        Element elementNode = doc.getDocumentElement();
        el0 = doc.createElement("wml");
        // The single card, identified as search and carrying a title.
        el0 = doc.createElement("card");
        elementNode.appendChild(el0);
        // Each attribute is created empty, attached to its element, then given its value as a
        // child text node, which is how a DOM Attr holds text.
        at = doc.createAttribute("id");
        el0.setAttributeNode(at);
        te = doc.createTextNode("search");
        at.appendChild(te);
        at = doc.createAttribute("title");
        el0.setAttributeNode(at);
        te = doc.createTextNode("Recherche d'infos");
        at.appendChild(te);
        // Kept so getElementSearch can return the card without walking the tree.
        this.elementSearch = (WMLCardElementImpl) el0;
        node = el0;
        // The do element of type accept is the card's OK action; its go child carries the request.
        el0 = doc.createElement("do");
        node.appendChild(el0);
        at = doc.createAttribute("label");
        el0.setAttributeNode(at);
        te = doc.createTextNode("OK");
        at.appendChild(te);
        at = doc.createAttribute("type");
        el0.setAttributeNode(at);
        te = doc.createTextNode("accept");
        at.appendChild(te);
        node = el0;
        el0 = doc.createElement("go");
        node.appendChild(el0);
        at = doc.createAttribute("href");
        el0.setAttributeNode(at);
        // The $(name) references are WML variables: the browser substitutes the current value of
        // the input with that name, so entering doc as the type yields type=doc in the query.
        te = doc.createTextNode("/Result.po?type=$(type)&titre=$(titre)&contenu=$(contenu)");
        at.appendChild(te);
        at = doc.createAttribute("method");
        el0.setAttributeNode(at);
        te = doc.createTextNode("get");
        at.appendChild(te);
        // Moves the insertion point back to the card, so the p element becomes a sibling of do
        // rather than a child of go.
        node = this.elementSearch;
        el0 = doc.createElement("p");
        node.appendChild(el0);
        node = el0;
        // Text nodes carry each field label and the surrounding line breaks; each input's name
        // matches one variable in the go href.
        te = doc.createTextNode("\n      Type: ");
        node.appendChild(te);
        el0 = doc.createElement("input");
        node.appendChild(el0);
        at = doc.createAttribute("name");
        el0.setAttributeNode(at);
        te = doc.createTextNode("type");
        at.appendChild(te);
        at = doc.createAttribute("title");
        el0.setAttributeNode(at);
        te = doc.createTextNode("Type");
        at.appendChild(te);
        te = doc.createTextNode("\n      Titre: ");
        node.appendChild(te);
        el0 = doc.createElement("input");
        node.appendChild(el0);
        at = doc.createAttribute("name");
        el0.setAttributeNode(at);
        te = doc.createTextNode("titre");
        at.appendChild(te);
        at = doc.createAttribute("title");
        el0.setAttributeNode(at);
        te = doc.createTextNode("Titre");
        at.appendChild(te);
        te = doc.createTextNode("\n      Contenu: ");
        node.appendChild(te);
        el0 = doc.createElement("input");
        node.appendChild(el0);
        at = doc.createAttribute("name");
        el0.setAttributeNode(at);
        te = doc.createTextNode("contenu");
        at.appendChild(te);
        at = doc.createAttribute("title");
        el0.setAttributeNode(at);
        te = doc.createTextNode("Info");
        at.appendChild(te);
        // Trailing whitespace before the end of the paragraph.
        te = doc.createTextNode("\n    ");
        node.appendChild(te);
    }

    /**
     * Checks the requested depth, then copies through the copy constructor, so the clone keeps a
     * working card accessor.
     */
    public Node cloneNode(boolean deep) {
        this.cloneDeepCheck(deep);
        return new IndexWML(this);
    }

    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * Get the '/wml/card' element node.
     */
    public WMLCardElement getElementSearch() {
        return elementSearch;
    }

    /**
     * Depth-first walk from ctx. Any element whose id is exactly search becomes elementSearch, so
     * with repeated ids the last one in document order wins. Elements without an id give an empty
     * string and are skipped.
     */
    protected void syncWithDocument(Node ctx) {
        if (ctx instanceof Element) {
            String id = ((Element) ctx).getAttribute("id");
            if (id.length() != 0) {
                if (id.equals("search"))
                    elementSearch = (WMLCardElementImpl) ctx;
            }
        }
        for (Node n = ctx.getFirstChild(); n != null; n = n.getNextSibling()) {
            syncWithDocument(n);
        }

    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the method can be used
     * inside static field initializers.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
