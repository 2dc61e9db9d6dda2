package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---    File: ProfileDataVOImpl.java
// ---    Version = 120.3
public class ProfileDataVOImpl extends OAViewObjectImpl
{
  /**
   * Registered with VersionInfo under this package when the class is initialised; the flag keeps
   * that result.
   */
  public static final String RCS_ID = "$Header: ProfileDataVOImpl.java 120.3 2005/11/24 04:19 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**This is the default constructor (do not remove)
   */
  public ProfileDataVOImpl() {
  }
}
