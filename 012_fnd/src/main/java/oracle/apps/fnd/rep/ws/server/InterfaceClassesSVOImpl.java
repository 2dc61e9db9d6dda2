/*
 * Typed view object class returned by the application module's getInterfaceClass accessor; it adds
 * no behaviour to the framework base and records its version header when the class loads.
 */
package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceClassesSVOImpl extends OAViewObjectImpl
  {
  public static final String RCS_ID = "$Header: InterfaceClassesSVOImpl.java 120.2 2006/04/28 04:05 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");


  /**
   * This is the default constructor (do not remove)
   */
  public InterfaceClassesSVOImpl()
  {
  }

}
