// Remplace DBQuery de DODS : exécute une Query sur une connexion, libérée par release().
package com.lutris.appserver.server.sql;

import java.sql.SQLException;

public class DBQuery {
    private final DBConnection connexion;

    DBQuery(DBConnection connexion) {
        this.connexion = connexion;
    }

    public void query(Query q) throws SQLException {
        q.executeQuery(connexion);
    }

    public void release() {
        connexion.release();
    }
}
