// Remplace DBConnection de DODS : une connexion JDBC, fermée par release().
package com.lutris.appserver.server.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBConnection {
    final Connection jdbc;

    DBConnection(Connection jdbc) {
        this.jdbc = jdbc;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return jdbc.prepareStatement(sql);
    }

    public void release() {
        try {
            jdbc.close();
        } catch (SQLException e) {
            // déjà fermée
        }
    }
}
