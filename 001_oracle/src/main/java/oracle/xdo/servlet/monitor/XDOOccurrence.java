/*
 * Adds single outcomes to XDOEvent: occurred marks success, and the errored forms mark failure,
 * one of them taking an exception.
 */
package oracle.xdo.servlet.monitor;

public interface XDOOccurrence extends XDOEvent {

  public static final int UPDATE_OCCURRED = 2001;
  public static final int UPDATE_ERRORED = 2002;

  public void occurred();
  public void errored();
  public void errored(Exception t);
}
