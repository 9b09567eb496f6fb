// Remplace CoreDO de DODS : un objet de données, avec son identifiant, sa version et son état
// en base ; il donne à DBTransaction ses requêtes d'insertion, de mise à jour et de suppression.
package com.lutris.appserver.server.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class CoreDO {
    private ObjectId oid;
    private int version;
    private int newVersion;
    private boolean persistent;

    protected CoreDO(ObjectId oid) {
        this.oid = oid;
    }

    public ObjectId getOId() {
        return oid;
    }

    protected void setOId(ObjectId oid) {
        this.oid = oid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public abstract PreparedStatement getInsertStatement(DBConnection c) throws SQLException;

    public abstract PreparedStatement getUpdateStatement(DBConnection c) throws SQLException;

    public abstract PreparedStatement getDeleteStatement(DBConnection c) throws SQLException;
}
