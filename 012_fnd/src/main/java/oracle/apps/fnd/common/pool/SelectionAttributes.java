package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Attributes;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;

/**
 * The attributes with which a connection is borrowed from the pool: the connection manager,
 * session, database, environment, log and error stack of the borrower.
 */
public class SelectionAttributes extends Attributes
{
  public SelectionAttributes()
  {
  }

  public SelectionAttributes(Object pConnectionManager)
  {
    set(Const.CONNECTION_MANAGER, pConnectionManager);
  }

  public SelectionAttributes setSessionId(String pSessionId)
  {
    set(Const.SESSION_ID, pSessionId);
    return this;
  }

  public SelectionAttributes setDatabaseId(String pDatabaseId)
  {
    set(Const.DB_ID, pDatabaseId);
    return this;
  }

  public SelectionAttributes setEnvironmentStore(EnvironmentStore pEnv)
  {
    set(Const.ENVIRONMENT_STORE, pEnv);
    return this;
  }

  public SelectionAttributes setLog(AppsLog pLog)
  {
    set("LOG", pLog);
    return this;
  }

  public SelectionAttributes setErrorStack(ErrorStack pErrorStack)
  {
    set(Const.ERROR_STACK, pErrorStack);
    return this;
  }
}
