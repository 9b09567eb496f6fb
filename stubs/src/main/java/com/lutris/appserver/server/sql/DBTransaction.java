// Remplace DBTransaction de DODS : insertions, mises à jour et suppressions d'objets de données,
// faites ensemble à commit().
package com.lutris.appserver.server.sql;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBTransaction {
    private final DBConnection connexion;
    private final List<CoreDO> ecrits = new ArrayList<CoreDO>();
    private final List<CoreDO> supprimes = new ArrayList<CoreDO>();

    DBTransaction(DBConnection connexion) throws DatabaseManagerException {
        this.connexion = connexion;
        try {
            connexion.jdbc.setAutoCommit(false);
        } catch (SQLException e) {
            throw new DatabaseManagerException("Transaction impossible", e);
        }
    }

    /** Insère l'objet, ou le met à jour s'il est déjà en base. */
    public void insert(CoreDO objet) {
        ecrits.add(objet);
    }

    public void delete(CoreDO objet) {
        supprimes.add(objet);
    }

    public void commit() throws SQLException, DBRowUpdateException {
        for (CoreDO o : ecrits) {
            boolean maj = o.isPersistent();
            if ((maj ? o.getUpdateStatement(connexion) : o.getInsertStatement(connexion)).executeUpdate() != 1)
                throw new DBRowUpdateException("Objet modifié entre-temps : " + o.getOId());
        }
        for (CoreDO o : supprimes)
            o.getDeleteStatement(connexion).executeUpdate();
        connexion.jdbc.commit();
        for (CoreDO o : ecrits) {
            o.setPersistent(true);
            o.setVersion(o.getNewVersion());
        }
        for (CoreDO o : supprimes)
            o.setPersistent(false);
    }

    public void rollback() throws SQLException {
        connexion.jdbc.rollback();
    }

    public void release() {
        connexion.release();
    }
}
