// Remplace WMLDocumentImpl d'Enhydra : un document WML, dont les éléments card, em, p et a
// sont des WMLCardElementImpl, WMLEmElementImpl, WMLPElementImpl et WMLAElementImpl.
package org.enhydra.wireless.wml.dom.xerces;

import org.enhydra.wireless.wml.dom.WMLDocument;
import org.w3c.dom.Element;

public class WMLDocumentImpl extends org.apache.wml.dom.WMLDocumentImpl implements WMLDocument {
    public WMLDocumentImpl() {
        super(null);
    }

    public Element createElement(String nom) {
        switch (nom) {
        case "card":
            return new WMLCardElementImpl(this, nom);
        case "em":
            return new WMLEmElementImpl(this, nom);
        case "p":
            return new WMLPElementImpl(this, nom);
        case "a":
            return new WMLAElementImpl(this, nom);
        default:
            return super.createElement(nom);
        }
    }
}
