/*
 * Declares a view object that adds no behaviour to OAViewObjectImpl. The class only records its
 * version header with VersionInfo when it loads.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SearchTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SearchTypeVOImpl.java 120.0 2005/05/07 06:59:47 buildsys ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

  /**
   * Default constructor
   */
   
  public SearchTypeVOImpl()
  {
  }
  
}
