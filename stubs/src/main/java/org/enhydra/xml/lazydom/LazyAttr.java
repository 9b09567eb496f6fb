// Remplace LazyAttr de LazyDOM : un attribut du modèle.
package org.enhydra.xml.lazydom;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.Document;

public class LazyAttr extends AttrImpl {
    public LazyAttr(Document document, String nom) {
        super((CoreDocumentImpl) document, nom);
    }
}
