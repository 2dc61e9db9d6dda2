/*
 * View object class that only inherits its framework base behaviour and registers its version
 * header when the class loads.
 */
package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class GrantsVOImpl extends OAViewObjectImpl {
  public GrantsVOImpl() {
  }

  public static final String RCS_ID="$Header: GrantsVOImpl.java 120.0 2005/09/02 08:45:28 devuser noship $";
  /**
   * Static initialization runs this call once, so the header is recorded just by loading the
   * class.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
