// Remplace LazyElementNS de LazyDOM : un élément XML créé avec espace de noms (la racine).
package org.enhydra.xml.lazydom;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;

public class LazyElementNS extends ElementNSImpl implements LazyElement {
    public LazyElementNS(CoreDocumentImpl document, String ns, String nom) {
        super(document, ns, nom);
    }
}
