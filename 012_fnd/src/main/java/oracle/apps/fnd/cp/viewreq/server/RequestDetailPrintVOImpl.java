/*
 * Loads the first print action of one concurrent request. initPrintDetails filters on the request
 * id together with action type 1 and sequence 1.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestDetailPrintVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RequestDetailPrintVOImpl.java 120.0 2005/05/07 06:59:11 builder ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    public RequestDetailPrintVOImpl() {}


public void
initPrintDetails(String requestId)
{
	setWhereClause(null);
	setWhereClauseParams(null);
	// With a null or empty id, the filter and binds stay cleared and no query runs. A non-numeric
	// id makes the Integer constructor throw NumberFormatException.
	if ((requestId != null) && !(requestId.equals("")))
	{
            setWhereClause(" concurrent_request_id = :1 and action_type = 1 and sequence = 1");
            setWhereClauseParam(0,new Integer(requestId));
            executeQuery();
        }
}
}
