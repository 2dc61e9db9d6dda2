/*
 * A view object that adds nothing to OAViewObjectImpl beyond recording its version header, so its
 * query, rows and attributes all come from the inherited behaviour.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParametersSVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor (do not remove)
   */
  public ParametersSVOImpl()
  {
  }

  public static final String RCS_ID = "$Header: ParametersSVOImpl.java 120.0 2005/05/07 08:44:54 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
