package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Custom method implementations for the UserIdLOVAM can be
 * implemented here.
 */
public class UserIdLOVAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: UserIdLOVAMImpl.java 120.0 2005/05/07 09:31:20 buildacct noship $";
  /**
   * Runs once, when the class is first loaded, and registers this class's header string with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public UserIdLOVAMImpl()
  {
  }

  /**
   * <p>The attached UserIdLOVVO, looked up on first use.</p>
   */
  protected UserIdLOVVOImpl UserIdLOVVO;




  public UserIdLOVVOImpl getUserIdLOVVO()
  {
    // The view object is cached after the first successful lookup. A null result is not cached, so
    // the next call looks again.
    if (UserIdLOVVO == null)
    {
      UserIdLOVVO = (UserIdLOVVOImpl)findViewObject("UserIdLOVVO");
    }

    return UserIdLOVVO;
  }

  /**
   * A sample custom public method
   */
  public void sampleUserIdLOVAMImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleUserIdLOVAMImplExportable2(String testParam1)
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // The package and configuration name must match an existing business components configuration
    // for the tester to start.
    launchTester("oracle.apps.fnd.common.server", "UserIdLOVAMLocal");
  }

}
