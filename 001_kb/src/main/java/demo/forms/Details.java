/*
 * Shows one Info record as a list screen: handleTransition receives the record from the state
 * machine and, when it is non-null, rebuilds the title and three rows. Every command on this
 * screen, where only Back is added, returns to the query-results state with no data.
 */
package demo.forms;

import demo.IState;
import demo.IStateMachine;
import demo.kb;
import demo.data.Info;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;

public class Details extends List implements CommandListener, IState {

	private IStateMachine parent;
	private Command back;

	public Details(String title, IStateMachine parent) {
		super(title, List.IMPLICIT);
		this.parent = parent;

		back = new Command("Retour", Command.BACK, 1);

		 addCommand(back);
		 setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		// Retour à la liste des résultats
		parent.setCurrentState(kb.STATE_QUERY_RESULTS, null);
	}

	private void buildKBInfo(Object o) {
		// Clearing first stops rows from an earlier record from piling up on repeat visits.
		if (this.size() != 0)
			clearScreen();

		Info info = (Info) o;

		this.setTitle(info.getType() + " " + info.getTitre());
		this.append("Type: " + info.getType(), null);
		this.append("Titre: " + info.getTitre(), null);
		this.append("Contenu: " + info.getContenu(), null);
	
	}

	/**
	 * Supprime la liste de réponses actuelle.
	 */
	private void clearScreen() {
		int nitems = this.size();

		// Deleting index 0 nitems times empties the list, because each delete shifts the remaining
		// items down; 3 items take 3 deletions.
		for (int i = 0; i < nitems; i++)
			this.delete(0);
	}
	public void handleTransition(Object o) {
		Info info = (Info) o;
		if (info != null)
			buildKBInfo(info);

	}

}
