/*
 * A view object class that adds nothing to OAViewObjectImpl except a default constructor and
 * recording of its version header.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceLocatorVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: InterfaceLocatorVOImpl.java 120.0 2005/05/07 08:41:56 appldev noship $";
  /**
   * The initializer calls VersionInfo.recordClassVersion once, when the class is first
   * initialized, registering RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**This is the default constructor (do not remove)
   */
  public InterfaceLocatorVOImpl() 
  {
  }
}
