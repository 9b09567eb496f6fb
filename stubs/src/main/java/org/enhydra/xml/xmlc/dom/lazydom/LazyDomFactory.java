// Remplace LazyDomFactory de XMLC : la fabrique des documents XML faits d'un modèle.
package org.enhydra.xml.xmlc.dom.lazydom;

import org.enhydra.xml.lazydom.LazyDocument;
import org.enhydra.xml.lazydom.TemplateDOM;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.w3c.dom.Document;

public class LazyDomFactory implements XMLCDomFactory {
    public Document documentVide() {
        return new LazyDocument.XML();
    }

    /** Copie du modèle, de même classe ; getNodeById y donne la copie du nœud n du modèle. */
    public Document createDocument(TemplateDOM modele) {
        return (Document) modele.getTemplateDocument().cloneNode(true);
    }
}
