package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Custom Java implementation for the UserIdLOVVO.
 */
public class UserIdLOVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: UserIdLOVVOImpl.java 120.0 2005/05/07 09:31:23 buildacct noship $";
  /**
   * Runs once, when the class is first loaded, and registers this class's header string with
   * VersionInfo under this package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public UserIdLOVVOImpl()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleUserIdLOVVOImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleUserIdLOVVOImplExportable2(String testParam1)
  {
  }
}
