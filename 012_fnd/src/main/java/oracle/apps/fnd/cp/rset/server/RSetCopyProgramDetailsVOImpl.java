/*
 * Runs the view's query with one request id bound and sets SelectFlag to Y on the first row
 * returned. A null or empty id raises an OAException instead of querying.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetCopyProgramDetailsVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: RSetCopyProgramDetailsVOImpl.java 120.0 2008/01/15 08:05:19 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
                                                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public RSetCopyProgramDetailsVOImpl()
  {
      super();
  }

    public void initQuery(String requestId)
    {
       if(requestId != null && !"".equals(requestId)) {
          // Clears all earlier bind values before binding the id to slot 0, so no stale parameter
          // carries over. If no rows come back, first() returns null and no row is marked.
          setWhereClauseParams(null);
          setWhereClauseParam(0, requestId);
          executeQuery();
          
          oracle.jbo.Row row = first();
          if(row != null) {
             row.setAttribute("SelectFlag", "Y");
          }
       } else {
          throw new OAException("FND", "SSWA_RSET BOTH ARGS REQUIRED");    
       }
    }
}
