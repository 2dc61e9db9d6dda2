package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This exception is thrown when the Oracle Applications GSM container cannot perform
 * its job.
 *
 */

public class SvcComponentContainerException extends Exception
{

  /**
   * Version information.  This string will be recorded in the executable file.
   */
  public static final String RCS_ID = "$Header: SvcComponentContainerException.java 120.0 2005/05/07 06:52:48 builder ship $";

  /**
   * Version information record flag.  This variable is set to true as a side
   * effect of recording the version information.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.cp.gsc");

  /**
   * Construct an exception using the specified error message.
   *
   * @param pMsg The error message
   */
  public SvcComponentContainerException(String pMsg)
  {
    // Only the message text is kept. No cause is chained, so callers that log "-> " + e see this
    // class name and the message.
    super(pMsg);
  } // constructor


} // class SvcComponentContainerException
