// Remplace ObjectId de DODS : l'identifiant (nombre décimal) d'un objet de données.
package com.lutris.appserver.server.sql;

import java.math.BigDecimal;

public class ObjectId {
    private final BigDecimal valeur;

    public ObjectId(BigDecimal valeur) {
        this.valeur = valeur;
    }

    public ObjectId(String valeur) throws ObjectIdException {
        try {
            this.valeur = new BigDecimal(valeur);
        } catch (NumberFormatException e) {
            throw new ObjectIdException("Identifiant invalide : " + valeur);
        }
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
