package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation class for AppsSearchAllMasterVO.
 */
public class AppsSearchAllMasterVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor for the AppsSearchAllMasterVOImpl
     * object.
     */
    public AppsSearchAllMasterVOImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchAllMasterVOImpl.java 120.0.12010000.2 2008/08/09 04:47:18 devuser1 noship $";
  /**
   * Evaluated once at class initialization, recording RCS_ID with VersionInfo; otherwise the
   * framework's query behaviour is kept.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
    /**
     * Empty sample method.
     */
    public void sampleAppsSearchAllMasterVOImplExportable() {
    }

    /**
     * Empty sample method taking a String parameter.
     */
    public void sampleAppsSearchAllMasterVOImplExportable2(String testParam1) {
    }
}
