/*
 * Builds the attribute set for giving a connection back to the pool. The constructors store the
 * connection and, optionally, its manager; each setter stores one more attribute and returns this,
 * so calls can be chained.
 */
package oracle.apps.fnd.common.pool;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Attributes;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;

/**
 * The attributes with which a borrowed connection is given back to the pool.
 */
public class ConnectionAttributes extends Attributes
{
  public ConnectionAttributes(Connection pConn)
  {
    set(Const.CONNECTION, pConn);
  }

  public ConnectionAttributes(Object pConnectionManager, Connection pConn)
  {
    this(pConn);
    set(Const.CONNECTION_MANAGER, pConnectionManager);
  }

  public ConnectionAttributes setSessionId(String pSessionId)
  {
    set(Const.SESSION_ID, pSessionId);
    return this;
  }

  public ConnectionAttributes setDatabaseId(String pDatabaseId)
  {
    set(Const.DB_ID, pDatabaseId);
    return this;
  }

  public ConnectionAttributes setEnvironmentStore(EnvironmentStore pEnv)
  {
    set(Const.ENVIRONMENT_STORE, pEnv);
    return this;
  }

  /**
   * Stored under the literal key "LOG" rather than a Const key, so readers must look it up by that
   * string.
   */
  public ConnectionAttributes setLog(AppsLog pLog)
  {
    set("LOG", pLog);
    return this;
  }
}
