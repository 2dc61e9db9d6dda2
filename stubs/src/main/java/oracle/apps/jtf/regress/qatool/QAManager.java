/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.Architecture;

/** Runs tests as a user: it switches the thread's applications context to that user. */
public class QAManager
{
  /** Starts a session of the user in the thread's context, under the application's responsibility. */
  public static void switchUserContext(String userName, String appShortName, int respId) throws Exception
  {
    WebAppsContext ctx = (WebAppsContext)Architecture.createAppsContext();
    if (!ctx.createSession(userName))
      throw new InadequatePrivilegeException("No session can be started for " + userName);
    java.sql.PreparedStatement ps = ctx.getJDBCConnection().prepareStatement(
      "SELECT application_id FROM fnd_application WHERE application_short_name = ?");
    int appId = -1;
    try
    {
      ps.setString(1, appShortName);
      java.sql.ResultSet rs = ps.executeQuery();
      if (rs.next())
        appId = rs.getInt(1);
    }
    finally
    {
      ps.close();
    }
    if (!ctx.updateSessionContext(appId, respId, 0))
      throw new InadequatePrivilegeException(userName + " cannot use responsibility " + respId);
  }
}
