package oracle.apps.fnd.search.util;

/** Deprecated and unsupported; constructing an instance always fails.
 * Use {@link oracle.apps.fnd.search.Log} instead.
 */
public class Log {
  public static final String RCS_ID="$Header: Log.java 120.3.12010000.3 2009/04/15 04:51:21 devuser ship $";
  /**
   * Subclasses fail here as well, since their constructors must call this one.
   */
  public Log () {
    throw new RuntimeException("Deprecated and Unsupported class");
  }
}
