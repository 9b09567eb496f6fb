// Remplace l'HttpPresentationException d'Enhydra : exception d'un objet de présentation.
package com.lutris.appserver.server.httpPresentation;

public class HttpPresentationException extends Exception {
    public HttpPresentationException(String message, Throwable cause) { super(message, cause); }
}
