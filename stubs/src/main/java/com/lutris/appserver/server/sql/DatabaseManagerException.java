// Remplace la DatabaseManagerException de DODS : exception du gestionnaire de base.
package com.lutris.appserver.server.sql;

public class DatabaseManagerException extends Exception {
    public DatabaseManagerException(String message) { super(message); }
    public DatabaseManagerException(String message, Throwable cause) { super(message, cause); }
}
