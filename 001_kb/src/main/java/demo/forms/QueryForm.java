package demo.forms;

import demo.IState;
import demo.IStateMachine;
import demo.kb;
import demo.RemoteServices;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class QueryForm extends Form implements CommandListener,	IState {

	private ChoiceGroup type;
	private TextField titre;
	private TextField contenu;
	private Command submit;
	private IStateMachine parent;

	public QueryForm(String title, IStateMachine parent) {
		super(title);
		this.parent = parent;

		// Construit les composants du formulaire
		type = new ChoiceGroup("Type", ChoiceGroup.EXCLUSIVE);

		type.append("Client", null);
		type.append("Fournisseur", null);
		type.append("Partenaire", null);
		type.append("Prospect", null);
		type.append("Autre", null);

		// Each text field accepts at most 16 characters, so longer search terms cannot be typed.
		titre = new TextField("Titre", null, 16, TextField.ANY);
		contenu = new TextField("Contenu", null, 16, TextField.ANY);
		submit = new Command("Lance", Command.SCREEN, 1);

		// Ajoute les composants au formulaire
		this.append(type);
		this.append(titre);
		this.append(contenu);
		this.addCommand(submit);
		this.setCommandListener(this);
	}

	/**
	 * Appelée quand la commande de recherche est sélectionnée.
	 */
	public void commandAction(Command c, Displayable d) {
		// La recherche part dans son propre thread, hors de celui des commandes
		new Thread() {
			public void run() {
				Vector v = null;

				try {
					// With an EXCLUSIVE group that has items, one entry is always selected, so the index
					// is valid.
					int index = type.getSelectedIndex();

					// Obtient les valeurs des composants d'écran
					v = RemoteServices.getInstance().getResults(type.getString(index),
							titre.getString(), contenu.getString());

					// Affiche la liste des résultats
					parent.setCurrentState(kb.STATE_QUERY_RESULTS, v);

				} catch (IOException ioEx) {
					// Une erreur réseau est survenue
					Alert alert = new Alert("Erreur réseau ", "Message: "
							+ ioEx.getMessage(), null, AlertType.ERROR);
					// The timeout is in milliseconds, so the alert stays up for five seconds before the
					// form returns.
					alert.setTimeout(5000);
					// Afficher l'erreur
					Display display = Display.getDisplay((MIDlet) parent);
					display.setCurrent(alert);
				} catch (Throwable t) {
					// Any other failure is printed and shown in an alert as well.
					System.out.println(t.getMessage());
					t.printStackTrace();
					Alert alert = new Alert("Erreur ", "Message: " + t.getMessage(), null, AlertType.ERROR);
					alert.setTimeout(5000);
					Display.getDisplay((MIDlet) parent).setCurrent(alert);
				}
			}
		}.start();
	}

	/**
	 * Nothing is rebuilt on entry, so the fields keep their last values.
	 */
	public void handleTransition(Object o) {

	}

}
