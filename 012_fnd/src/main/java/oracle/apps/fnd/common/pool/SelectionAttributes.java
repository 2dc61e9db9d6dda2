package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Attributes;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.security.ConnectionManager;

/**
 * The attributes with which a connection is borrowed from the pool: the connection manager,
 * session, database, environment, log and error stack of the borrower.
 */
public class SelectionAttributes extends Attributes
{
  public SelectionAttributes()
  {
  }

  /** A borrow for the connection manager: its database and environment, as a return takes them. */
  public SelectionAttributes(ConnectionManager pConnectionManager)
  {
    set(Const.CONNECTION_MANAGER, pConnectionManager);
    setDatabaseId(pConnectionManager.getDatabaseId());
    setEnvironmentStore(pConnectionManager.getEnvironmentStore());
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
