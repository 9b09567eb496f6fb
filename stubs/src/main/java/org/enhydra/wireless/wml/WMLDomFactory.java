// Remplace WMLDomFactory d'Enhydra : la fabrique des documents WML.
package org.enhydra.wireless.wml;

import org.enhydra.wireless.wml.dom.xerces.WMLDocumentImpl;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.w3c.dom.Document;

public class WMLDomFactory implements XMLCDomFactory {
    public Document documentVide() {
        return new WMLDocumentImpl();
    }
}
