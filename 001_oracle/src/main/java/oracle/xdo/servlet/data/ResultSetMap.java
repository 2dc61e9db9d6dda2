package oracle.xdo.servlet.data;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The rows of a query result read into memory by column: each column's values as text, in row
 * order, found by name (as the driver gives it) or by index from 0.
 */
public class ResultSetMap
{
  private final String m_name;
  private final Vector<String> m_columnNames = new Vector<String>();
  private final List<String[]> m_columns = new ArrayList<String[]>();

  /**
   * Reads the remaining rows of the result; the result is not closed.
   */
  public ResultSetMap(ResultSet rs, String name) throws SQLException
  {
    m_name = name;
    ResultSetMetaData meta = rs.getMetaData();
    int count = meta.getColumnCount();
    List<List<String>> values = new ArrayList<List<String>>(count);
    for (int i = 1; i <= count; i++)
    {
      m_columnNames.add(meta.getColumnLabel(i));
      values.add(new ArrayList<String>());
    }
    while (rs.next())
    {
      for (int i = 1; i <= count; i++)
        values.get(i - 1).add(rs.getString(i));
    }
    for (List<String> column : values)
      m_columns.add(column.toArray(new String[column.size()]));
  }

  public String getName()
  {
    return m_name;
  }

  public int getColumnCount()
  {
    return m_columnNames.size();
  }

  public Vector getColumnNames()
  {
    return new Vector<String>(m_columnNames);
  }

  public String[] getColumn(int index)
  {
    return m_columns.get(index).clone();
  }

  /**
   * The column of that name, ignoring case; null when there is none.
   */
  public String[] getColumn(String name)
  {
    for (int i = 0; i < m_columnNames.size(); i++)
      if (m_columnNames.get(i).equalsIgnoreCase(name))
        return getColumn(i);
    return null;
  }
}
