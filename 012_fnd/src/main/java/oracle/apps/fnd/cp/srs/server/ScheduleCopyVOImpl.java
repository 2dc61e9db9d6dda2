/*
 * Runs this view object's query for one schedule name. initQuery drops all earlier bindings, so
 * nothing from a previous call survives, then binds the name at where-clause position 0 and
 * executes.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ScheduleCopyVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID=
    "$Header: ScheduleCopyVOImpl.java 120.0.12010000.1 2009/08/12 17:35:17 devfour noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor
   */
    public ScheduleCopyVOImpl()
    {
    }

    public void initQuery(String scheduleName)
    {
      setWhereClauseParams(null);  // Always reset
      setWhereClauseParam(0, scheduleName);
      executeQuery();  // Executes the query
    }
}
