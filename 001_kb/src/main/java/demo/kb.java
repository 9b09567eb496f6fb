/*
 * MIDlet that moves between a query form, a results list and a details screen through a small
 * state machine. The screens receive this object and call setCurrentState with a state constant
 * and data. stateUpdated then picks the matching Displayable and puts it on the display. The
 * results list is rebuilt only when new data arrives, while the details screen is rebuilt on every
 * visit. Any unknown state shows the query form.
 */
package demo;

import demo.forms.Details;
import demo.forms.QueryForm;
import demo.forms.QueryResultsList;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class kb extends MIDlet implements IStateMachine {

    private QueryForm queryForm;
    private QueryResultsList queryResultsList;
    private Details details;

    /**
     * Starts on the query screen.
     */
    private int currentState = STATE_QUERY;

    public static final int STATE_QUERY = 1;
    public static final int STATE_QUERY_RESULTS = 2;
    public static final int STATE_DETAILS = 3;

    /**
     * All three screens are built up front with this as their state machine, so each one can
     * request transitions.
     */
    public kb(){
        queryForm = new QueryForm("Recherche", this);
        queryResultsList = new QueryResultsList("Résultat", this);
        details = new Details("Détails", this);

    }

    protected void startApp() {
        // startApp also runs on resume after pauseApp. Because currentState is kept, the app
        // reopens the last screen, with null as the transition data.
        stateUpdated(null);
    }

    protected void destroyApp(boolean ignore) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    public void setCurrentState(int state, Object transitionObject) {
        // The state must be stored first, because stateUpdated switches on the field, not on a
        // parameter.
        this.currentState = state;
        stateUpdated(transitionObject);
    }


    private void stateUpdated(Object transitionObject) {
        Displayable current=null;
        switch (this.currentState) {
            case STATE_QUERY :
                current = queryForm;
                break;
            case STATE_QUERY_RESULTS :
                // With null data, the existing list is kept, so calling
                // setCurrentState(STATE_QUERY_RESULTS, null) shows the previous results again.
                if (transitionObject!=null) {
                    queryResultsList=null;
                    queryResultsList = new QueryResultsList("Résultat", this);
                    queryResultsList.handleTransition(transitionObject);
                }

                current = queryResultsList;
                break;
            case STATE_DETAILS :
                // A fresh Details is made each time, so no content from an earlier item remains;
                // it is handed whatever object came with the transition, even null.
                details=null;
                details = new Details("Détails", this);
                details.handleTransition(transitionObject);
                current = details;
                break;
            default :
                current = queryForm;
                break;
        }
        // Every branch leaves current non-null, so one of the three screens is always shown.
        Display.getDisplay(this).setCurrent(current);
    }
}
