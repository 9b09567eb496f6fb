// Remplace la RefAssertionException de DODS : exception de référence refusée.
package com.lutris.dods.builder.generator.query;

public class RefAssertionException extends Exception {}
