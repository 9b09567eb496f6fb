// Remplace QueryBuilder de DODS : écrit le SELECT d'une table, avec une clause WHERE à
// marqueurs ? dont il lie les valeurs, un ORDER BY et un nombre maximal de lignes.
package com.lutris.dods.builder.generator.query;

import com.lutris.appserver.server.sql.DBConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {
    private final String table;
    private final String colonnes;
    private String like = "LIKE";
    private String joker = "%";
    private StringBuffer where;
    private StringBuffer ordre;
    private List<Object> valeurs;
    private boolean joint;
    private int max;

    public QueryBuilder(String table, String colonnes) {
        this.table = table;
        this.colonnes = colonnes;
        reset();
    }

    /** Un seul dialecte : le SQL standard. */
    public void setDatabaseVendor(String vendeur) {
    }

    /** Opérateur et joker des recherches de sous-chaîne (opérateur "%x%"). */
    public void setStringMatchDetails(String like, String joker) {
        this.like = like;
        this.joker = joker;
    }

    public void reset() {
        where = new StringBuffer();
        ordre = new StringBuffer();
        valeurs = new ArrayList<Object>();
        joint = false;
        max = 0;
    }

    public void setMaxRows(int max) {
        this.max = max;
    }

    public void addWhere(RDBColumn colonne, Object valeur, String operateur) {
        if (operateur.equals("%x%")) {
            operateur = like;
            valeur = joker + valeur + joker;
        }
        ajoute(colonne.nom + " " + operateur + " ?", true, true);
        valeurs.add(valeur);
    }

    /** Compare la colonne mise en minuscules. */
    public void addWhereLower(RDBColumn colonne, String valeur, String operateur) {
        ajoute("lower(" + colonne.nom + ") " + operateur + " ?", true, true);
        valeurs.add(valeur);
    }

    public void addWhereOr() {
        ajoute(" or ", false, false);
    }

    public void addWhereOpenParen() {
        ajoute("(", true, false);
    }

    public void addWhereCloseParen() {
        ajoute(")", false, true);
    }

    /** Une condition qui en suit une autre lui est jointe par AND. */
    private void ajoute(String sql, boolean ouvre, boolean ferme) {
        if (ouvre && joint)
            where.append(" and ");
        where.append(sql);
        joint = ferme;
    }

    public void addOrderByColumn(String colonne, String sens) {
        ordre.append(ordre.length() == 0 ? " order by " : ", ").append(colonne).append(' ').append(sens);
    }

    public ResultSet executeQuery(DBConnection connexion) throws SQLException {
        PreparedStatement s = connexion.prepareStatement("select " + colonnes + " from " + table
                + (where.length() == 0 ? "" : " where " + where) + ordre);
        for (int i = 0; i < valeurs.size(); i++)
            s.setObject(i + 1, valeurs.get(i));
        s.setMaxRows(max);
        return s.executeQuery();
    }

    /** Comparaison en mémoire : "=" l'égalité, sinon la sous-chaîne. */
    public static boolean compare(String valeur, String voulue, String operateur) {
        if (valeur == null || voulue == null)
            return valeur == voulue;
        return operateur.equals("=") ? valeur.equals(voulue) : valeur.indexOf(voulue) >= 0;
    }
}
