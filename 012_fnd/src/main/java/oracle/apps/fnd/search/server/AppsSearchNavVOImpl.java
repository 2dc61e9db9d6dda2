package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation class for AppsSearchNavVO.
 */
public class AppsSearchNavVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor for the AppsSearchNavVOImpl object.
     */
    public AppsSearchNavVOImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchNavVOImpl.java 120.1.12010000.2 2008/08/07 20:44:17 devuser1 ship $";
  /**
   * Evaluated once at class initialization, recording RCS_ID with VersionInfo before first use.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
}
