// Remplace HTMLAnchorElementImpl de LazyDOM : un lien (A) d'une page HTML faite d'un modèle.
package org.enhydra.xml.lazydom.html;

import org.apache.html.dom.HTMLDocumentImpl;
import org.enhydra.xml.lazydom.LazyElement;

public class HTMLAnchorElementImpl extends org.apache.html.dom.HTMLAnchorElementImpl implements LazyElement {
    public HTMLAnchorElementImpl(HTMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
