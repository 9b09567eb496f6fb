/*
 * Builds and runs a select over the info table and returns InfoDO objects. Callers add conditions
 * through the setQuery methods, orderings and the or and paren calls, all forwarded to a
 * QueryBuilder. The first getDOArray or getNextDO call runs the query once, and later calls read
 * the stored array until reset. The setQuery methods also prune a Vector of cached hits, which
 * runQuery uses in place of the database when hitDb is false, unless partial caching is on and no
 * cached hits remain.
 */
package kb.data;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.appserver.server.sql.Query;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.dods.builder.generator.query.QueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class InfoQuery
 implements Query {


		/**
		 * Accumulates the where, order-by and row-limit clauses. reset clears them.
		 */
		private QueryBuilder builder;

    /**
     * Selects every column of table info and sets string matching to use LIKE with % as the
     * wildcard. The reset call then starts from an empty state.
     */
    public InfoQuery () {
	    builder = new QueryBuilder("info", "info.*");
	    builder.setDatabaseVendor("Standard");
	    builder.setStringMatchDetails("LIKE", "%");
	    reset();

    }


			/**
			 * Set by executeQuery and read by the loop in runQuery.
			 */
			private ResultSet resultSet = null;
			private boolean uniqueInstance = false;

    			/**
    			 * DOs holds the results of the last run, and arrayIndex is the next position
    			 * getNextDO hands out. The value -1 means no run has completed.
    			 */
    			private int arrayIndex = -1;
    			private InfoDO DOs[] = null;

			/**
			 * Only reset sets this back to true, so the query runs at most once between resets.
			 */
			private boolean needToRun = true;

    // Partial caching is used only for queries on a single instance.
    // It allows the application programmer to specify a query that will first
    // search the cache for matching data objects, and then go to the database.

    private Vector cacheHits = null;
    private boolean partialCache = false;

	    private boolean hitDb = true;
	    // hitDatabase should only be true if necessary.
	    // If there are no values that differ from the default or if only
	    // cached cols are used in the query, then we should only check
	    // the cache.
	    public void hitDatabase() { hitDb = true; }
    	    private void runQuery()
     throws DataObjectException, NonUniqueQueryException {

	// Cleared before anything else, so a failed run is not retried until reset.
	needToRun = false;

	arrayIndex = -1;

	DBQuery queryObject = null;

	try
	{

	    // With partial caching on, an empty cache list forces the database path.
	    if(partialCache)  {
		    if(0 == cacheHits.size()) hitDb = true; }

	Vector queryHits;

	    if(hitDb)  {
	    queryObject = Enhydra.getDatabaseManager().createQuery();
	    queryObject.query(this);

	    queryHits = new Vector();

	    while( resultSet.next() )
	    {
		queryHits.addElement(

		InfoDO.createExisting(resultSet)
		);
	    }
	    } else
		    queryHits = cacheHits;
	    // After requireUniqueInstance, more than one hit is an error, while zero or one hit is
	    // accepted.
	    if(queryHits.size() > 1 && uniqueInstance)
		throw new NonUniqueQueryException("Too many rows " +
	    	    "returned from database");

	DOs = new InfoDO[queryHits.size()];

	for(int i = 0; i < queryHits.size(); i++)
		DOs[i] = (InfoDO)queryHits.elementAt(i);

	arrayIndex = 0;

	}
	 catch (java.sql.SQLException e)
	{
	    // Each SQL error is wrapped in a DataObjectException whose message is picked from the SQL
	    // state and vendor error code. A null state gets the generic message.
	    if( null == e.getSQLState() )
	    {
		throw new DataObjectException("Unknown SQLException", e);
	    }
	    if ( e.getSQLState().startsWith("02") && e.getErrorCode() == 100 )
	    {
		throw new DataObjectException("Update or delete DO is out of synch", e);
	    }
	    if ( e.getSQLState().equals("S1000") && e.getErrorCode() == -268 )
	    {
      		throw new DataObjectException("Integrity constraint violation", e);
 	    }
	    else {
	    	throw new DataObjectException("Data Object Error", e);
	    }
	}
	 catch (ObjectIdException e)
	{
	    throw new DataObjectException("Object ID Error", e);
	}
	 catch (DatabaseManagerException e)
	{
	    throw new DataObjectException("Database connection Error", e);
	}
	finally
	{
	    // The DBQuery is released whether the run succeeded or threw.
	    if( null != queryObject )
	    {
		queryObject.release();
	    }
	}
    }

    public void setMaxRows (int maxRows)
    throws DataObjectException, NonUniqueQueryException
    //  This can only be used on queries that will return multiple
    // data objects.  The behavior of using this
    // on other queries is undefined.
    {
	// Sets hitDb, so the limit added to the builder takes effect in a database run.
	hitDb = true;
	builder.setMaxRows(maxRows);
    }

/**
 * Runs the query on first use and afterwards returns the same array. That array is null if the run
 * threw.
 */
public InfoDO[] getDOArray()
    throws DataObjectException, NonUniqueQueryException {
	if(needToRun)
		runQuery();
	return DOs;
    }

/**
 * Walks DOs in order. With three results it returns DOs[0], DOs[1] and DOs[2], then null on every
 * later call.
 */
public InfoDO getNextDO()
    throws DataObjectException, NonUniqueQueryException {
	if(needToRun)
		runQuery();

    if( null == DOs ) return null;

	if(arrayIndex < DOs.length)
	    return DOs[arrayIndex++];
	else
	    return null;
    }
			/**
			 * A null id leaves the query unchanged. Otherwise the query becomes unique, cached
			 * objects with a null or different OId are dropped, and a primary-key equality is
			 * added to the builder.
			 */
			public void setQueryOId (ObjectId oId) {
				if( null == oId ) return;
				requireUniqueInstance();

				for(int i = 0; i < cacheHits.size(); i++) {
					CoreDO jdo = (InfoDO)cacheHits.elementAt(i);						if( null == jdo ) continue;
					ObjectId elOid = jdo.getOId();
					// Decrementing i after a removal rechecks the element that shifted into that
					// slot.
					if(null == elOid || !elOid.equals(oId)) cacheHits.removeElementAt(i--);
				}
				builder.addWhere(InfoDO.PrimaryKey, oId.toBigDecimal(), "=");
			}
			public void setQueryHandle (String handle)
			throws ObjectIdException {
				// Any ObjectIdException from building the id out of the handle propagates to the
				// caller.
				setQueryOId(new ObjectId(handle));
			}
			public void requireUniqueInstance() {
				uniqueInstance = true;
			}

			/**
			 * Clears the cache list, results, uniqueness and builder clauses so the next read runs
			 * again. hitDb and partialCache keep their values.
			 */
			public void reset() {
				cacheHits = new Vector();
				DOs = null;
				uniqueInstance = false;
				needToRun = true;
				builder.reset();
			}
			private boolean exactFlag(boolean exact) {
				return exact;
			}

			/**
			 * Reached during runQuery through DBQuery.query(this). The result set is kept in a
			 * field for runQuery to walk.
			 */
			public ResultSet executeQuery(DBConnection dbConnection)
			throws SQLException {
				resultSet = builder.executeQuery(dbConnection);
				return resultSet;
			}

			public Object next(ResultSet resultSet)
			throws SQLException, ObjectIdException {
				// Rows are read only through getNextDO or getDOArray.
				throw new ObjectIdException(
				"next() should not be used.  Use getNextDO() instead.");
			}
			public void setQueryType (String wantValue,
			String operator)
			throws DataObjectException, QueryException {
				// Only while the query is cache-only (hitDb false), each cached object whose type
				// fails the comparison is removed. The where clause is added when partial caching
				// is on or the database will be queried.
				for(int i = 0; i < cacheHits.size() && !hitDb; i++) {
					InfoDO jdo = (InfoDO)cacheHits.elementAt(i);						if( null == jdo ) continue;
					if(!QueryBuilder.compare(jdo.getType(),
						wantValue, operator))
						cacheHits.removeElementAt(i--);
				}
				if(partialCache || hitDb)
					builder.addWhere(InfoDO.Type,
					wantValue, operator);
			}
			/**
			 * true compares with =, while false uses the %x% operator. For example,
			 * setQueryType("faq", false) becomes setQueryType("faq", "%x%").
			 */
			public void setQueryType (String wantValue, boolean exactFlag)
			throws DataObjectException, QueryException {
				String oper = "=";
				if (!exactFlag) {
					oper = "%x%";
				}
				setQueryType(wantValue, oper);
			}

			public void setQueryType(String wantValue)
			throws DataObjectException, QueryException {
				setQueryType(wantValue, true);
			}

			public void addOrderByType(boolean direction) {
				// true orders ascending and false descending. Either way hitDb is set so that the
				// ordering comes from a database run.
				hitDb = true;
				builder.addOrderByColumn("type",
				 direction ? "ASC" : "DESC");
			}

			public void addOrderByType() {
				builder.addOrderByColumn("type", "ASC");
			  }

			/**
			 * Same cache pruning and where-clause rules as setQueryType, applied to titre.
			 */
			public void setQueryTitre (String wantValue,
			String operator)
			throws DataObjectException, QueryException {
				for(int i = 0; i < cacheHits.size() && !hitDb; i++) {
					InfoDO jdo = (InfoDO)cacheHits.elementAt(i);						if( null == jdo ) continue;
					if(!QueryBuilder.compare(jdo.getTitre(),
						wantValue, operator))
						cacheHits.removeElementAt(i--);
				}
				if(partialCache || hitDb)
					builder.addWhere(InfoDO.Titre,
					wantValue, operator);
			}
			public void setQueryTitre (String wantValue, boolean exactFlag)
			throws DataObjectException, QueryException {
				String oper = "=";
				if (!exactFlag) {
					oper = "%x%";
				}
				setQueryTitre(wantValue, oper);
			}

			public void setQueryTitre(String wantValue)
			throws DataObjectException, QueryException {
				setQueryTitre(wantValue, true);
			}

			public void addOrderByTitre(boolean direction) {
				hitDb = true;
				builder.addOrderByColumn("titre",
				 direction ? "ASC" : "DESC");
			}

			public void addOrderByTitre() {
				builder.addOrderByColumn("titre", "ASC");
			  }

			/**
			 * Same cache pruning and where-clause rules as setQueryType, applied to contenu.
			 */
			public void setQueryContenu (String wantValue,
			String operator)
			throws DataObjectException, QueryException {
				for(int i = 0; i < cacheHits.size() && !hitDb; i++) {
					InfoDO jdo = (InfoDO)cacheHits.elementAt(i);						if( null == jdo ) continue;
					if(!QueryBuilder.compare(jdo.getContenu(),
						wantValue, operator))
						cacheHits.removeElementAt(i--);
				}
				if(partialCache || hitDb)
					builder.addWhere(InfoDO.Contenu,
					wantValue, operator);
			}
			public void setQueryContenu (String wantValue, boolean exactFlag)
			throws DataObjectException, QueryException {
				String oper = "=";
				if (!exactFlag) {
					oper = "%x%";
				}
				setQueryContenu(wantValue, oper);
			}

			public void setQueryContenu(String wantValue)
			throws DataObjectException, QueryException {
				setQueryContenu(wantValue, true);
			}

			public void addOrderByContenu(boolean direction) {
				hitDb = true;
				builder.addOrderByColumn("contenu",
				 direction ? "ASC" : "DESC");
			}

			public void addOrderByContenu() {
				builder.addOrderByColumn("contenu", "ASC");
			  }

    public QueryBuilder getQueryBuilder() {
      	// Sets hitDb first, because clauses added directly to the returned builder are not applied
      	// to the cache list.
      	hitDatabase();
      	return builder;
    }

  public void or() {
    // The or, openParen and closeParen calls each force a database run, since the cache pruning
    // treats every condition as joined by and.
    hitDb = true;
    builder.addWhereOr();
  }

  public void openParen() {
    hitDb = true;
    builder.addWhereOpenParen();
  }

  public void closeParen() {
    hitDb = true;
    builder.addWhereCloseParen();
  }
}
