package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation class for AppsSearchResultVO.
 */
public class AppsSearchResultVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor for the AppsSearchResultVOImpl object.
     */
    public AppsSearchResultVOImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchResultVOImpl.java 120.2.12010000.5 2009/08/13 11:57:13 devuser1 ship $";
  /**
   * Evaluated once at class initialization, recording RCS_ID with VersionInfo; the sample methods
   * below do nothing.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
    /**
     * Empty sample method.
     */
    public void sampleAppsSearchResultVOImplExportable() {
    }

    /**
     * Empty sample method taking a String parameter.
     */
    public void sampleAppsSearchResultVOImplExportable2(String testParam1) {
    }
}
