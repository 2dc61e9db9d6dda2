package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---    File: ViewVOImpl.java
// ---    Version = 120.1
public class ViewVOImpl extends OAViewObjectImpl
{
  /**
   * Registered with VersionInfo under this package at class initialisation; the flag keeps that
   * result.
   */
  public static final String RCS_ID = "$Header: ViewVOImpl.java 120.1 2005/10/31 00:59 buser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**This is the default constructor (do not remove)
   */
  public ViewVOImpl() {
  }
}
