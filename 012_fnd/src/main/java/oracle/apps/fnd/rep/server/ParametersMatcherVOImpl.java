package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * UI View Object class for ParametersMatcherVO
 *
 */
public class ParametersMatcherVOImpl  extends OAViewObjectImpl
{

  /**
   * This is the default constructor (do not remove).
   */
  public ParametersMatcherVOImpl()
  {
  }

  public static final String RCS_ID = "$Header: ParametersMatcherVOImpl.java 120.0 2005/05/07 08:44:47 builder noship $";
  /**
   * Initializing this constant calls recordClassVersion once, at class initialization, registering
   * RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

}
