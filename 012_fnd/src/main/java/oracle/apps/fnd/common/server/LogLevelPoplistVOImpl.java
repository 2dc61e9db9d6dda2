package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Custom Java implementation for the LogLevelPoplistVO.
 */
public class LogLevelPoplistVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: LogLevelPoplistVOImpl.java 120.0 2005/05/07 09:30:59 buildacct noship $";
  /**
   * Runs once, when the class is first loaded, and registers the header string with VersionInfo
   * under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public LogLevelPoplistVOImpl()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleLogLevelPoplistVOImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleLogLevelPoplistVOImplExportable2(String testParam1)
  {
  }
}
