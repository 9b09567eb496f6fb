// Remplace l'interface HttpPresentation d'Enhydra : un objet de présentation (page *.po).
package com.lutris.appserver.server.httpPresentation;

public interface HttpPresentation {
    void run(HttpPresentationComms comms) throws Exception;
}
