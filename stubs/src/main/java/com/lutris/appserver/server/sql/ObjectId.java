// Remplace ObjectId de DODS : l'identifiant (nombre décimal) d'un objet de données.
package com.lutris.appserver.server.sql;

import java.math.BigDecimal;

public class ObjectId {
    private final BigDecimal valeur;

    public ObjectId(BigDecimal valeur) {
        this.valeur = valeur;
    }

    public ObjectId(String valeur) {
        this.valeur = new BigDecimal(valeur);
    }

    public BigDecimal toBigDecimal() {
        return valeur;
    }

    public String toString() {
        return valeur.toString();
    }

    public boolean equals(Object o) {
        return o instanceof ObjectId && valeur.compareTo(((ObjectId) o).valeur) == 0;
    }

    public int hashCode() {
        return valeur.stripTrailingZeros().hashCode();
    }
}
