// Remplace RDBColumnValue de DODS : la valeur d'une colonne dans une ligne (rien ici n'en crée).
package com.lutris.dods.builder.generator.query;

import java.math.BigDecimal;

public abstract class RDBColumnValue {
    public abstract BigDecimal getBigDecimal();
}
