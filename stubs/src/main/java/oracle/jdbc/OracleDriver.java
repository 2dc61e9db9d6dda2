/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.logging.Logger;

/**
 * Takes the thin URLs the code builds (jdbc:oracle:thin:@host:port:db, @host:port/db,
 * @//host:port/db) and connects to that database through the PostgreSQL driver; the connection
 * comes back as an OracleConnection.
 */
public class OracleDriver implements Driver
{
  private static final String PREFIX = "jdbc:oracle:thin:@";
  private static final Driver PG = new org.postgresql.Driver();
  /** The PostgreSQL URL and properties that each connection was opened with. */
  private static final Map<Connection, Object[]> OPENED = new WeakHashMap<Connection, Object[]>();

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The PostgreSQL URL for a thin URL, null for any other URL. */
  public static String toPostgresUrl(String url)
  {
    if (url == null || !url.startsWith(PREFIX))
      return null;
    String s = url.substring(PREFIX.length());
    if (s.startsWith("//"))
      s = s.substring(2);
    int colon = s.indexOf(':');
    if (colon < 0)
      return null;
    int sep = s.indexOf('/', colon);
    if (sep < 0)
      sep = s.indexOf(':', colon + 1);
    if (sep < 0)
      return null;
    return "jdbc:postgresql://" + s.substring(0, sep) + "/" + s.substring(sep + 1);
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    String pg = toPostgresUrl(url);
    if (pg == null)
      return null;
    // A failed statement leaves the transaction as it was, as the maker's database does, instead
    // of ending it: the driver keeps a savepoint before each statement.
    Properties p = new Properties();
    if (info != null)
      p.putAll(info);
    if (p.getProperty("autosave") == null)
      p.setProperty("autosave", "always");
    // Text bound where the statement wants a number (or a date) is converted by the server, as
    // the maker's database does, instead of being refused as character varying.
    if (p.getProperty("stringtype") == null)
      p.setProperty("stringtype", "unspecified");
    Connection c = PG.connect(pg, p);
    synchronized (OPENED)
    {
      OPENED.put(c, new Object[] { pg, p });
    }
    return JdbcBridge.wrap(c);
  }

  /** A new connection to the database and as the user of one that this driver opened, else null. */
  static Connection reconnect(Connection physical) throws SQLException
  {
    Object[] opened;
    synchronized (OPENED)
    {
      opened = OPENED.get(physical);
    }
    return opened == null ? null : PG.connect((String)opened[0], (Properties)opened[1]);
  }

  public boolean acceptsURL(String url)
  {
    return toPostgresUrl(url) != null;
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return PG.getMajorVersion();
  }

  public int getMinorVersion()
  {
    return PG.getMinorVersion();
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
