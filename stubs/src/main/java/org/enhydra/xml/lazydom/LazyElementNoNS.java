// Remplace LazyElementNoNS de LazyDOM : un élément XML créé sans espace de noms.
package org.enhydra.xml.lazydom;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;

public class LazyElementNoNS extends ElementImpl implements LazyElement {
    public LazyElementNoNS(CoreDocumentImpl document, String nom) {
        super(document, nom);
    }
}
