package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;

/**
 * The current restricted-mode warning, from the warnings table (FND_OAM_RESTRICTED_WARNINGS): the
 * latest enabled one, or null when there is none.
 */
public class OAMRestrictedModeUtil
{
  public static WarningInfo getWarningMessage(AppsContext pCtx) throws SQLException
  {
    Connection conn = pCtx.getJDBCConnection();
    PreparedStatement ps = conn.prepareStatement(
      "SELECT comments_text FROM fnd_oam_restricted_warnings WHERE enabled_flag = 'Y'"
      + " ORDER BY warning_id DESC");
    try
    {
      ResultSet rs = ps.executeQuery();
      try
      {
        return rs.next() ? new WarningInfo(rs.getString(1)) : null;
      }
      finally
      {
        rs.close();
      }
    }
    finally
    {
      ps.close();
    }
  }
}
