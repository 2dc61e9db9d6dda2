/*
 * Stand-in for the maker's CRM foundation library (resources, sessions, transactions and
 * utilities), which is not served: only the members that the project's files call.
 */
package oracle.apps.jtf.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.Architecture;

/** Facts about the installed applications. */
public class AppUtil
{
  /** The short name of the application with that id, or null. */
  public static String getAppShortName(int appId) throws Exception
  {
    PreparedStatement ps = ((WebAppsContext)Architecture.createAppsContext()).getJDBCConnection()
      .prepareStatement("SELECT application_short_name FROM fnd_application WHERE application_id = ?");
    try
    {
      ps.setInt(1, appId);
      ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
    finally
    {
      ps.close();
    }
  }
}
