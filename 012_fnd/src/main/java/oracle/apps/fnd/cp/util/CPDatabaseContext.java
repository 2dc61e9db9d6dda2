package oracle.apps.fnd.cp.util;

import java.sql.Connection;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ResourceStore;

/**
 * The database side of a concurrent processing context: its connection, environment, log and resources.
 */
public interface CPDatabaseContext
{
  public AppsLog getAppsLog();
  public EnvironmentStore getEnvStore();
  public Connection getJDBCConnection();
  public ResourceStore getResourceStore();
  public void releaseJDBCConnection();
}
