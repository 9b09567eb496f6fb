/*
 * Declares the contract for a stored info record with three string fields, type, titre and
 * contenu, each read and written through a getter and setter that may raise DataObjectException.
 * It also declares save, commit and delete operations. Each of these comes in two forms: one with
 * no argument and one that takes a DBTransaction, so several changes can share one transaction
 * that the caller holds.
 */
package kb.data;

import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.QueryException;
import com.lutris.dods.builder.generator.query.RefAssertionException;

import java.sql.SQLException;

public interface InfoDOI {
	
	public String getType ()
	throws DataObjectException;
	public void setType (String type)
	throws DataObjectException;
	public String getTitre ()
	throws DataObjectException;
	public void setTitre (String titre)
	throws DataObjectException;
	public String getContenu ()
	throws DataObjectException;
	public void setContenu (String contenu)
	throws DataObjectException;
	/**
	 * The no-argument and transaction forms of save, commit and delete declare the same checked
	 * exceptions. Callers must handle SQL, database manager, reference assertion, row update and
	 * query failures in either form.
	 */
	public void save() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException;
	public void save(DBTransaction trans)
	throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException;
	public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException;
	public void commit(DBTransaction trans)
	throws SQLException,DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException;
	public void delete()throws SQLException,DatabaseManagerException,DataObjectException, RefAssertionException, DBRowUpdateException, QueryException;
	public void delete(DBTransaction trans)
	throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException;
}
