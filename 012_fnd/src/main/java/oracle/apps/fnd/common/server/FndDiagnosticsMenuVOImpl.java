package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Custom Java implementation for the FndDiagnosticsMenuVO.
 */
public class FndDiagnosticsMenuVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndDiagnosticsMenuVOImpl.java 120.0 2005/05/07 09:30:50 buildacct noship $";
  /**
   * Runs once, when the class is first loaded, and registers this class's header string with
   * VersionInfo under the package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public FndDiagnosticsMenuVOImpl()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleFndDiagnosticsMenuVOImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleFndDiagnosticsMenuVOImplExportable2(String testParam1)
  {
  }
}
