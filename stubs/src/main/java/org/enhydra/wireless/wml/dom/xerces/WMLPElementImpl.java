// Remplace WMLPElementImpl d'Enhydra : un paragraphe (p) d'un document WML.
package org.enhydra.wireless.wml.dom.xerces;

import org.enhydra.wireless.wml.dom.WMLPElement;

public class WMLPElementImpl extends org.apache.wml.dom.WMLPElementImpl implements WMLPElement {
    public WMLPElementImpl(WMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
