// Remplace XMLObjectImpl de XMLC : la base des pages générées. La page est un Document qui
// passe chaque appel au document qu'elle a reçu par setDocument.
package org.enhydra.xml.xmlc;

import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.w3c.dom.*;

public abstract class XMLObjectImpl implements XMLObject {
    private Document d;
    private String mime;
    private String encodage;

    public void setDocument(Document document, String mime, String encodage) {
        this.d = document;
        this.mime = mime;
        this.encodage = encodage;
    }

    public Document getDocument() {
        return d;
    }

    public String getMIMEType() {
        return mime;
    }

    public String getEncoding() {
        return encodage;
    }

    /** Relie les éléments de la page (attributs id) à ceux du document. */
    protected void syncAccessMethods() {
        syncWithDocument(d);
    }

    protected abstract void syncWithDocument(Node node);

    protected abstract XMLCDomFactory getDomFactory();

    /** Une page ne se copie qu'en entier. */
    protected void cloneDeepCheck(boolean deep) {
        // This throws UnsupportedOperationException here, while XMLC throws its XMLCError, an
        // Error that catch (Exception) does not take.
        if (!deep)
            throw new UnsupportedOperationException("copie superficielle d'une page");
    }

    /** Remplace le contenu de l'élément par le texte. */
    protected void doSetText(Element element, String texte) {
        element.setTextContent(texte);
    }

    // Document et Node : passés au document de la page
    public String getNodeName() { return d.getNodeName(); }
    public String getNodeValue() { return d.getNodeValue(); }
    public void setNodeValue(String a) { d.setNodeValue(a); }
    public short getNodeType() { return d.getNodeType(); }
    public Node getParentNode() { return d.getParentNode(); }
    public NodeList getChildNodes() { return d.getChildNodes(); }
    public Node getFirstChild() { return d.getFirstChild(); }
    public Node getLastChild() { return d.getLastChild(); }
    public Node getPreviousSibling() { return d.getPreviousSibling(); }
    public Node getNextSibling() { return d.getNextSibling(); }
    public NamedNodeMap getAttributes() { return d.getAttributes(); }
    public Document getOwnerDocument() { return d.getOwnerDocument(); }
    public Node insertBefore(Node a, Node b) { return d.insertBefore(a, b); }
    public Node replaceChild(Node a, Node b) { return d.replaceChild(a, b); }
    public Node removeChild(Node a) { return d.removeChild(a); }
    public Node appendChild(Node a) { return d.appendChild(a); }
    public boolean hasChildNodes() { return d.hasChildNodes(); }
    public void normalize() { d.normalize(); }
    public boolean isSupported(String a, String b) { return d.isSupported(a, b); }
    public String getNamespaceURI() { return d.getNamespaceURI(); }
    public String getPrefix() { return d.getPrefix(); }
    public void setPrefix(String a) { d.setPrefix(a); }
    public String getLocalName() { return d.getLocalName(); }
    public boolean hasAttributes() { return d.hasAttributes(); }
    public String getBaseURI() { return d.getBaseURI(); }
    public short compareDocumentPosition(Node a) { return d.compareDocumentPosition(a); }
    public String getTextContent() { return d.getTextContent(); }
    public void setTextContent(String a) { d.setTextContent(a); }
    public boolean isSameNode(Node a) { return d.isSameNode(a); }
    public String lookupPrefix(String a) { return d.lookupPrefix(a); }
    public boolean isDefaultNamespace(String a) { return d.isDefaultNamespace(a); }
    public String lookupNamespaceURI(String a) { return d.lookupNamespaceURI(a); }
    public boolean isEqualNode(Node a) { return d.isEqualNode(a); }
    public Object getFeature(String a, String b) { return d.getFeature(a, b); }
    public Object setUserData(String a, Object b, UserDataHandler c) { return d.setUserData(a, b, c); }
    public Object getUserData(String a) { return d.getUserData(a); }
    public DocumentType getDoctype() { return d.getDoctype(); }
    public DOMImplementation getImplementation() { return d.getImplementation(); }
    public Element getDocumentElement() { return d.getDocumentElement(); }
    public Element createElement(String a) { return d.createElement(a); }
    public DocumentFragment createDocumentFragment() { return d.createDocumentFragment(); }
    public Text createTextNode(String a) { return d.createTextNode(a); }
    public Comment createComment(String a) { return d.createComment(a); }
    public CDATASection createCDATASection(String a) { return d.createCDATASection(a); }
    public ProcessingInstruction createProcessingInstruction(String a, String b) {
        return d.createProcessingInstruction(a, b);
    }
    public Attr createAttribute(String a) { return d.createAttribute(a); }
    public EntityReference createEntityReference(String a) { return d.createEntityReference(a); }
    public NodeList getElementsByTagName(String a) { return d.getElementsByTagName(a); }
    public Node importNode(Node a, boolean b) { return d.importNode(a, b); }
    public Element createElementNS(String a, String b) { return d.createElementNS(a, b); }
    public Attr createAttributeNS(String a, String b) { return d.createAttributeNS(a, b); }
    public NodeList getElementsByTagNameNS(String a, String b) { return d.getElementsByTagNameNS(a, b); }
    public Element getElementById(String a) { return d.getElementById(a); }
    public String getInputEncoding() { return d.getInputEncoding(); }
    public String getXmlEncoding() { return d.getXmlEncoding(); }
    public boolean getXmlStandalone() { return d.getXmlStandalone(); }
    public void setXmlStandalone(boolean a) { d.setXmlStandalone(a); }
    public String getXmlVersion() { return d.getXmlVersion(); }
    public void setXmlVersion(String a) { d.setXmlVersion(a); }
    public boolean getStrictErrorChecking() { return d.getStrictErrorChecking(); }
    public void setStrictErrorChecking(boolean a) { d.setStrictErrorChecking(a); }
    public String getDocumentURI() { return d.getDocumentURI(); }
    public void setDocumentURI(String a) { d.setDocumentURI(a); }
    public Node adoptNode(Node a) { return d.adoptNode(a); }
    public DOMConfiguration getDomConfig() { return d.getDomConfig(); }
    public void normalizeDocument() { d.normalizeDocument(); }
    public Node renameNode(Node a, String b, String c) { return d.renameNode(a, b, c); }
}
