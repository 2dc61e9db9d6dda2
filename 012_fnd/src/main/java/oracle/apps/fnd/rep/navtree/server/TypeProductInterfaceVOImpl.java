/*
 * Does nothing but record its header string with VersionInfo under this package.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class TypeProductInterfaceVOImpl 
{
  /**
   * RCS ID recording section
   */
  public static final String RCS_ID = "$Header: TypeProductInterfaceVOImpl.java 120.0 2005/05/07 08:53:26 devuser noship $";
  /**
   * The call happens once, during class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.navtree.server");
}
