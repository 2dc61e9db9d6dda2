package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
 *  Exception thrown when a flexfield definition is not found.
 */
public class DefinitionNotFoundException extends DefinitionException
{
  /**
   * The RCS ID printed in a class when versions are dumped.
   */

  public final static String RCS_ID =
    "$Header: DefinitionNotFoundException.java 120.0.12010000.1 2008/07/25 08:07:30 appldev ship $";


  /**
   * Records the RCS ID of this file for easy debugging.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion("$Header: DefinitionNotFoundException.java 120.0.12010000.1 2008/07/25 08:07:30 appldev ship $", 
                                   "oracle.apps.fnd.flexj");

  /**
   * Package-private, so only this package creates it. Catching DefinitionException covers this
   * case too.
   */
  DefinitionNotFoundException(Message errorMessage)
  {
    super(errorMessage);
  }

}
