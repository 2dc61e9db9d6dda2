/*
 * Declares a view object with no behaviour beyond OAViewObjectImpl; its only code records its
 * version header with VersionInfo during class initialization.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndParametersVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: FndParametersVOImpl.java 120.1 2006/02/27 00:01:46 devtwo noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );

  /**This is the default constructor (do not remove)
   */
  public FndParametersVOImpl() {
  }
}
