package kb.data;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.dods.builder.generator.dataobject.GenericDO;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryException;
import com.lutris.dods.builder.generator.query.RDBColumn;
import com.lutris.dods.builder.generator.query.RDBColumnValue;
import com.lutris.dods.builder.generator.query.RDBRow;
import com.lutris.dods.builder.generator.query.RDBTable;
import com.lutris.dods.builder.generator.query.RefAssertionException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Données Object Java associées à une row dans la table information.
 */

public class InfoDO extends GenericDO implements InfoDOI, Serializable {

	/**
	 * The RDBTable representing the actual relational database table for the
	 * DO.
	 * 
	 * @see com.lutris.dods.builder.generator.query.QueryBuilder
	 */
	public static final RDBTable table = new RDBTable("info");

	/**
	 * Appelle la méthode de base permettant d'obtenir le nom de la table
	 * associée à la classe de base .
	 * 
	 * @return String nom de la table pour InfoDO
	 */
	protected String getTableName() {
		// This must match the name given to the table constant above.
		return "info";
	}

	/** La clé primaire de la table */
	public static final RDBColumn PrimaryKey = new RDBColumn(table,
			getPrimaryKeyName());

	/** Indique si le DO est une vue */
	protected static final boolean isView = false;

	/** structure de données */
	private InfoDataStruct data = null;

	/** indique si le DO est en lecture seule */
	public boolean isReadOnly() {
		// Data that has not been loaded yet counts as writable.
		if (null == data)
			return false;
		return data.readOnly;
	}

	/**
	 * Constructeur.
	 * 
	 * @exception ObjectIdException
	 *                Survient lorsqu'il est impossible d'obtenir un OId.
	 * @see com.lutris.appserver.server.sql.ObjectIdException
	 * @exception DatabaseManagerException
	 *                Entraîné par un appel échoué à getObjectId.
	 * @param lazyLoad
	 *            the flag indicating lazy loading.
	 */
	protected InfoDO(boolean lazyLoad) throws ObjectIdException,
			DatabaseManagerException {
		super(lazyLoad);
	}

	protected InfoDO() throws ObjectIdException, DatabaseManagerException {
		super(false);
	}

	public boolean isLoaded() {
		// Loaded means the data structure exists, not that its values came from the database.
		return (null != data);
	}

	/*
	 * (non-Javadoc) Charge les données du DO en exécutant une requête sur
	 * son OId.
	 */
	public void loadData() throws SQLException, ObjectIdException,
			DataObjectException {
		// The structure is created before the checks, so a virgin or non-persistent object ends up
		// loaded with empty fields.
		if (null == data)
			data = new InfoDataStruct();
		ObjectId oid = getOId();
		if (null == oid)
			return;
		if (!isPersistent())
			return;
		InfoQuery q = new InfoQuery();
		q.setQueryOId(oid);
		// When more than one row has this OID, the query throws, and that is reported below as a
		// duplicate id.
		q.requireUniqueInstance(); // Génère une exception si plus d'une
										// instance est trouvée
		try {
			InfoDO refDO = q.getNextDO();
			if (null == refDO)
				throw new DataObjectException("InfoDO DO not found for id="
						+ oid);
			// Shares the reference object's data structure instead of copying it.
			makeIdentical(refDO);
			// Maintenant, assurez-vous que la version est synchronisée
			setVersion(refDO.getVersion());
			setNewVersion(refDO.getVersion());

		} catch (NonUniqueQueryException nex) {
			throw new ObjectIdException("Duplicate ObjectId");
		}
	}

	private void checkLoad() throws DataObjectException {
		// Loads lazily on first field access. Any load failure is rethrown as a
		// DataObjectException carrying the OID.
		if (null == data)
			try {
				loadData();
			} catch (Exception sqlEx) {
				throw new DataObjectException(
						"Unable to load data for InfoDO id=" + getOId()
								+ ", error = " + sqlEx.getMessage());
			}
	}

	/**
	 * Lecture d'un DO existant.
	 */
	protected InfoDO(ObjectId anId) throws SQLException, ObjectIdException,
			DataObjectException, DatabaseManagerException {
		super(anId);
	}

	/**
	 * Creates a new, empty DO.
	 */
	public static InfoDO createVirgin() throws DatabaseManagerException,
			ObjectIdException {
		return new InfoDO();
	}

	/**
	 * Create a single DO by executing a query on the supplied BigDecimal id.
	 */
	public static InfoDO createExisting(BigDecimal bd) throws SQLException,
			ObjectIdException, DataObjectException, DatabaseManagerException {
		return ((null == bd) ? null : createExisting(new ObjectId(bd)));
	}

	/**
	 * Create a single DO by executing a query on the supplied BigDecimal
	 * ObjectId passed in as a String.
	 */
	public static InfoDO createExisting(String strId) {

		// toute erreur (identifiant invalide, accès aux données) donne null

		try {

			// A non-numeric string makes BigDecimal throw. That and every other error yield null.
			return createExisting(new BigDecimal(strId));

		} catch (Exception ex) {
			// ignore
		}

		return null;
	}

	/**
	 * Create a single DO by executing a query on the supplied BigDecimal
	 * ObjectId.
	 */
	protected static InfoDO createExisting(ObjectId id) throws SQLException,
			ObjectIdException, DataObjectException, DatabaseManagerException {
		if (null == id)
			return null;
		InfoDO refDO = null;
		// Loading happens before markClean so the freshly read values are not treated as pending
		// changes.
		refDO = new InfoDO(id);
		refDO.setPersistent(true);
		refDO.loadData();
		refDO.markClean();
		return refDO;
	}

	/**
	 * Creates a single DO by executing a query on the supplied ResultSet.
	 */
	protected static InfoDO createExisting(ResultSet rs) throws SQLException,
			ObjectIdException, DataObjectException, DatabaseManagerException {
		if (null == rs)
			return null;
		InfoDO refDO = null;
		// Fields are read from the current row of the result set; the cursor is not moved.
		refDO = new InfoDO(rs);
		return refDO;
	}
/** prendre une DO sur une row par son OId.
 * */
	protected static InfoDO createExisting(RDBRow r) throws SQLException,
			ObjectIdException, DataObjectException, DatabaseManagerException {
		if (null == r)
			return null;
		InfoDO refDO = null;
		try {
			// Any failure reading the key column becomes a single "no primary key" error.
			refDO = createExisting(r.get(PrimaryKey));
		} catch (Exception e) {
			throw new DataObjectException(
					"Cannot create InfoDO, row does not contain InfoDO primary key.");
		}
		return refDO;
	}

	/** prendre la clé primaire d'une DO et la retourner à la DO
	 * */
	protected static InfoDO createExisting(RDBColumnValue value)
			throws SQLException, ObjectIdException, DataObjectException,
			DatabaseManagerException {
		if (null == value)
			return null;
		// Only a value from the primary key column is accepted.
		if (!value.equals(PrimaryKey))
			throw new DataObjectException(
					"Cannot create InfoDO, RDBColumnValue is not InfoDO.PrimaryKey.");
		BigDecimal id = null;
		try {
			id = value.getBigDecimal();
		} catch (Exception e) {
			throw new DataObjectException("Cannot create InfoDO, bad primary key.");
		}
		if (null == id)
			return null;

		return createExisting(id);
	}

	public static InfoDO createCopy(InfoDataStruct ds)
			throws DatabaseManagerException, ObjectIdException {
		InfoDO result = new InfoDO();
		// The structure is duplicated so that the copy and the source do not share field values.
		// The copy gets a new OID.
		result.data = ds.duplicate();
		return result;
	}

	public static InfoDO createCopy(InfoDO otherDO)
			throws DatabaseManagerException, ObjectIdException {
		InfoDO result = new InfoDO();
		// When the source is not loaded, the copy stays unloaded and loads lazily by its own OID.
		if (null != otherDO.data)
			result.data = otherDO.data.duplicate();
		return result;
	}

	public void reload() {
		// Dropping the data forces the next getter to reload from the database.
		data = null;
	}

	public String getHandle() throws DatabaseManagerException {
		ObjectId oid = getOId();
		if (null == oid)
			throw new DatabaseManagerException("ID not set");
		return oid.toString();
	}

	public boolean hasMatchingHandle(String handle) {
		ObjectId oid = getOId();
		// An object with no OID never matches, including for a null handle.
		return (null == oid) ? false : oid.toString().equals(handle);
	}

	protected void makeIdentical(InfoDO otherData) {
		super.makeIdentical(otherData);
		this.data = otherData.data;
	}

	/**
	 * Le {@link com.lutris.dods.builder.generator.query.RDBColumn RDBColumn},
	 * qui représente une colonne de la base de données relationnelles
	 */
	public static final RDBColumn Type = new RDBColumn(table, "type", true); // SIZE=30

	/** Indique la taille maximale de la colonne */
	public static final int type_MaxLength = 30; // limite = 30

	/**
	 * Renvoie la valeur du champ de données Type. Renvoie la valeur
	 * correspondant à la colonne de la base de données Type.
	 * 
	 * @return Valeur du champ de données
	 * @exception DataObjectException
	 *                Entraîné si faute est trouvée dans l'objet de données.
	 */
	public String getType() throws DataObjectException {
		checkLoad();
		return data.type;
	}

	/**
	 * Définit la valeur du champ de données Type.
	 * 
	 * @param newValue
	 *            Nouvelle valeur pour le champ de données
	 * @exception DataObjectException
	 *                Envoyée si erreur dans l'objet de données.
	 */
	public void setType(String newValue) throws DataObjectException {
		checkLoad();

		// markNewValue enforces the 30-character column limit and records the change.
		data.type = markNewValue(data.type, newValue, 0, type_MaxLength, false);
	}

	public static final RDBColumn Titre = new RDBColumn(table, "titre", true); // SIZE=80

	public static final int titre_MaxLength = 80; // limite = 80

	/**
	 * Renvoie la valeur du champ de données Titre. Renvoie la valeur
	 * correspondant à la colonne de la base de données Titre.
	 * 
	 * @return Valeur du champ de données
	 * @exception DataObjectException
	 *                Entraîné si faute est trouvée dans l'objet de données.
	 */
	public String getTitre() throws DataObjectException {
		checkLoad();
		return data.titre;
	}

	/**
	 * Définit la valeur du champ de données Titre.
	 * 
	 * @param newValue
	 *            Nouvelle valeur pour le champ de donnée
	 * @exception DataObjectException
	 *                Envoyée si erreur dans l'objet de données.
	 */
	public void setTitre(String newValue) throws DataObjectException {
		checkLoad();

		// Same rule with the 80-character title limit.
		data.titre = markNewValue(data.titre, newValue, 0, titre_MaxLength,
				false);
	}

	public static final RDBColumn Contenu = new RDBColumn(table, "contenu", true); // SIZE=255

	public static final int contenu_MaxLength = 255; // limite = 255
	/**
	 * Renvoie la valeur du champ de données Contenu. Renvoie la valeur
	 * correspondant à la colonne de la base de données Contenu.
	 * 
	 * @return Valeur du champ de donnée
	 * @exception DataObjectException
	 *                Envoyée si erreur dans l'objet de données.
	 */
	public String getContenu() throws DataObjectException {
		checkLoad();
		return data.contenu;
	}

	/**
	 * Définit la valeur du champ de données Contenu.
	 * 
	 * @param newValue
	 *            Nouvelle valeur pour le champ de donnée
	 * @exception DataObjectException
	 *                Envoyée si erreur dans l'objet de données.
	 */
	public void setContenu(String newValue) throws DataObjectException {
		checkLoad();

		// Same rule with the 255-character content limit.
		data.contenu = markNewValue(data.contenu, newValue, 0, contenu_MaxLength,
				false);
	}

	protected InfoDO(ResultSet rs) throws SQLException, ObjectIdException,
			DataObjectException, DatabaseManagerException {
		super(rs);
		initFromResultSet(rs);
	}

	/**
	 * Initialiser l'InfoDataStruct sous-jacent depuis le ResultSet.
	 */
	private void initFromResultSet(ResultSet rs) throws SQLException,
			ObjectIdException, DataObjectException, DatabaseManagerException {
		data = new InfoDataStruct();
		// The setters go through checkLoad, which sees the non-null structure created above, so no
		// database load starts here.
		this.setType(rs.getString("type"));
		this.setTitre(rs.getString("titre"));
		this.setContenu(rs.getString("contenu"));
		// Values read from the row are not pending changes, so they are marked clean.
		markClean();
	}

	private int[] param = null;

	public PreparedStatement getInsertStatement(DBConnection connection)
			throws SQLException {

		// The column order here must match the order of the parameter setters below.
		PreparedStatement stmt = connection
				.prepareStatement("insert into "
						+ getTableName()
						+ " ( type, titre, contenu, "
						+ getOIdColumnName()
						+ ", "
						+ getVersionColumnName() + " ) values ( ?, ?, ?, ?, ? )");

		// param is a one-element counter holding the next placeholder index. It starts at 1, and
		// each setter advances it.
		param = new int[1];
		param[0] = 1;

		try {
			this.setPrepStmtParam_String(stmt, param, this.getType());
			this.setPrepStmtParam_String(stmt, param, this.getTitre());
			this.setPrepStmtParam_String(stmt, param, this.getContenu());
			// Throws when there is no OID. The catch below wraps that in a SQLException.
			this.setPrepStmtParam_BigDecimal(stmt, param, getOId()
					.toBigDecimal());
			// The insert stores the new version, not the current one.
			this.setPrepStmtParam_int(stmt, param, getNewVersion());
		} catch (Exception e) {
			/*
			 * Les exceptions levées par les méthodes getX sont entourées
			 * d'une SQLException reprenant le message de l'exception
			 * originale.
			 */
			throw new SQLException("Data Object error: " + e.getMessage());
		}
		return stmt;
	}

	public PreparedStatement getUpdateStatement(DBConnection connection)
			throws SQLException {
		PreparedStatement stmt = connection
				.prepareStatement("update " + getTableName() + " set "
						+ getVersionColumnName() + " = ?, type = ?, titre = ?, contenu = ? "
						+ "where " + getOIdColumnName() + " = ? and "
						+ getVersionColumnName() + " = ?");
		param = new int[1];
		param[0] = 1;
		try {
			// The order must follow the placeholders: new version, the three fields, the OID, then
			// the old version.
			this.setPrepStmtParam_int(stmt, param, getNewVersion());
			this.setPrepStmtParam_String(stmt, param, this.getType());
			this.setPrepStmtParam_String(stmt, param, this.getTitre());
			this.setPrepStmtParam_String(stmt, param, this.getContenu());
			this.setPrepStmtParam_BigDecimal(stmt, param, getOId()
					.toBigDecimal());
			this.setPrepStmtParam_int(stmt, param, getVersion());
		} catch (Exception e) {
			/*
			 * Les exceptions levées par les méthodes getX sont entourées
			 * d'une SQLException reprenant le message de l'exception
			 * originale.
			 */
			throw new SQLException("Data Object error: " + e.getMessage());
		}
		return stmt;
	}

	public PreparedStatement getDeleteStatement(DBConnection connection)
			throws SQLException {
		PreparedStatement stmt = connection.prepareStatement(
				"delete from " + getTableName() + " \n" + "where "
						+ getOIdColumnName() + " = ?");
		// A missing OID throws NullPointerException here; no wrapper is applied.
		stmt.setBigDecimal(1, getOId().toBigDecimal());
		return stmt;
	}

	/**
	 * Utilisé pour du debug. Indique l'OId et, si elles sont chargées, les
	 * données, puis appelle la méthode toString de la classe de base.
	 */
	public String toString() {
		return toString(1);
	}

	public String toString(int level) {
		String indent = "";

		// Each level adds a ". " prefix. For example, level 2 gives ". . ".
		for (int i = 0; i < level; i++)
			indent += ". ";

		ObjectId oid = getOId();
		String oidText = "virgin";

		if (null != oid)
			oidText = oid.toString();

		String result = indent + "InfoDO:" + " OID=" + oidText;

		// Field values appear only when loaded, so the output never triggers a database load.
		if (null != data)
			result += ("\n" + indent + "type=" + data.type + "\n" + indent + "titre="
					+ data.titre + "\n" + indent + "contenu=" + data.contenu);
		result += ("\n" + indent + "SUPER=" + super.toString(level));
		return result;
	}

	/**
	 * This hook and okToDelete are empty, so commits and deletes are never vetoed here.
	 */
	protected void okToCommit() throws RefAssertionException {
	}

	protected void okToDelete() throws RefAssertionException {
	}

	public void commit() throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {
		// commit and save both go through the same path; only delete passes true.
		modifyDO(null, false);
	}

	public void save() throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {
		modifyDO(null, false);
	}

	public void commit(DBTransaction transaction) throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {
		modifyDO(transaction, false);
	}

	public void save(DBTransaction transaction) throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {
		modifyDO(transaction, false);
	}

	public void delete() throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {
		modifyDO(null, true);
	}

	public void delete(DBTransaction transaction) throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {
		modifyDO(transaction, true);
	}

	/**
	 * Cette méthode gère les cas d'insertion, d'ajout et de suppression à partir
	 * de l'API publique, afin que cette logique n'apparaisse qu'à un seul
	 * endroit.
	 */
	protected void modifyDO(DBTransaction pTrans, boolean deleting)
			throws SQLException,
			com.lutris.appserver.server.sql.DatabaseManagerException,
			DataObjectException, RefAssertionException, DBRowUpdateException,
			QueryException {

		// The veto hooks run before any transaction is created.
		if (deleting)
			okToDelete();
		else
			okToCommit();
		boolean createdTrans = false;
		try {
			// A transaction is created only when none is supplied, and only a created one is
			// committed, rolled back and released here. A caller's transaction is left to the
			// caller.
			if (null == pTrans) {
				pTrans = Enhydra.getDatabaseManager().createTransaction();
				createdTrans = true;
			}
			if (null == pTrans)
				throw new DatabaseManagerException(
						"DatabaseManager.createTransaction returned null.");

			// The DO is handed to insert both for new and for existing rows. When it is not loaded
			// and not being deleted, nothing is queued.
			if (deleting)
				pTrans.delete(this);
			else if (isLoaded())
				pTrans.insert(this);
			if (createdTrans)
				pTrans.commit();
		} catch (SQLException sqlex) {
			StringBuffer sb = new StringBuffer("Failed to insert/update DO: ");
			sb.append(sqlex.getMessage());

			if (createdTrans)

				try {

					pTrans.rollback();

				} catch (SQLException rollbacksqlex) {

					// Inserts go at the front, so the final message reads "Rollback failed:
					// <rollback error>", a newline, and then the original failure.
					sb.insert(0, "\n");

					sb.insert(0, rollbacksqlex.getMessage());

					sb.insert(0, "Rollback failed: ");

				}

			// Only SQLException is wrapped. The other declared exceptions propagate as they are
			// after the finally block runs.
			throw new SQLException(sb.toString());

		} finally {
			if (createdTrans) {
				// Always releases a transaction created here, whether the commit succeeded or
				// failed.
				pTrans.release();
			}
		}
	}
}
