/*
 * Stand-in for the analytics server's JDBC driver, which is not served. It takes the server's
 * URLs, jdbc:oraclebi://host[:port]/[catalog=NAME;], and hands on to PostgreSQL on that host
 * (database xdo, or the catalog named), signing on with the USER and PASSWORD properties (or
 * user and password, as DriverManager.getConnection(url, user, password) passes them). The
 * server's logical SQL names a subject area after FROM; this stand-in answers it with the tables
 * that the select list qualifies ("table"."column"), joined on their common columns.
 */
package oracle.bi.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnaJdbcDriver implements Driver
{
  private static final String PREFIX = "jdbc:oraclebi://";
  private static final Pattern FROM = Pattern.compile("(?is)\\bFROM\\s+\"([^\"]+)\"(?!\\s*\\.)");
  private static final Pattern QUALIFIER = Pattern.compile("\"([^\"]+)\"\\s*\\.");

  static
  {
    try
    {
      DriverManager.registerDriver(new AnaJdbcDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(PREFIX);
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String rest = url.substring(PREFIX.length());
    String host = rest.split("[:/;]", 2)[0];
    String database = "xdo";
    Matcher m = Pattern.compile("catalog=([^;/]+)").matcher(rest);
    if (m.find())
      database = m.group(1);
    final Connection conn = DriverManager.getConnection("jdbc:postgresql://" + host + "/" + database,
        info.getProperty("USER", info.getProperty("user")),
        info.getProperty("PASSWORD", info.getProperty("password")));
    return (Connection) wrap(conn, Connection.class);
  }

  /**
   * Logical SQL to SQL: FROM "subject area" becomes the tables of the select list.
   */
  static String toPhysical(String sql)
  {
    Matcher from = FROM.matcher(sql);
    if (!from.find())
      return sql;
    Set<String> tables = new LinkedHashSet<String>();
    Matcher q = QUALIFIER.matcher(sql.substring(0, from.start()));
    while (q.find())
      tables.add(q.group(1));
    if (tables.isEmpty() || tables.contains(from.group(1)))
      return sql;
    StringBuilder join = new StringBuilder("FROM ");
    for (String t : tables)
      join.append(join.length() > 5 ? " NATURAL JOIN \"" : "\"").append(t).append("\"");
    return sql.substring(0, from.start()) + join + sql.substring(from.end());
  }

  private static Object wrap(final Object target, Class<?> type)
  {
    return Proxy.newProxyInstance(AnaJdbcDriver.class.getClassLoader(), new Class<?>[] { type },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
          if (args != null && args.length > 0 && args[0] instanceof String &&
              (method.getName().startsWith("prepare") || method.getName().startsWith("execute") ||
               method.getName().equals("nativeSQL") || method.getName().equals("addBatch")))
            args[0] = toPhysical((String) args[0]);
          try
          {
            Object result = method.invoke(target, args);
            if (result != null && method.getReturnType() == Statement.class)
              return wrap(result, Statement.class);
            return result;
          }
          catch (InvocationTargetException e)
          {
            throw e.getCause();
          }
        }
      });
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 1;
  }

  public int getMinorVersion()
  {
    return 0;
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
