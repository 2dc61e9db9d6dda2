package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplySchTypeVOImpl extends OAViewObjectImpl {

    //Revision Control Header
    public static final String RCS_ID =
        "$Header: ApplySchTypeVOImpl.java 120.0.12010000.1 2009/08/12 14:55:20 asmith noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public ApplySchTypeVOImpl() {
    }

    /**
     * Runs the schedule-type query with FNDCPSCHAPPLY bound at position 0. Params are cleared
     * first so no earlier binding stays on the query.
     */
    public void initQuery() {
        // Clear any existing where clause parameters
        setWhereClauseParams(null);

        // Restrict the schedule types to the FNDCPSCHAPPLY lookup.
        setWhereClauseParam(0, "FNDCPSCHAPPLY");

        // Execute the query
        executeQuery();

    }

}
