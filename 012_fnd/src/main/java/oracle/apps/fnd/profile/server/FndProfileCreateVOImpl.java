/*
 * View object class behind FndProfileCreateVO1, which FndProfileCreateAMImpl casts to when
 * creating rows and reading the current row; it adds only a constructor and its recorded version
 * header.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------------------
// ---    File: FndProfileCreateVOImpl
// ---------------------------------------------------------------------------------------
public class FndProfileCreateVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: FndProfileCreateVOImpl.java 120.1 2005/10/26 14:27 devtwo noship $";

  /**
   * Evaluated once at class initialization, registering the header string under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID,
                                                  "oracle.apps.fnd.profile.server");
  /**
   *
   * This is the default constructor (do not remove)
   */
  public FndProfileCreateVOImpl() {
  }
}
