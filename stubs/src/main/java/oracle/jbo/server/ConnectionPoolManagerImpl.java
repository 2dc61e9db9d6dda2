/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jbo.JboException;

/** Hands out a new connection of the URL for each request and closes it when it comes back. */
public class ConnectionPoolManagerImpl implements ConnectionPoolManager
{
  public Connection getConnection(String poolKey, String url, Properties info, String user, String password)
  {
    try
    {
      return user == null ? DriverManager.getConnection(url, info) : DriverManager.getConnection(url, user, password);
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  public Connection getConnectionForInternalUse(String poolKey, String url, Properties info, String user,
                                                String password)
  {
    return getConnection(poolKey, url, info, user, password);
  }

  public void returnConnection(String poolKey, Connection connection, Properties info)
  {
    try
    {
      connection.close();
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  public void returnConnectionForInternalUse(String poolKey, Connection connection, Properties info)
  {
    returnConnection(poolKey, connection, info);
  }
}
