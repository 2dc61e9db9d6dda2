/*
 * Loads the rows bound to the single fixed value FNDCPSEARCHTYPE. initQuery clears earlier binds,
 * sets that value at position zero and runs the query.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestAdvSearchTypeVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RequestAdvSearchTypeVOImpl.java 120.1 2008/01/15 09:20:14 devtwo noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    

public RequestAdvSearchTypeVOImpl() {}

public void
initQuery() 
{
  setWhereClauseParams(null);
  setWhereClauseParam(0,"FNDCPSEARCHTYPE");
  executeQuery();
} // end initQuery
}
