/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc.pool;

import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.OracleConnection;

/**
 * The connection pool of the native client: here each connection is opened through the
 * PostgreSQL driver; the pool settings are kept.
 */
public class OracleOCIConnectionPool extends OracleDataSource
{
  public static final int PROXYTYPE_USER_NAME = OracleConnection.PROXYTYPE_USER_NAME;
  public static final String PROXY_USER_NAME = OracleConnection.PROXY_USER_NAME;
  public static final String PROXY_PASSWORD = OracleConnection.PROXY_PASSWORD;

  private Properties poolConfig;

  public OracleOCIConnectionPool() throws SQLException
  {
  }

  public void setPoolConfig(Properties poolConfig) throws SQLException
  {
    this.poolConfig = poolConfig;
  }

  /** A connection of the pool's user acting as the user named in prop. */
  public OracleConnection getProxyConnection(int type, Properties prop) throws SQLException
  {
    OracleConnection conn = (OracleConnection)getConnection();
    try
    {
      conn.openProxySession(type, prop);
    }
    catch (SQLException e)
    {
      conn.close();
      throw e;
    }
    return conn;
  }
}
