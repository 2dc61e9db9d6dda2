/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.MessageToken;
import oracle.jbo.Row;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Descriptive flexfield defaults and checks on a row whose attributes are the flexfield's columns
 * (ATTRIBUTE1 ... as the row's Attribute1 ...), from the segments of FND_DESCR_FLEX_COLUMN_USAGES.
 */
public class OAFlexUtils
{
  private static final String SEGMENTS =
    "SELECT u.application_column_name, u.form_left_prompt, u.required_flag, u.default_type, u.default_value"
    + " FROM fnd_descr_flex_column_usages u JOIN fnd_application a ON a.application_id = u.application_id"
    + " WHERE a.application_short_name = ? AND u.descriptive_flexfield_name = ? AND u.enabled_flag = 'Y'"
    + " ORDER BY u.column_seq_num";

  /** The enabled segments: column, prompt, required flag, default type and value. */
  public static List<String[]> segments(Row row, String appShortName, String flexName)
  {
    Connection c = ((DBTransactionImpl)((ViewObjectImpl)((ViewRowImpl)row).getViewObject()).getDBTransaction())
      .getConnection();
    List<String[]> r = new ArrayList<String[]>();
    try
    {
      PreparedStatement ps = c.prepareStatement(SEGMENTS);
      try
      {
        ps.setString(1, appShortName);
        ps.setString(2, flexName);
        ResultSet rs = ps.executeQuery();
        while (rs.next())
          r.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5) });
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
    return r;
  }

  /** Sets each empty segment that has a constant default (default type C) to that value. */
  public static void populateRowWithDFFDefaultValues(Row row, String appShortName, String flexName,
                                                     String contextValue, Object[] segmentValues, Object options)
  {
    for (String[] s : segments(row, appShortName, flexName))
      if ("C".equals(s[3]) && s[4] != null && row.getAttribute(s[0]) == null)
        row.setAttribute(s[0], s[4]);
  }

  /** Throws an error for the first required segment that the row leaves empty. */
  public static void validateRowWithDFFValues(Row row, String appShortName, String flexName, String contextValue,
                                              Object options)
  {
    for (String[] s : segments(row, appShortName, flexName))
    {
      Object v = row.getAttribute(s[0]);
      if ("Y".equals(s[2]) && (v == null || v.toString().length() == 0))
        throw new OAException("FND", "FLEX-VALUE MISSING", new MessageToken[] { new MessageToken("SEGMENT", s[1]) });
    }
  }
}
