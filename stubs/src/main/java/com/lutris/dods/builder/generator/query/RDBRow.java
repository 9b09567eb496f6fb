// Remplace RDBRow de DODS : une ligne, faite des valeurs de ses colonnes.
package com.lutris.dods.builder.generator.query;

public class RDBRow {
    private final RDBColumnValue[] valeurs;

    public RDBRow(RDBColumnValue[] valeurs) {
        this.valeurs = valeurs;
    }

    public RDBColumnValue get(RDBColumn colonne) {
        for (RDBColumnValue v : valeurs)
            if (v.equals(colonne))
                return v;
        return null;
    }
}
