/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.sso.Utils;

/** Checks the database invalidation of cache components: the business events they listen to. */
public class CacheCompDBInvDiagnostics
{
  /** The id of the business event of that name, or "-1" when there is none. */
  public String getDBEventId(String eventName)
  {
    Connection conn = Utils.getAppsContext().getJDBCConnection();
    try
    {
      PreparedStatement ps = conn.prepareStatement("select guid from wf_events where name = ?");
      try
      {
        ps.setString(1, eventName);
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getString(1) : "-1";
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }
}
