/*
 * Runs the view object's query bound by position to an application short name and a program short
 * name. initQuery clears earlier binds, sets the two values at positions 0 and 1, and then
 * executes.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LayoutCriteriaVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: LayoutCriteriaVOImpl.java 120.0 2005/05/07 06:58:33 builder noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    
public LayoutCriteriaVOImpl() {}

public void
initQuery(String application_short_name,String program_short_name) 
{

    // Clearing first drops any binds left from an earlier call before the new pair is set.
    setWhereClauseParams(null);
    setWhereClauseParam(0,application_short_name);
    setWhereClauseParam(1,program_short_name);

    executeQuery();
} // end initQuery
}
