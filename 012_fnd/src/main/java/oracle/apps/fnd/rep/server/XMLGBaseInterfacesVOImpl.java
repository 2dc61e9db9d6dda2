/*
 * A view object class that keeps all behavior of OAViewObjectImpl, adding only a no-argument
 * constructor and header registration.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class XMLGBaseInterfacesVOImpl extends OAViewObjectImpl
{
   
  public static final String RCS_ID=
  "$Header: XMLGBaseInterfacesVOImpl.java 120.0 2005/05/07 08:46:25 appldev noship $";
  /**
   * Evaluated once at class initialization, passing RCS_ID and this package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  
  /**This is the default constructor (do not remove)
   */
  public XMLGBaseInterfacesVOImpl()
  {
  }
}
