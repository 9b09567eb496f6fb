// Remplace RDBColumnValue de DODS : la valeur d'une colonne dans une ligne ; elle est égale
// à sa colonne.
package com.lutris.dods.builder.generator.query;

import java.math.BigDecimal;

public class RDBColumnValue {
    private final RDBColumn colonne;
    private final Object valeur;

    public RDBColumnValue(RDBColumn colonne, Object valeur) {
        this.colonne = colonne;
        this.valeur = valeur;
    }

    public boolean equals(Object o) {
        return o == colonne || o instanceof RDBColumnValue && ((RDBColumnValue) o).colonne == colonne;
    }

    public int hashCode() {
        return colonne.hashCode();
    }

    public BigDecimal getBigDecimal() {
        return (BigDecimal) valeur;
    }
}
