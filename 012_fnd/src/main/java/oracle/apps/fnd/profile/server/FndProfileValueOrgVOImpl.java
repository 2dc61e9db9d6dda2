/*
 * View object class adding no query or row logic of its own; fetching and attribute handling are
 * all inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: FndProfileValueOrgVOImpl.java
// ---------------------------------------------------------------------


public class FndProfileValueOrgVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: FndProfileValueOrgVOImpl.java 120.1 2005/10/30 23:16 asmith noship $";
  /**
   * Initialized once at class load, registering RCS_ID under this package as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileValueOrgVOImpl() {
  }
}
