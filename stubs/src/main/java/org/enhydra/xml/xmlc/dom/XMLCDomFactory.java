// Remplace l'interface XMLCDomFactory de XMLC : la fabrique des documents d'une sorte de page.
package org.enhydra.xml.xmlc.dom;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.dom.DocumentTypeImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

public interface XMLCDomFactory {
    /** Document vide, de la classe des pages de cette fabrique. */
    Document documentVide();

    default Document createDocument(String ns, String racine, DocumentType type) {
        Document d = documentVide();
        if (type != null)
            d.appendChild(type);
        if (racine != null)
            d.appendChild(d.createElementNS(ns, racine));
        return d;
    }

    default DocumentType createDocumentType(String nom, String publicId, String systemId, String interne) {
        DocumentTypeImpl t = (DocumentTypeImpl) DOMImplementationImpl.getDOMImplementation()
                .createDocumentType(nom, publicId, systemId);
        t.setInternalSubset(interne);
        return t;
    }
}
