/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/** A connection with the extension calls; JdbcBridge.wrap gives one over any connection. */
public interface OracleConnection extends Connection
{
  /** Proxy session type: the proxied user is named in PROXY_USER_NAME. */
  int PROXYTYPE_USER_NAME = 1;
  String PROXY_USER_NAME = "PROXY_USER_NAME";
  String PROXY_PASSWORD = "PROXY_PASSWORD";
  /** What pingDatabase answers for a working database. */
  int DATABASE_OK = 0;

  /** Makes this session act as the user named in prop. */
  void openProxySession(int type, Properties prop) throws SQLException;

  Properties getProperties();

  /** The driver's own connection under this one. */
  Connection physicalConnectionWithin();

  /** Closes the connection; the attributes a pool would label it with are not kept here. */
  void close(Properties connAttr) throws SQLException;

  void setSessionTimeZone(String regionName) throws SQLException;

  /** DATABASE_OK when the database answers within the timeout (seconds), else -1. */
  int pingDatabase(int timeout) throws SQLException;
}
