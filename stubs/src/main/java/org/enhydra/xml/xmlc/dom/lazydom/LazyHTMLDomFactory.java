// Remplace LazyHTMLDomFactory de XMLC : la fabrique des documents HTML faits d'un modèle.
package org.enhydra.xml.xmlc.dom.lazydom;

import org.enhydra.xml.lazydom.html.LazyHTMLDocument;
import org.w3c.dom.Document;

public class LazyHTMLDomFactory extends LazyDomFactory {
    public Document documentVide() {
        return new LazyHTMLDocument();
    }
}
