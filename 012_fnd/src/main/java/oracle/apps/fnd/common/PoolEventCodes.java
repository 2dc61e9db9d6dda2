/*
 * Numbers the pool events 0 to 18 in declaration order through one static counter, so each code is
 * its own index into a counts array of NUMBER_OF_EVENTS entries. Statistics sizes its array from
 * getMaximum, so a subclass that adds codes stays in range.
 */
package oracle.apps.fnd.common;

/**
 * The events a Pool counts. Each code is an index into the statistics array; subclasses add codes
 * numbered from NUMBER_OF_EVENTS on.
 */
public class PoolEventCodes
{
  /**
   * Must stay above the codes, because static initializers run top to bottom and each code takes
   * the counter's value and then increments it.
   */
  private static int s_number = 0;

  public static final int REQUEST = s_number++;
  public static final int REQUEST_SUCCESSFUL = s_number++;
  public static final int REQUEST_TIMED_OUT = s_number++;
  public static final int BEING_CREATED = s_number++;
  public static final int CREATED = s_number++;
  public static final int CREATED_BY_THREAD = s_number++;
  public static final int CREATE_FAILED = s_number++;
  public static final int CREATE_FAILED_BY_THREAD = s_number++;
  public static final int DESTROYED = s_number++;
  public static final int DESTROYED_BY_THREAD = s_number++;
  public static final int ABANDONED = s_number++;
  public static final int AVAILABLE_REMOVED = s_number++;
  public static final int MAXIMUM_LOCKED = s_number++;
  public static final int NUMBER_AVAILABLE = s_number++;
  public static final int NUMBER_LOCKED = s_number++;
  public static final int POOL_SIZE = s_number++;
  public static final int CLIENT_WAITING = s_number++;
  public static final int BUFFER_EMPTY = s_number++;
  public static final int RESTART = s_number++;

  /**
   * Read after the last increment, so it equals the number of codes, 19.
   */
  public static final int NUMBER_OF_EVENTS = s_number;

  /**
   * The highest valid code.
   */
  public int getMaximum()
  {
    // 19 - 1 = 18, the index of RESTART.
    return NUMBER_OF_EVENTS - 1;
  }
}
