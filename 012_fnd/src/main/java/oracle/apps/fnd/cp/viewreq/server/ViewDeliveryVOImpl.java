/*
 * Runs the delivery query for a single request. The view object's SQL takes four binds in the
 * order request ID, appSeqName, request ID, appSeqName.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ViewDeliveryVOImpl extends OAViewObjectImpl {
    public static final String         RCS_ID = "$Header: ViewDeliveryVOImpl.java 120.0.12010000.3 2010/04/20 12:40:01 rmorgan noship $";
    public static final boolean        RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

    public void initQuery(String requestId, String appSeqName) {
        setWhereClauseParams(null);

        // With a null or empty requestId, the binds are cleared but no query runs, so the rows are
        // not refreshed. A non-numeric requestId throws NumberFormatException.
        if (requestId != null && !requestId.equals("")) {
           setWhereClauseParam(0,new Integer(requestId));
           setWhereClauseParam(1,appSeqName);
           setWhereClauseParam(2,new Integer(requestId));
           setWhereClauseParam(3,appSeqName);
           executeQuery();
        }
    }

}
