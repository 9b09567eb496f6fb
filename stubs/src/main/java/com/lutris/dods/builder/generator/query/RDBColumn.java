// Remplace RDBColumn de DODS : une colonne d'une table.
package com.lutris.dods.builder.generator.query;

public class RDBColumn {
    final String nom;

    public RDBColumn(RDBTable table, String nom) {
        this.nom = table.nom + "." + nom;
    }

    public RDBColumn(RDBTable table, String nom, boolean chaine) {
        this(table, nom);
    }
}
