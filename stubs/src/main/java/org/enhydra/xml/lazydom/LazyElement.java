// Remplace LazyElement de LazyDOM : un élément de document fait d'un modèle.
package org.enhydra.xml.lazydom;

import org.w3c.dom.Element;

public interface LazyElement extends Element {
    /** Numérote l'élément (racine) du modèle. */
    default void makeTemplateNode(int numero) {
        LazyDocument.numerote(this, numero);
    }

    /** Texte préformaté de l'élément du modèle : la page est écrite depuis son DOM, il ne sert pas. */
    default void setPreFormattedText(String texte) {
    }
}
