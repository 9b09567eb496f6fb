/*
 * Renders the same details page as WML, building a fresh DOM for each instance instead of sharing
 * a template. buildDocument creates a WML 1.1 document type and document through the shared
 * factory and installs them as text/vnd.wap.wml. buildSubDocument then adds a back-action template
 * and one card whose info paragraph holds the type, titre and contenu elements. The references to
 * these elements and to the card are stored while the tree is built, so accessors return them
 * directly. Copies deep-clone the document, and syncWithDocument can rebind the fields by id.
 */
package kb.presentation;

import org.enhydra.wireless.wml.dom.WMLCardElement;
import org.enhydra.wireless.wml.dom.WMLDocument;
import org.enhydra.wireless.wml.dom.WMLEmElement;
import org.enhydra.wireless.wml.dom.WMLPElement;
import org.enhydra.wireless.wml.dom.xerces.WMLCardElementImpl;
import org.enhydra.wireless.wml.dom.xerces.WMLDocumentImpl;
import org.enhydra.wireless.wml.dom.xerces.WMLEmElementImpl;
import org.enhydra.wireless.wml.dom.xerces.WMLPElementImpl;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.XMLObjectImpl;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DetailsWML
extends XMLObjectImpl
implements DetailsPage, WMLDocument, XMLObject {

    /**
     * Set directly by buildSubDocument or by syncWithDocument and never looked up on demand, so
     * they stay null when no document was built or synced.
     */
    private WMLEmElementImpl contenuElement;
    private WMLCardElementImpl indexTemplateElement;
    private WMLPElementImpl infoElement;
    private WMLEmElementImpl titreElement;
    private WMLEmElementImpl typeElement;
    public static final Class XMLC_GENERATED_CLASS;
    public static final String XMLC_SOURCE_FILE = "kb/presentation/Details.wml";
    private static final XMLCDomFactory fDOMFactory;
    /**
     * Caches for classes loaded by name; both start null, so the static initializer always loads
     * them through loadClass.
     */
    static Class detailsWmlClass;
    static Class wmlDomFactoryClass;

    public DetailsWML()
    {
        buildDocument();
    }

    /**
     * With false, the document and all element fields are left unset, so every accessor returns
     * null.
     */
    public DetailsWML(boolean build) {
        if (build)
            buildDocument();
    }

    /**
     * The copy gets a deep clone with the same MIME type and encoding. Its element fields start
     * null, since buildSubDocument does not run for a copy.
     */
    public DetailsWML(DetailsWML toClone) {
        setDocument((Document) toClone.getDocument().cloneNode(true),
                        toClone.getMIMEType(),
                        toClone.getEncoding());
        syncAccessMethods();
    }

    /**
     * The doctype is created first because createDocument takes it as an argument. The document is
     * installed with setDocument before buildSubDocument fills that same document.
     */
    public void buildDocument() {
        //create the document type
        DocumentType docType = fDOMFactory.createDocumentType(
                                    "wml",
                                    "-//WAPFORUM//DTD WML 1.1//EN",
                                    "http://www.wapforum.org/DTD/wml_1.1.xml",
                                    null);

        //create the document
        WMLDocumentImpl doc = (WMLDocumentImpl) fDOMFactory.createDocument(null, "wml", docType );
        setDocument(doc, "text/vnd.wap.wml", null);
        buildSubDocument(doc, doc);
    }

    /**
     * Builds the tree top-down and stores each id-carrying element in its field as it is created,
     * which is why the accessors need no lookup. Locals are reused: el1 holds the template, then
     * the card, then em elements, and el2 holds b and em elements in turn, so read each append
     * against the assignment just above it. The casts assume the factory creates the matching WML
     * implementation classes for these tag names; otherwise a ClassCastException is thrown.
     */
    private void buildSubDocument(Document doc, Node subT)
     {
        Element el = null;
        Node root = null;

        //the document element
        root = doc.getDocumentElement();

        //a detached wml element, never appended
        el = doc.createElement("wml");
        // The template's do element has type prev and wraps a prev element, giving the deck a back
        // action labelled Retour.
        Element el1 = doc.createElement("template");
        root.appendChild(el1);
        el = doc.createElement("do");
        el1.appendChild(el);
        Attr a = doc.createAttribute("label");
        el.setAttributeNode(a);
        a.appendChild(doc.createTextNode("Retour"));
        a = doc.createAttribute("name");
        el.setAttributeNode(a);
        a.appendChild(doc.createTextNode("back"));
        a = doc.createAttribute("type");
        el.setAttributeNode(a);
        a.appendChild(doc.createTextNode("prev"));
        el.appendChild(doc.createElement("prev"));
        // The single card, id indexTemplate, is kept in indexTemplateElement.
        el1 = doc.createElement("card");
        root.appendChild(el1);
        a = doc.createAttribute("id");
        el1.setAttributeNode(a);
        a.appendChild(doc.createTextNode("indexTemplate"));
        a = doc.createAttribute("title");
        el1.setAttributeNode(a);
        a.appendChild(doc.createTextNode("D\u00e9tails"));
        indexTemplateElement = (WMLCardElementImpl)el1;
        // The info paragraph starts with whitespace text, then one b element that holds both the
        // type and titre em elements, separated by a space.
        el = doc.createElement("p");
        el1.appendChild(el);
        a = doc.createAttribute("id");
        el.setAttributeNode(a);
        a.appendChild(doc.createTextNode("info"));
        infoElement = (WMLPElementImpl)el;
        el.appendChild(doc.createTextNode(" \n      "));
        Element el2 = doc.createElement("b");
        el.appendChild(el2);
        el1 = doc.createElement("em");
        el2.appendChild(el1);
        a = doc.createAttribute("id");
        el1.setAttributeNode(a);
        a.appendChild(doc.createTextNode("type"));
        typeElement = (WMLEmElementImpl)el1;
        el1.appendChild(doc.createTextNode("Client"));
        el2.appendChild(doc.createTextNode(" "));
        el1 = doc.createElement("em");
        el2.appendChild(el1);
        a = doc.createAttribute("id");
        el1.setAttributeNode(a);
        a.appendChild(doc.createTextNode("titre"));
        titreElement = (WMLEmElementImpl)el1;
        el1.appendChild(doc.createTextNode("Exemplia"));
        // After the br, the paragraph continues with a bold label and then the contenu em placed
        // directly in the paragraph, unlike type and titre, which sit inside the first b.
        el.appendChild(doc.createElement("br"));
        el.appendChild(doc.createTextNode("\n      "));
        el2 = doc.createElement("b");
        el.appendChild(el2);
        el2.appendChild(doc.createTextNode("Contenu: "));
        el2 = doc.createElement("em");
        el.appendChild(el2);
        a = doc.createAttribute("id");
        el2.setAttributeNode(a);
        a.appendChild(doc.createTextNode("contenu"));
        contenuElement = (WMLEmElementImpl)el2;
        el2.appendChild(doc.createTextNode("La D\u99a5nse"));
        el.appendChild(doc.createElement("br"));
        el.appendChild(doc.createTextNode("\n    "));
    }

    /**
     * cloneDeepCheck receives the requested depth, then the copy constructor makes a full deep
     * clone.
     */
    public Node cloneNode(boolean deep) {
        cloneDeepCheck(deep);
        return new DetailsWML(this);
    }

    protected final XMLCDomFactory getDomFactory() {
        return fDOMFactory;
    }

    /**
     * Plain field read: unlike the HTML page, nothing is resolved on demand, so the result is
     * whatever buildSubDocument or syncWithDocument stored, or null.
     */
    public WMLEmElement getElementContenu() {
        return contenuElement;
    }

    public WMLCardElement getElementIndexTemplate() {
        return indexTemplateElement;
    }

    public WMLPElement getElementInfo() {
        return infoElement;
    }

    public WMLEmElement getElementTitre() {
        return titreElement;
    }

    public WMLEmElement getElementType() {
        return typeElement;
    }

    public Element getTagContenu() {
        return contenuElement;
    }

    public Element getTagIndexTemplate() {
        return indexTemplateElement;
    }

    public Element getTagInfo() {
        return infoElement;
    }

    public Element getTagTitre() {
        return titreElement;
    }

    public Element getTagType() {
        return typeElement;
    }

    /**
     * Passes the stored element, which may be null, to the inherited doSetText.
     */
    public void setTextContenu(String textContent) {
        doSetText(contenuElement, textContent);
    }

    public void setTextInfo(String textContent) {
        doSetText(infoElement, textContent);
    }

    public void setTextTitre(String textContent) {
        doSetText(titreElement, textContent);
    }

    public void setTextType(String textContent) {
        doSetText(typeElement, textContent);
    }

    /**
     * Same depth-first rebinding as the HTML page, with a fifth case for the indexTemplate card
     * and no id numbers to reset; if an id repeats, the later element wins.
     */
    protected void syncWithDocument(Node node) {
        if (node instanceof Element) {
            String val = ((Element) node).getAttribute("id");
            if (val.length() != 0) {
                if (val.equals("contenu")) {
                    contenuElement = (WMLEmElementImpl) node;
                } else if (val.equals("indexTemplate")) {
                    indexTemplateElement = (WMLCardElementImpl) node;
                } else if (val.equals("info")) {
                    infoElement = (WMLPElementImpl) node;
                } else if (val.equals("titre")) {
                    titreElement = (WMLEmElementImpl) node;
                } else if (val.equals("type")) {
                    typeElement = (WMLEmElementImpl) node;
                }
            }
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            syncWithDocument(child);
        }
    }

    /**
     * Rethrows a missing class as the unchecked NoClassDefFoundError so the static initializer can
     * call it without a checked catch.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static  {
        // Only the class object and the factory are set up at class load; each document is built
        // per instance in buildDocument.
        XMLC_GENERATED_CLASS = detailsWmlClass != null ? detailsWmlClass : (detailsWmlClass = loadClass("kb.presentation.DetailsWML"));
        fDOMFactory = XMLCDomFactoryCache.getFactory(wmlDomFactoryClass != null ? wmlDomFactoryClass : (wmlDomFactoryClass = loadClass("org.enhydra.wireless.wml.WMLDomFactory")));
    }

}
