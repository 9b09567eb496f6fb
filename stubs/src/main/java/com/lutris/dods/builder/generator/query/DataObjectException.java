// Remplace la DataObjectException de DODS : exception d'objet de données.
package com.lutris.dods.builder.generator.query;

public class DataObjectException extends Exception {
    public DataObjectException(String message) { super(message); }
    public DataObjectException(String message, Throwable cause) { super(message, cause); }
}
