// Remplace LazyHTMLElement de LazyDOM : un élément HTML d'une page faite d'un modèle.
package org.enhydra.xml.lazydom.html;

import org.apache.html.dom.HTMLDocumentImpl;
import org.enhydra.xml.lazydom.LazyElement;

public class LazyHTMLElement extends org.apache.html.dom.HTMLElementImpl implements LazyElement {
    public LazyHTMLElement(HTMLDocumentImpl document, String nom) {
        super(document, nom);
    }
}
