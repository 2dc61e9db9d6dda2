/*
 * Reruns the function-return query for one function and overload, binding both ids as positional
 * parameters before it executes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FunctionReturnVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: FunctionReturnVOImpl.java 120.0 2005/05/07 08:41:11 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public FunctionReturnVOImpl()
    {
    }

    
    public void initQuery(oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number overloadId)
    {
        // Clears earlier bind values, so a value from a previous call cannot reach this query.
        setWhereClauseParams(null);
        setWhereClauseParam(0, functionId);
        // The order matters: the function id binds to the first placeholder (index 0) and the
        // overload id to the second (index 1).
        setWhereClauseParam(1, overloadId);
        
		executeQuery();
    }
}
