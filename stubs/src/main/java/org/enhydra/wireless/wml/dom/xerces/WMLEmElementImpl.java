// Remplace WMLEmElementImpl d'Enhydra : un texte en valeur (em) d'un document WML.
package org.enhydra.wireless.wml.dom.xerces;

import org.enhydra.wireless.wml.dom.WMLEmElement;

public class WMLEmElementImpl extends org.apache.wml.dom.WMLEmElementImpl implements WMLEmElement {
    public WMLEmElementImpl(WMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
