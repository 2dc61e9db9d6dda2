package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for RequestPhaseVO
 */
public class RequestPhaseVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor
     */
    public RequestPhaseVOImpl() {
    }

    /**
     * Contains business logic to initialize query.
     */
    public void initQuery() {
        // Earlier bind values are cleared so that only the literal below is bound.
        setWhereClauseParams((Object[]) null);
        // The literal CP_PHASE_CODE is the view's only bind value, at index 0.
        setWhereClauseParam(0, "CP_PHASE_CODE");        
        executeQuery();
    }

    public static final String RCS_ID =
        "$Header: RequestPhaseVOImpl.java 120.1 2008/01/15 09:22:55 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
}
