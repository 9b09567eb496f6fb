// Remplace LazyHTMLDocument de LazyDOM : un document HTML modèle, ou une page copiée d'un
// modèle, fait d'éléments LazyHTMLElement, HTMLAnchorElementImpl (A) et
// HTMLParagraphElementImpl (P).
package org.enhydra.xml.lazydom.html;

import java.util.Locale;

import org.apache.html.dom.HTMLDocumentImpl;
import org.enhydra.xml.lazydom.LazyDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LazyHTMLDocument extends HTMLDocumentImpl implements LazyDocument {
    public Element createElement(String nom) {
        nom = nom.toUpperCase(Locale.ENGLISH);
        if (nom.equals("A"))
            return new HTMLAnchorElementImpl(this, nom);
        if (nom.equals("P"))
            return new HTMLParagraphElementImpl(this, nom);
        // Other tags lack their own HTML interfaces here, unlike LazyDOM.
        return new LazyHTMLElement(this, nom);
    }

    /** La racine telle qu'ajoutée (HTMLDocumentImpl en créerait une autre). */
    public Element getDocumentElement() {
        return docElement;
    }

    public Node cloneNode(boolean deep) {
        LazyHTMLDocument copie = new LazyHTMLDocument();
        cloneNode(copie, deep);
        return copie;
    }
}
