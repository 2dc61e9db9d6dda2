/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.jtf.regress.qatool.base.LovBase;

/** The responsibilities to choose from, by key; the value is the responsibility id. */
public class RespLovImpl extends LovBase implements QALovInterface
{
  public String[] getHeaders()
  {
    return new String[] { "Responsibility ID", "Responsibility Key" };
  }

  public String getDescription()
  {
    return "Please choose a responsibility from the list";
  }

  public String[][] getValues(Hashtable context, String filter) throws Exception
  {
    List<String[]> rows = new ArrayList<String[]>();
    PreparedStatement ps = getConnection(context).prepareStatement(
      "SELECT responsibility_id, responsibility_key FROM fnd_responsibility"
      + " WHERE responsibility_key LIKE ? ORDER BY responsibility_key");
    try
    {
      ps.setString(1, filter == null || filter.trim().length() == 0 ? "%" : "%" + filter + "%");
      ResultSet rs = ps.executeQuery();
      while (rs.next())
        rows.add(new String[] { rs.getString(1), rs.getString(2) });
    }
    finally
    {
      ps.close();
      cleanup();
    }
    return rows.toArray(new String[rows.size()][]);
  }

  public int getValueColumnIndex()
  {
    return 0;
  }
}
