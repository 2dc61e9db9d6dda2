/*
 * A view object that relies entirely on OAViewObjectImpl; ParametersTableAMImpl binds its two
 * where-clause parameters and runs it, or clears it when an id is missing.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParametersTableUIVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor (do not remove)
   */
  public ParametersTableUIVOImpl()
  {
  }

  public static final String RCS_ID = "$Header: ParametersTableUIVOImpl.java 120.0 2005/05/07 08:45:06 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
