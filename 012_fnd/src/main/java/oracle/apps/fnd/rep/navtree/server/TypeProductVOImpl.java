/*
 * Keeps only a header string, which is registered with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class TypeProductVOImpl 
{
  /**
   * RCS ID recording section
   */
  public static final String RCS_ID = "$Header: TypeProductVOImpl.java 120.0 2005/05/07 08:53:28 devuser noship $";
  /**
   * Holds whatever recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.navtree.server");
}
