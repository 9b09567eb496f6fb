// Remplace l'interface HttpPresentationResponse d'Enhydra : la réponse HTTP d'une page.
package com.lutris.appserver.server.httpPresentation;

import org.enhydra.xml.xmlc.XMLObject;

public interface HttpPresentationResponse {
    /** Écrit le document de la page, avec son type MIME et son encodage. */
    void writeDOM(XMLObject page) throws HttpPresentationException;
}
