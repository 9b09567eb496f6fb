// Remplace TemplateDOM de LazyDOM : le document modèle d'une classe de pages.
package org.enhydra.xml.lazydom;

import org.w3c.dom.Document;

public class TemplateDOM {
    private final Document modele;

    public TemplateDOM(Document modele) {
        this.modele = modele;
    }

    public Document getTemplateDocument() {
        return modele;
    }
}
