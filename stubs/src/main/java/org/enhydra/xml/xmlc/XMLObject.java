// Remplace l'interface XMLObject de XMLC : une page, document DOM fait de son modèle.
package org.enhydra.xml.xmlc;

import org.w3c.dom.Document;

public interface XMLObject extends Document {
    Document getDocument();

    /** Type MIME de la page ; null : text/xml. */
    String getMIMEType();

    String getEncoding();
}
