/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.fnd;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.report.Report;

/** Facts of the applications for the tests: products, responsibilities and profiles. */
public class FNDUtility
{
  /** Prints the short name of each of the applications with those ids, or that it is not there. */
  public static void displayProductStatus(Report report, int[] applicationIds)
  {
    report.beginSection("Product Status");
    for (int id : applicationIds)
    {
      try
      {
        String name = queryOne(report, "SELECT application_short_name FROM fnd_application WHERE application_id = ?", id);
        report.println(id + ": " + (name == null ? "not installed" : name));
      }
      catch (SQLException e)
      {
        report.printException(e, "caught in 'FNDUtility.displayProductStatus'");
      }
    }
    report.endSection();
  }

  /** The key of the responsibility with that id, or null. */
  public static String getResponsibilityName(Report report, String responsibilityId)
  {
    try
    {
      return responsibilityId == null ? null : queryOne(report,
        "SELECT responsibility_key FROM fnd_responsibility WHERE responsibility_id = ?", Integer.parseInt(responsibilityId.trim()));
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /** The profile's value in the thread's applications context. */
  public static String getProfileValue(Report report, String name)
  {
    return Utils.getAppsContext().getProfileStore().getProfile(name);
  }

  private static String queryOne(Report report, String sql, int id) throws SQLException
  {
    PreparedStatement ps = report.getConnection().prepareStatement(sql);
    try
    {
      ps.setInt(1, id);
      ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
    finally
    {
      ps.close();
    }
  }
}
