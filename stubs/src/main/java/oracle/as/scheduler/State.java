/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * the states of a request.
 */
package oracle.as.scheduler;

public enum State
{
  WAIT, READY, RUNNING, COMPLETED, BLOCKED, HOLD, CANCELLING, EXPIRED, CANCELLED, ERROR,
  WARNING, SUCCEEDED, PAUSED;

  /** The number the state is stored and queried by. */
  public int value()
  {
    return ordinal() + 1;
  }
}
