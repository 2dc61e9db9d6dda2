/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.Connection;
import java.util.Properties;

public interface ConnectionPoolManager
{
  Connection getConnection(String poolKey, String url, Properties info, String user, String password);

  Connection getConnectionForInternalUse(String poolKey, String url, Properties info, String user, String password);

  void returnConnection(String poolKey, Connection connection, Properties info);

  void returnConnectionForInternalUse(String poolKey, Connection connection, Properties info);
}
