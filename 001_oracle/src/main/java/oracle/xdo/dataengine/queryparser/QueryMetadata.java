package oracle.xdo.dataengine.queryparser;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a select list: expression, alias, position and whether a link may use it.
 */
public class QueryMetadata
{
  /** Each entry: {name, alias, order, link allowed ("true"/"false")}. */
  public List<String[]> m_columns = new ArrayList<String[]>();

  /**
   * Reads the columns of a SELECT clause. The connection is not needed to read the clause.
   */
  public static QueryMetadata getMetadata(String selectClause, Connection conn)
  {
    QueryMetadata md = new QueryMetadata();
    String s = selectClause == null ? "" : selectClause.trim();
    s = s.replaceFirst("(?is)^SELECT\\s+(/\\*.*?\\*/\\s*)?", "");
    s = s.replaceFirst("(?i)^(DISTINCT|UNIQUE|ALL)\\s+", "");
    int depth = 0;
    int start = 0;
    for (int i = 0; i <= s.length(); i++)
    {
      char c = i < s.length() ? s.charAt(i) : ',';
      if (c == '\'' || c == '"')
      {
        int end = s.indexOf(c, i + 1);
        i = end < 0 ? s.length() - 1 : end;
        continue;
      }
      if (c == '(')
        depth++;
      else if (c == ')')
        depth--;
      else if (c == ',' && depth == 0)
      {
        String col = s.substring(start, Math.min(i, s.length())).trim();
        if (col.length() > 0)
          md.addColumn(col);
        start = i + 1;
      }
    }
    return md;
  }

  private void addColumn(String col)
  {
    String name = col;
    String alias = col;
    java.util.regex.Matcher m =
      java.util.regex.Pattern.compile("(?is)^(.*?)\\s+(?:AS\\s+)?(\"[^\"]+\"|[A-Za-z_][\\w$#]*)$").matcher(col);
    if (m.matches() && !m.group(1).trim().matches("(?s).*[.+\\-*/|]") && !m.group(2).equalsIgnoreCase("END"))
    {
      name = m.group(1).trim();
      alias = m.group(2);
    }
    else if (col.indexOf('.') > 0 && col.matches("[\\w$#.]+"))
      alias = col.substring(col.lastIndexOf('.') + 1);
    boolean link = name.matches("[\\w$#.]+");
    m_columns.add(new String[] { name, alias, String.valueOf(m_columns.size() + 1), String.valueOf(link) });
  }

  public List<String[]> getColumns()
  {
    return m_columns;
  }

  public String getColumnName(int i)
  {
    return m_columns.get(i)[0];
  }

  public String getColumnAlias(int i)
  {
    return m_columns.get(i)[1];
  }

  public int getColumnOrder(int i)
  {
    return Integer.parseInt(m_columns.get(i)[2]);
  }

  public boolean islinkAllowed(int i)
  {
    return Boolean.parseBoolean(m_columns.get(i)[3]);
  }

  public void disableLink(int i)
  {
    m_columns.get(i)[3] = "false";
  }

  /**
   * Takes the column names that the executed query reported.
   */
  public void setResultSetMetadata(String[] names)
  {
    m_columns = new ArrayList<String[]>();
    for (int i = 0; i < names.length; i++)
      m_columns.add(new String[] { names[i], names[i], String.valueOf(i + 1), "false" });
  }
}
