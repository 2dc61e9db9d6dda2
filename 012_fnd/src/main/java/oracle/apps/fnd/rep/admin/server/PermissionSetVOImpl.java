package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object Implementation for PermissionSetVO in Irep Admin Application Module
 *
 */
public class PermissionSetVOImpl extends OAViewObjectImpl
{

  /**
   * Recorded with VersionInfo when the class loads, through the initializer of RCS_ID_RECORDED.
   */
  public static final String RCS_ID="$Header: PermissionSetVOImpl.java 120.0 2005/09/02 08:46:03 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   *
   * This is the default constructor (do not remove)
   */
  public PermissionSetVOImpl()
  {
  }
}
