// Remplace HTMLParagraphElementImpl de LazyDOM : un paragraphe (P) d'une page HTML faite d'un modèle.
package org.enhydra.xml.lazydom.html;

import org.apache.html.dom.HTMLDocumentImpl;
import org.enhydra.xml.lazydom.LazyElement;

public class HTMLParagraphElementImpl extends org.apache.html.dom.HTMLParagraphElementImpl implements LazyElement {
    public HTMLParagraphElementImpl(HTMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
