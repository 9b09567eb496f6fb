/*
 * Contract for a screen that receives the data handed over when the state machine switches to it.
 */
package demo;

public interface IState {
    public void handleTransition(Object transitionObject);
}
