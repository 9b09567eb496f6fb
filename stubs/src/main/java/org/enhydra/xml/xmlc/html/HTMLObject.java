// Remplace l'interface HTMLObject de XMLC : une page HTML.
package org.enhydra.xml.xmlc.html;

import org.enhydra.xml.xmlc.XMLObject;

public interface HTMLObject extends XMLObject {
}
