/*
 * Contract for switching to a numbered state, with an object passed on to the new state's screen.
 */
package demo;

public interface IStateMachine {
    public void setCurrentState(int state, Object transitionObject);
}
