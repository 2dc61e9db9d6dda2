package oracle.xdo.dataengine.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionSettings;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.OrderBy;

/**
 * SQL helpers of the data engine: bind styles, order by clauses, fetch sizes and session trace.
 */
public class SQLUtil
{
  /**
   * Rewrites the named binds ":NAME" of a query to the positional "?" of JDBC. Quoted text,
   * comments, "::" casts and ":=" assignments are left as they are.
   */
  public static String getJavaBinding(String sql)
  {
    if (sql == null)
      return null;
    StringBuffer out = new StringBuffer(sql.length());
    scanBinds(sql, out, null);
    return out.toString();
  }

  /**
   * The names of the named binds of a query, without the colon, in order, repeats included.
   */
  public static List<String> extractSQLBindVariables(String sql)
  {
    List<String> names = new ArrayList<String>();
    if (sql != null)
      scanBinds(sql, new StringBuffer(), names);
    return names;
  }

  private static void scanBinds(String sql, StringBuffer out, List<String> names)
  {
    int n = sql.length();
    for (int i = 0; i < n; i++)
    {
      char c = sql.charAt(i);
      if (c == '\'' || c == '"')
      {
        int end = sql.indexOf(c, i + 1);
        end = end < 0 ? n - 1 : end;
        out.append(sql, i, end + 1);
        i = end;
      }
      else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-')
      {
        int end = sql.indexOf('\n', i);
        end = end < 0 ? n - 1 : end;
        out.append(sql, i, end + 1);
        i = end;
      }
      else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*')
      {
        int end = sql.indexOf("*/", i + 2);
        end = end < 0 ? n - 1 : end + 1;
        out.append(sql, i, end + 1);
        i = end;
      }
      else if (c == ':' && i + 1 < n && sql.charAt(i + 1) == ':')
      {
        out.append("::");
        i++;
      }
      else if (c == ':' && i + 1 < n && isNameChar(sql.charAt(i + 1)))
      {
        int j = i + 1;
        while (j < n && (isNameChar(sql.charAt(j)) || sql.charAt(j) == '.'))
          j++;
        if (names != null)
          names.add(sql.substring(i + 1, j));
        out.append('?');
        i = j - 1;
      }
      else
        out.append(c);
    }
  }

  private static boolean isNameChar(char c)
  {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
  }

  /**
   * The order by list of a data source's sort columns, by field order, each followed by a comma:
   * "DEPTNO ASC,ENAME DESC,". "" when it has none.
   */
  public static String getOrderByColumns(DataSource ds)
  {
    if (!ds.isOrderByFlag())
      return "";
    List<OrderBy> cols = new ArrayList<OrderBy>(ds.getDsOrderBy());
    Collections.sort(cols, new Comparator<OrderBy>()
    {
      public int compare(OrderBy a, OrderBy b)
      {
        return a.getFieldOrder() - b.getFieldOrder();
      }
    });
    StringBuffer sb = new StringBuffer();
    for (OrderBy ob : cols)
      sb.append(ob.getColumnName()).append(ob.getSortType() == 2 ? " DESC" : " ASC").append(',');
    return sb.toString();
  }

  /**
   * Unique bind names for the values of a multi-value parameter: NAME_offset, NAME_offset+1, ...
   */
  public static String[] createBindNames(String name, int count, int offset)
  {
    String[] names = new String[count];
    for (int i = 0; i < count; i++)
      names[i] = name + "_" + (offset + i);
    return names;
  }

  /**
   * Rows fetched per round trip: about 5,000 values a fetch, from 10 to 1,000 rows.
   */
  public static int getDBFetchSize(int numColumns, int totalElements)
  {
    int cols = Math.max(1, Math.max(numColumns, totalElements));
    return Math.max(10, Math.min(1000, 5000 / cols));
  }

  public static void setTraceOn(Connection conn)
  {
    setTrace(conn, "ALTER SESSION SET SQL_TRACE = TRUE");
  }

  public static void setTraceOff(Connection conn)
  {
    setTrace(conn, "ALTER SESSION SET SQL_TRACE = FALSE");
  }

  /**
   * Session trace exists only on the Oracle driver; elsewhere it is logged as not available.
   */
  private static void setTrace(Connection conn, String sql)
  {
    if (conn == null)
      return;
    if (!ConnectionSettings.isOracleDriver(conn))
    {
      Logger.log("SQL session trace is not available on this database", Logger.EXCEPTION);
      return;
    }
    Statement st = null;
    try
    {
      st = conn.createStatement();
      st.execute(sql);
    }
    catch (SQLException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      try
      {
        if (st != null)
          st.close();
      }
      catch (SQLException e)
      {
      }
    }
  }

  /**
   * Logs the database, driver, URL and user of a connection.
   */
  public static void printConnectionDetails(Connection conn)
  {
    if (conn == null)
      return;
    try
    {
      DatabaseMetaData md = conn.getMetaData();
      Logger.log("Database: " + md.getDatabaseProductName() + " " + md.getDatabaseProductVersion()
                 + ", driver: " + md.getDriverName() + " " + md.getDriverVersion()
                 + ", url: " + md.getURL() + ", user: " + md.getUserName(), Logger.STATEMENT);
    }
    catch (SQLException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }
}
