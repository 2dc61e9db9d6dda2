/*
 * Declares a row class that has no attribute accessors of its own, so every attribute access goes
 * through OAViewRowImpl; only its version header is recorded.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class FndParametersVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: FndParametersVORowImpl.java 120.1 2006/02/27 00:02:19 devtwo noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );

  /**This is the default constructor (do not remove)
   */
  public FndParametersVORowImpl()
  {
  }
}
