package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for RequestSchDetailVO
 */
public class RequestSchDetailVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor
     */
    public RequestSchDetailVOImpl() {
    }

    /**
     * Contains business logic to initialize query.
     * @param pReqID Concurrent Request Id to query for
     */
    public void initQuery(String pReqID) {
        // Clears binds from any previous call, so the request id is the only parameter, at index
        // 0.
        setWhereClauseParams((Object[]) null);
        // The id is bound as the String passed in. It is not parsed or checked here.
        setWhereClauseParam(0, pReqID);
        executeQuery();
    }

    public static final String RCS_ID =
        "$Header: RequestSchDetailVOImpl.java 120.1.12010000.1 2009/08/04 15:39:16 klee noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
}
