/*
 * Runs a view object query whose first three where-clause bind parameters are always set to fixed
 * constant values before each collection query. The overridden executeQueryForCollection calls
 * initQuery and then hands control to OAViewObjectImpl.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation class for AppsSearchAllDetailVO.
 */
public class AppsSearchAllDetailVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor for the AppsSearchAllDetailVOImpl
     * object.
     */
    public AppsSearchAllDetailVOImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchAllDetailVOImpl.java 120.0.12010000.2 2008/08/09 04:45:23 devuser1 noship $";
  /**
   * Computed once when the class is initialized, by passing the RCS_ID header string to
   * VersionInfo.recordClassVersion.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
    
    public void initQuery()
    {
        setWhereClauseParam(0, "SYSADMIN");
        setWhereClauseParam(1, "FND_USR");
        setWhereClauseParam(2, "0");                     
    }        
    
    public void executeQueryForCollection(Object qc, Object[] params, int noUserParams)
    {
        // Runs before the superclass call so that positions 0 to 2 hold the fixed values whenever
        // the framework executes this query; the caller's arguments reach the superclass as given.
        initQuery();  
        super.executeQueryForCollection(qc, params, noUserParams);
    }    
    
    /**
     * Empty sample method.
     */
    public void sampleAppsSearchAllDetailVOImplExportable() {
    }

    /**
     * Empty sample method taking a String parameter.
     */
    public void sampleAppsSearchAllDetailVOImplExportable2(String testParam1) {
    }
}
