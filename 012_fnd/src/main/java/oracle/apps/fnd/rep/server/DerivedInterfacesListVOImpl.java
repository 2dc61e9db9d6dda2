/*
 * A view object that only inherits OAViewObjectImpl behavior and records its version; it has no
 * query setup or bind parameters of its own.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DerivedInterfacesListVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: DerivedInterfacesListVOImpl.java 120.0 2005/05/07 08:37:50 appldev noship $";
  /**
   * The result is kept in a constant so the registration runs during static initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public DerivedInterfacesListVOImpl() 
  {
  }

}
