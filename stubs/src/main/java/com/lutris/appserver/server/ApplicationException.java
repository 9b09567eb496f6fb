// Remplace l'ApplicationException d'Enhydra : exception de l'application.
package com.lutris.appserver.server;

public class ApplicationException extends Exception {
    public ApplicationException(String message, Throwable cause) { super(message, cause); }
}
