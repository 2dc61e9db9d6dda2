package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This exception class is intended to be thrown when methods associated
 * with implementing a generic service component encounter an error (e.g.,
 * errors encountered when getting/putting messages to external systems).
 *
 */

public class SvcComponentException extends Exception
{

  /**
   * Version information.  This string will be recorded in the executable file.
   */
  public static final String RCS_ID = "$Header: SvcComponentException.java 120.0 2005/05/07 06:52:51 builder ship $";

  /**
   * Version information record flag.  This variable is set to true as a
   * side effect of recording the version information.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.cp.gsc");

  /**
   * Construct an exception using the specified error message.
   *
   * @param pMsg The error message
   */
  public SvcComponentException(String pMsg)
  {
    // Only the message text is kept, with no chained cause. Callers that wrap this exception carry
    // over just its toString text.
    super(pMsg);
  } // constructor


} // class SvcComponentException
