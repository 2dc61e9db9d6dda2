package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SBFunctionReturnVOImpl extends OAViewObjectImpl
{

    /**Binds the function id as the only where clause parameter and runs the query.
     */
    public void initQuery(oracle.jbo.domain.Number functionId)
    {
        // Clears every earlier binding first, so parameters left from a previous call cannot stay
        // bound beside the new function id.
        setWhereClauseParams(null);
        setWhereClauseParam(0, functionId);
        executeQuery();
    }

    
    /**This is the default constructor
     */
    public SBFunctionReturnVOImpl()
    {
    }

    public static final String RCS_ID = "$Header: SBFunctionReturnVOImpl.java 120.0 2005/05/07 08:45:33 builduser noship $";
    /**
     * Records the class version once, when the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
