/*
 * A view object class with no members beyond its header fields, so all query and row behavior is
 * inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    Description: ViewObject class for Profile Server components
// ---------------------------------------------------------------------------
public class FndProfileValueSiteVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
    "$Header: FndProfileValueSiteVOImpl.java 120.1 2005/10/31 00:20 builduser noship $";
  /**
   * Initialized when the class loads, which calls recordClassVersion once with RCS_ID and this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");
  

  public FndProfileValueSiteVOImpl()
  {
  }
}
