/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.apps.jtf.regress.qatool.report.Report;

/** Facts of the database and query results, in the report. */
public class DBUtility
{
  /** The database's host and character set. */
  public static class DBInfo
  {
    private final String mHostName;
    private final String mCharacterSet;

    DBInfo(String hostName, String characterSet)
    {
      mHostName = hostName;
      mCharacterSet = characterSet;
    }

    public String getHostName()
    {
      return mHostName;
    }

    public String getCharacterSet()
    {
      return mCharacterSet;
    }
  }

  /** The database's node name (this machine's where it runs here) and its character set. */
  public static DBInfo getDBInfo(Report report) throws SQLException, UnknownHostException
  {
    PreparedStatement ps = report.getConnection().prepareStatement(
      "SELECT host(inet_server_addr()), pg_encoding_to_char(encoding)"
      + " FROM pg_database WHERE datname = current_database()");
    try
    {
      ResultSet rs = ps.executeQuery();
      rs.next();
      InetAddress a = rs.getString(1) == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(rs.getString(1));
      return new DBInfo((a.isLoopbackAddress() ? InetAddress.getLocalHost() : a).getHostName(), rs.getString(2));
    }
    finally
    {
      ps.close();
    }
  }

  /** Runs the query and prints its rows as a table under the title (with its column names). */
  public static void displaySQL(Report report, String title, String sql, boolean showHeaders) throws SQLException
  {
    PreparedStatement ps = report.getConnection().prepareStatement(sql);
    try
    {
      ResultSet rs = ps.executeQuery();
      ResultSetMetaData md = rs.getMetaData();
      report.println(title);
      if (showHeaders)
      {
        StringBuffer h = new StringBuffer();
        for (int i = 1; i <= md.getColumnCount(); i++)
          h.append(i > 1 ? " | " : "").append(md.getColumnLabel(i));
        report.println(h.toString());
      }
      while (rs.next())
      {
        StringBuffer row = new StringBuffer();
        for (int i = 1; i <= md.getColumnCount(); i++)
          row.append(i > 1 ? " | " : "").append(rs.getString(i));
        report.println(row.toString());
      }
    }
    finally
    {
      ps.close();
    }
  }
}
