package demo.forms;

import demo.IState;
import demo.IStateMachine;
import demo.kb;
import demo.RemoteServices;
import demo.data.Info;
import demo.data.InfoLink;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class QueryResultsList extends List implements CommandListener, IState {

	private IStateMachine parent;
	private Command back;
	private Command details;
	private Vector infoLinks;

	/**
	 * Crée une liste pour les résultats d'une requête.
	 * 
	 * @param title
	 *            Titre de la liste
	 * @param parent
	 *            Gestionnaire d'état
	 */
	public QueryResultsList(String title, IStateMachine parent) {
		// Créer une liste avec une sélection implicite
		super(title, IMPLICIT);

		this.parent = parent;

		// Créer un bouton Retour
		back = new Command("Retour", Command.BACK, 1);

		// Créer la commande pour obtenir les détails
		details = new Command("Détails", Command.SCREEN, 1);

		// Ajouter les commandes à la liste
		this.addCommand(back);
		// Both commands share priority 1, so the device decides how they are placed.
		this.addCommand(details);

		// Ecouter les commandes à partir de cette liste
		this.setCommandListener(this);
	}

	/**
	 * Obtient l'infoLink relatif à l'information actuellement sélectionnée.
	 * 
	 * @return InfoLink associé à l'élément sélectionné, ou null si aucun
	 *         InfoLink ne correspond au titre sélectionné.
	 */
	private InfoLink getSelectedInfo() {
		// Obtient le titre de l'élément actuellement sélectionné
		String selTitle = this.getString(this.getSelectedIndex());

		// Obtient l'information correspondant au titre sélectionné
		int nitems = infoLinks.size();

		for (int i = 0; i < nitems; i++) {
			InfoLink infoLink = (InfoLink) infoLinks.elementAt(i);
			if (infoLink.getTitre().equals(selTitle))
				return infoLink;
		}
		return null;
	}

	private void buildList(Object o) {
		// Old rows are removed first so that repeated searches do not pile up.
		if (this.size() != 0)
			clearScreen();

		// The vector is kept for later title lookups. A null vector never reaches here because
		// handleTransition filters it out.
		infoLinks = (Vector) o;

		int nitems = infoLinks.size();

		// Affiche le message Pas d'information" si le vecteur est vide.
		if (nitems == 0) {
			// This placeholder row has no link behind it, so choosing details on it sends the user
			// back to the query form.
			this.append("Pas d'information trouvée.", null);
			return;
		}

		// List rows follow the vector order, one row per link title.
		for (int i = 0; i < nitems; i++)
			this.append(((InfoLink) infoLinks.elementAt(i)).getTitre(), null);
	}

	/**
	 * Supprime la liste de réponses actuelle.
	 */
	private void clearScreen() {
		int nitems = this.size();

		for (int i = 0; i < nitems; i++)
			this.delete(0);

	}

	/**
	 * Appelée quand un menu de commande est sélectionné.
	 * 
	 * @param c
	 *            Commande reçue
	 * @param s
	 *            Displayable associée au commande
	 */
	public void commandAction(Command c, Displayable s) {
		if (c == back) {
			parent.setCurrentState(kb.STATE_QUERY, null);
			return;
		} else if (c == details) {
			InfoLink info = getSelectedInfo();

			// getSelectedInfo returns null for the placeholder row or when a title has no matching
			// link.
			if (info == null) {
				// Aucun InfoLink sélectionné : retour au formulaire de requête
				parent.setCurrentState(kb.STATE_QUERY, null);
				return;
			}

			// Les détails sont lus dans leur propre thread, hors de celui des commandes
			new Thread() {
				public void run() {
					Info data = null;

					try {
						// Obtient les détails à partir de l'OId de l'information
						data = RemoteServices.getInstance().getDetails(info.getOid());

						// Affiche l'information détaillée
						parent.setCurrentState(kb.STATE_DETAILS, data);

					} catch (IOException ioEx) {
						// Une erreur réseau est survenue
						Alert alert = new Alert("Erreur réseau",
								"Exception Message: " + ioEx.getMessage(), null,
								AlertType.ERROR);
						// Only IOException is caught here. Any other exception escapes the thread.
						alert.setTimeout(5000);
						// Affiche l'erreur
						Display display = Display.getDisplay((MIDlet) parent);
						display.setCurrent(alert);
					}
				}
			}.start();
		}
	}

	/**
	 * Utilisé par l'applet d'état pour passer la réponse à une information de
	 * sélection.
	 * 
	 * @param obj
	 *            Object contenant les données de la réponse
	 */
	public void handleTransition(Object obj) {
		Vector v = (Vector) obj;

		if (v != null)
			buildList(v);
	}
}
