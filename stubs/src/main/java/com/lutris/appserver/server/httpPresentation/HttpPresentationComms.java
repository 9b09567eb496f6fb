// Remplace HttpPresentationComms d'Enhydra : ce qu'une page reçoit pour traiter une requête.
package com.lutris.appserver.server.httpPresentation;

import org.enhydra.xml.xmlc.XMLCFactory;

public class HttpPresentationComms {
    /**
     * Unlike Enhydra's comms, this one has no session or application field.
     */
    public final HttpPresentationRequest request;
    public final HttpPresentationResponse response;
    public final XMLCFactory xmlcFactory;

    public HttpPresentationComms(HttpPresentationRequest request, HttpPresentationResponse response,
            XMLCFactory xmlcFactory) {
        this.request = request;
        this.response = response;
        this.xmlcFactory = xmlcFactory;
    }
}
