// Remplace la DBRowUpdateException de DODS : exception de mise à jour d'une ligne.
package com.lutris.appserver.server.sql;

public class DBRowUpdateException extends Exception {
    public DBRowUpdateException(String message) { super(message); }
}
