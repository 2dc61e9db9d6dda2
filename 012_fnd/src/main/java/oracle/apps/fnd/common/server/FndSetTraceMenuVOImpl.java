package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Custom Java implementation for the FndSetTraceMenuVO.
 */
public class FndSetTraceMenuVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSetTraceMenuVOImpl.java 120.0 2005/05/07 09:30:55 buildacct noship $";
  /**
   * Runs once, when the class is first loaded, and registers the header string with VersionInfo
   * under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public FndSetTraceMenuVOImpl()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleFndSetTraceMenuVOImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleFndSetTraceMenuVOImplExportable2(String testParam1)
  {
  }
}
