// Remplace l'interface Query de DODS : une requête que DBQuery exécute sur sa connexion.
package com.lutris.appserver.server.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface Query {
    ResultSet executeQuery(DBConnection connexion) throws SQLException;

    Object next(ResultSet resultSet) throws SQLException, ObjectIdException;
}
