/*
 * Declares a view object with no behavior beyond its base class; the class only records its
 * version header with VersionInfo when it loads.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestPVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID=
      "$Header: RequestPVOImpl.java 120.0 2005/06/10 15:19:43 devthree noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

/**This is the default constructor
   */
  public RequestPVOImpl()
  {
  }

}
