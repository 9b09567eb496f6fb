// Remplace RDBRow de DODS : une ligne, faite des valeurs de ses colonnes (rien ici n'en crée).
package com.lutris.dods.builder.generator.query;

public abstract class RDBRow {
    public abstract RDBColumnValue get(RDBColumn colonne);
}
