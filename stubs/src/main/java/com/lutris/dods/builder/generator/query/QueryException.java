// Remplace la QueryException de DODS : exception de requête.
package com.lutris.dods.builder.generator.query;

public class QueryException extends Exception {}
