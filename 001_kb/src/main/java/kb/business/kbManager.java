package kb.business;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.logging.LogChannel;

import kb.data.InfoDO;
import kb.data.InfoQuery;

/**
 * Gère les données de la table KnowledgeBase (connaissance).
 */
public class kbManager {

	/**
	 * Instance de création des logs
	 */
	protected LogChannel log;

	/**
	 * Constructeur.
	 */
	public kbManager() {
		log = Enhydra.getLogChannel();
	}

	/**
	 * Obtient un tableau de données d'objets InfoDO à partir de la base de
	 * données.
	 * 
	 * @param pstype
	 *            type d'information
	 * @param pstitre
	 *            titre de l'information
	 * @param pscontenu
	 *            contenu de l'information
	 * 
	 * @return InfoDO[] Tableau de données d'objets InfoDO.
	 */
	public InfoDO[] getNames(String pstype, String pstitre, String pscontenu) {
		// This stays null when the query throws, so callers must handle null as well as an empty
		// array.
		InfoDO dataObject[] = null;

		try {
			// Crée le nouvel objet InfoQuery pour permettre la
			// création de requête de IQ à partir des paramètres
			InfoQuery pq = new InfoQuery();

			// Remplace la requête construite automatiquement avec
			// les clauses qui conviennent
			QueryBuilder qb = pq.getQueryBuilder();
			// Ajoute les champs de recherche s'ils sont fournis
			if (pstype != null && pstype.length() > 0) {
				// Case-insensitive substring match. For example, "Cli" becomes "%cli%" and matches
				// "Client". Any % or _ typed by the user also act as wildcards.
				qb.addWhereLower(InfoDO.Type, "%" + pstype.toLowerCase()
						+ "%", "LIKE");
			}

			// Ajoute le champ de recherche sur le titre s'il est fourni
			if (pstitre != null && pstitre.length() > 0) {
				qb.addWhereLower(InfoDO.Titre, "%" + pstitre.toLowerCase()
						+ "%", "LIKE");
			}

			// Ajoute le champ de recherche sur le contenu s'il est fourni
			if (pscontenu != null && pscontenu.length() > 0) {
				qb.addWhereLower(InfoDO.Contenu, "%" + pscontenu.toLowerCase()
						+ "%", "LIKE");
			}

			// Récupère l'information dans un tableau d'objets InfoDO
			dataObject = pq.getDOArray();

		} catch (Exception e) { // Gère les exception
			// Errors are logged at level 2 and swallowed, and null is returned.
			log.write(2, "Exception dans kbManager");
			log.write(2, e.toString());
		}

		return dataObject;
	}

	/**
	 * Obtient une information dans la base de données.
	 * 
	 * @param handle
	 *            OId de l'information à rechercher
	 * 
	 * @return InfoDO if found, else null if the specified handle has no
	 *         matching information.
	 */
	public InfoDO getInfo(String handle) {
		InfoDO dataObject = null;

		// Null or empty handles return null without querying the database.
		if (handle == null || handle.equals("")) {
			return dataObject;
		} else
			try {
				// Initialise l'objet InfoQuery associé
				InfoQuery pq = new InfoQuery();
				// Pose la clause WHERE à partir du OId fourni
				pq.setQueryOId(new ObjectId(handle));

				// Obtient l'objet trouvé
				dataObject = pq.getDOArray()[0];

			} catch (Exception e) { // Gestion des exception
				log.write(2, "Exception dans kbManager");
				log.write(2, e.toString());
			}
		return dataObject;
	}
}
