// Remplace l'ObjectIdException de DODS : exception d'identifiant d'objet.
package com.lutris.appserver.server.sql;

public class ObjectIdException extends Exception {
    public ObjectIdException(String message) { super(message); }
}
