package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetNotifyTableVOImpl extends OAViewObjectImpl
{
  public RSetNotifyTableVOImpl()
  {
  }

  /** Runs the query afresh, with no bind values left from an earlier run. */
  public void initQuery()
  {
    setWhereClauseParams(null);
    executeQuery();
  }
}
