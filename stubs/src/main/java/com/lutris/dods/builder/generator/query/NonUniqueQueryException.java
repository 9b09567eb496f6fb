// Remplace la NonUniqueQueryException de DODS : exception : plus d'une ligne pour une requête unique.
package com.lutris.dods.builder.generator.query;

public class NonUniqueQueryException extends Exception {
    public NonUniqueQueryException(String message) { super(message); }
}
