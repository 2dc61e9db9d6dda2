package oracle.apps.fnd.wf.common;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;

/**
 * Sets the logging of a workflow context's session: level, on or off, and module filter.
 */
public class PLSQLLogger
{
  public static void initLogger(WorkflowContext pContext, int pLevel, boolean pEnabled,
                                String pModule) throws SQLException
  {
    Log log = pContext.getLog();
    if( log instanceof AppsLog )
    {
      ((AppsLog)log).setEnabled(pEnabled);
    }
    log.setLevel(pLevel);
    log.setModule(pModule);
  }

  public static void setLevel(WorkflowContext pContext, int pLevel) throws SQLException
  {
    pContext.getLog().setLevel(pLevel);
  }
}
