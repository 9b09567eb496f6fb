// Remplace l'interface HttpPresentationRequest d'Enhydra : la requête HTTP vue par une page.
package com.lutris.appserver.server.httpPresentation;

public interface HttpPresentationRequest {
    String getHeader(String nom);

    /** Paramètre de la chaîne de requête ou du formulaire posté ; null s'il manque. */
    String getParameter(String nom);
}
