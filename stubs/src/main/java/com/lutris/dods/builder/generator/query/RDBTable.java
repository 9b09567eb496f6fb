// Remplace RDBTable de DODS : une table de la base.
package com.lutris.dods.builder.generator.query;

public class RDBTable {
    final String nom;

    public RDBTable(String nom) {
        this.nom = nom;
    }
}
