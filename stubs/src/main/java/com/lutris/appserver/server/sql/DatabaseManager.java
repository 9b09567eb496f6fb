// Remplace le gestionnaire de base de DODS (Enhydra.getDatabaseManager()) : il passe la main à
// JDBC, une connexion par requête ou transaction, et charge au démarrage le script SQL donné.
package com.lutris.appserver.server.sql;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.tools.RunScript;

public class DatabaseManager {
    private final String url;

    public DatabaseManager(String pilote, String url, String script) throws Exception {
        Class.forName(pilote);
        this.url = url;
        Connection c = DriverManager.getConnection(url);
        Reader r = new InputStreamReader(new FileInputStream(script), "UTF-8");
        try {
            RunScript.execute(c, r);
        } finally {
            r.close();
            c.close();
        }
    }

    DBConnection connexion() throws DatabaseManagerException {
        try {
            return new DBConnection(DriverManager.getConnection(url));
        } catch (SQLException e) {
            throw new DatabaseManagerException("Connexion impossible : " + url, e);
        }
    }

    public DBQuery createQuery() throws DatabaseManagerException {
        return new DBQuery(connexion());
    }

    public DBTransaction createTransaction() throws DatabaseManagerException {
        return new DBTransaction(connexion());
    }

    /** Identifiant d'un nouvel objet, tiré de la séquence objectid. */
    public ObjectId allocateObjectId() throws ObjectIdException, DatabaseManagerException {
        DBConnection c = connexion();
        try {
            ResultSet rs = c.prepareStatement("values next value for objectid").executeQuery();
            rs.next();
            return new ObjectId(rs.getBigDecimal(1));
        } catch (SQLException e) {
            throw new ObjectIdException(e.toString());
        } finally {
            c.release();
        }
    }
}
