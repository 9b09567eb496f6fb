// Remplace GenericDO de DODS : la base des objets de données générés (InfoDO) : noms des
// colonnes d'identifiant et de version, lecture d'une ligne, suivi des modifications.
package com.lutris.dods.builder.generator.dataobject;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class GenericDO extends CoreDO {

    /** Nouvel objet : il reçoit un identifiant neuf. */
    protected GenericDO(boolean lazyLoad) throws ObjectIdException, DatabaseManagerException {
        super(Enhydra.getDatabaseManager().allocateObjectId());
    }

    protected GenericDO(ObjectId oid) {
        super(oid);
    }

    /** Objet de la ligne courante. */
    protected GenericDO(ResultSet rs) throws SQLException {
        super(new ObjectId(rs.getBigDecimal(getOIdColumnName())));
        setVersion(rs.getInt(getVersionColumnName()));
        setNewVersion(getVersion());
        setPersistent(true);
    }

    public static String getPrimaryKeyName() {
        return "oid";
    }

    public static String getOIdColumnName() {
        return "oid";
    }

    public static String getVersionColumnName() {
        return "version";
    }

    protected void makeIdentical(GenericDO autre) {
        setOId(autre.getOId());
        setPersistent(autre.isPersistent());
    }

    /** Nouvelle valeur d'un champ, coupée à max caractères ; un changement donne une nouvelle version. */
    protected String markNewValue(String ancienne, String nouvelle, int min, int max, boolean nullOk) {
        if (nouvelle != null && nouvelle.length() > max)
            nouvelle = nouvelle.substring(0, max);
        if (nouvelle == null ? ancienne != null : !nouvelle.equals(ancienne))
            setNewVersion(getVersion() + 1);
        return nouvelle;
    }

    protected void markClean() {
        setNewVersion(getVersion());
    }

    protected void setPrepStmtParam_String(PreparedStatement s, int[] param, String v) throws SQLException {
        s.setString(param[0]++, v);
    }

    protected void setPrepStmtParam_BigDecimal(PreparedStatement s, int[] param, BigDecimal v)
            throws SQLException {
        s.setBigDecimal(param[0]++, v);
    }

    protected void setPrepStmtParam_int(PreparedStatement s, int[] param, int v) throws SQLException {
        s.setInt(param[0]++, v);
    }

    public String toString(int niveau) {
        return "version=" + getVersion() + (isPersistent() ? "" : " (pas en base)");
    }
}
