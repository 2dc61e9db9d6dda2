package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object Implementation for child table of PermissionSetVO
 *
 */
public class MenuEntryVOImpl extends OAViewObjectImpl
{

  /**
   * Recorded with VersionInfo when the class loads, through the initializer of RCS_ID_RECORDED.
   */
  public static final String RCS_ID="$Header: MenuEntryVOImpl.java 120.0 2005/09/02 08:45:48 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * This is the default constructor (do not remove)
   */
  public MenuEntryVOImpl()
  {
  }
}
