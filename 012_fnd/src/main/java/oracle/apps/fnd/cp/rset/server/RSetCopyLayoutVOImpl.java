/*
 * Binds four string keys as positional where-clause parameters of a layout view object and runs
 * the query at once, so its rows are ready when initQuery returns.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetCopyLayoutVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: RSetCopyLayoutVOImpl.java 120.0 2008/01/15 07:58:25 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * This is the default constructor (do not remove).
 */
  public RSetCopyLayoutVOImpl() {
  }

public void initQuery(String rsParentId, String requestSetId, String setApplicationId, String requestSetProgramId)
{
      // Clearing the parameter array first drops any bindings left from an earlier call before
      // positions 0 to 3 are set again.
      this.setWhereClauseParams(null);


    this.setWhereClauseParam(0, rsParentId);
    this.setWhereClauseParam(1, requestSetId);
    this.setWhereClauseParam(2, setApplicationId);
    this.setWhereClauseParam(3, requestSetProgramId);

    // Executing here means callers see rows for the new keys without running the query themselves.
    this.executeQuery(); 
}
}
