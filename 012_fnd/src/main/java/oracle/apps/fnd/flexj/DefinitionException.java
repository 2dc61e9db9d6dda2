package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
 *  Generic exception class for errors occurred while retrieving the flexfield 
 *  definition.
 */
public class DefinitionException extends Exception 
{
  /**
   * The RCS ID printed in a class when versions are dumped.
   */

  public final static String RCS_ID =
    "$Header: DefinitionException.java 120.0.12010000.1 2008/07/25 08:07:25 appldev ship $";


  /**
   * Records the RCS ID of this file for easy debugging.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion("$Header: DefinitionException.java 120.0.12010000.1 2008/07/25 08:07:25 appldev ship $", 
                                   "oracle.apps.fnd.flexj");

  /**
   * The message is kept here rather than passed to Exception, so getMessage returns null. Callers
   * should use getErrorMessage.
   */
  private Message errorMessage;

  // constructors

  /**
   * Creates a new DefinitionException.
   * @param errorMessage  The error message related to this exception
   */
  DefinitionException(Message errorMessage)
  {
    super();
    this.errorMessage = errorMessage;
  }

  // other methods

  /** 
   * Retrieves the error message associated with this exception.
   * @return the error message
   */
  public Message getErrorMessage()
  {
    return errorMessage;
  }

}
