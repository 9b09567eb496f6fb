// Remplace WMLCardElementImpl d'Enhydra : une carte (card) d'un document WML.
package org.enhydra.wireless.wml.dom.xerces;

import org.enhydra.wireless.wml.dom.WMLCardElement;

public class WMLCardElementImpl extends org.apache.wml.dom.WMLCardElementImpl implements WMLCardElement {
    public WMLCardElementImpl(WMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
