// Remplace WMLAElementImpl d'Enhydra : un lien (a) d'un document WML.
package org.enhydra.wireless.wml.dom.xerces;

import org.enhydra.wireless.wml.dom.WMLAElement;

public class WMLAElementImpl extends org.apache.wml.dom.WMLAElementImpl implements WMLAElement {
    public WMLAElementImpl(WMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
