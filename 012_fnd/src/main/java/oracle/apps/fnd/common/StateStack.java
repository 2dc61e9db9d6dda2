package oracle.apps.fnd.common;

import java.util.Stack;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * The StateStack class provides an interface to manage states.
 * It provides methods to push and pop state.
 *
 */
public class StateStack implements DatabaseClass {
  //-----------------------------------------------------------------------------
  //
  //   Constants
  //
  //-----------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
      "$Header: StateStack.java 120.0 2006/11/02 08:13:27 dev_b noship $";

  /**
   * Stack that maintains the states. New states are added on top
   * of earlier states or they are either removed or reset.
   */
  private Stack m_stateStack = new Stack();

  /**
   * Pushes a new state.
   * @param pState The new state. This needs to be a valid
   *    state.
   * @return Boolean whether the new state has been set
   */
  public boolean push(State pState) {
    State cState = null;

    if (null == pState)
      return (false);

    if (!m_stateStack.empty()) 
    {
      cState = (State)(m_stateStack.peek());
      if (cState == pState)
        return (false);
    }

    m_stateStack.push(pState);
    return (true);
  }

  /**
   * This function just clears the stack of the states
   */
  public void clear() {
    m_stateStack.removeAllElements();
  }

  /**
   * Gets the current state
   * @return the current state, or NORMAL if the stack is empty
   */
  public State get() {
    if (!m_stateStack.empty()) 
      return ((State)(m_stateStack.peek()));
    return (State.NORMAL);
  }

  /**
   * pops the old state
   * @return the popped state, or NORMAL if the stack is empty
   */
  public State pop() {
    if (!m_stateStack.empty()) 
      return ((State)(m_stateStack.pop()));
    return (State.NORMAL);
  }

  /**
   * Checks if the value is present in the stack
   * @param pState State to be checked for
   * @return does the stack contain the state object pState
   */
  public boolean contains(State pState) {
    if (!m_stateStack.empty() && m_stateStack.search(pState) != -1)
      return (true);
    else
      return (false);
  }
}
