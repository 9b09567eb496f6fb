// Remplace StandardApplication d'Enhydra : l'application de base, qui ouvre la base de
// données décrite par sa configuration.
package com.lutris.appserver.server;

import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.util.Config;

public class StandardApplication {

    public void startup(Config conf) throws ApplicationException {
        try {
            Enhydra.base = new DatabaseManager(conf.getProperty("DatabaseManager.JdbcDriver"),
                    conf.getProperty("DatabaseManager.Url"), conf.getProperty("DatabaseManager.Script"));
        } catch (Exception e) {
            throw new ApplicationException("Base de données indisponible", e);
        }
    }

    /** Sans sessions ni contrôle d'accès, toute requête est servie. */
    public boolean requestPreprocessor(HttpPresentationComms comms) throws Exception {
        return true;
    }
}
