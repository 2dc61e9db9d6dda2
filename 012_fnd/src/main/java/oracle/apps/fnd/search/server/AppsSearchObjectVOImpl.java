package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation class for AppsSearchObjectVO.
 */
public class AppsSearchObjectVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor for the AppsSearchObjectVOImpl object.
     */
    public AppsSearchObjectVOImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchObjectVOImpl.java 120.1.12010000.2 2008/08/07 20:44:40 devuser1 ship $";
  /**
   * Evaluated once at class initialization, so RCS_ID is recorded with VersionInfo before first
   * use.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
}
