package oracle.apps.fnd.wf.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Texts of the workflow resource table (WF_RESOURCES), such as the settings of the service
 * components.
 */
public class WorkflowResourceStore
{
  private static final String SQL =
    "SELECT text FROM wf_resources WHERE name = ? AND language = ?";

  /**
   * The text of a resource in a language, or null when there is none. The application is not part
   * of the key of the table.
   */
  public static String getResourceTextLang(Connection pConn, String pAppName, String pLang,
                                           String pName)
    throws SQLException
  {
    PreparedStatement stmt = pConn.prepareStatement(SQL);
    try
    {
      stmt.setString(1, pName);
      stmt.setString(2, pLang);
      ResultSet rs = stmt.executeQuery();
      try
      {
        return rs.next() ? rs.getString(1) : null;
      }
      finally
      {
        rs.close();
      }
    }
    finally
    {
      stmt.close();
    }
  }
}
