/*
 * View object whose initQuery binds the given user value to where-clause parameter 0 and
 * re-executes the query.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfPartyVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSelfPartyVOImpl.java 120.0 2005/05/07 08:57:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

public void initQuery(String user)
    {
        // Clearing the parameters first drops any earlier bindings before the single user value is
        // set.
        setWhereClauseParams(null); //Always reset bind params to null first
        setWhereClauseParam(0,user);
        executeQuery();
    }

}
