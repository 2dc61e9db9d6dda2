package oracle.xdo.dataengine.queryparser;

/**
 * Splits one SELECT statement (no set operators) into its clauses, each kept with its keyword:
 * WITH, SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY, and a trailing clause (FOR UPDATE,
 * LIMIT, OFFSET, FETCH) that must stay last. Keywords count only outside quotes and brackets.
 * An index is the clause's position in the query, -1 when it is absent.
 */
public class SQLParser
{
  public String withClause = "";
  public String selectClause = "";
  public String fromClause = "";
  public String whereClause = "";
  public String groupClause = "";
  public String havingClause = "";
  public String orderClause = "";
  public String setVariableClause = "";
  public int withIndex = -1;
  public int selectIndex = -1;
  public int fromIndex = -1;
  public int whereIndex = -1;
  public int groupIndex = -1;
  public int havingIndex = -1;
  public int orderIndex = -1;
  public int setVarIndex = -1;

  private static final String[] KEYWORDS =
  { "WITH", "SELECT", "FROM", "WHERE", "GROUP BY", "HAVING", "ORDER BY", "FOR UPDATE", "LIMIT", "OFFSET", "FETCH" };

  public SQLParser(String query)
  {
    String q = query == null ? "" : query;
    int[] pos = new int[KEYWORDS.length];
    for (int k = 0; k < pos.length; k++)
      pos[k] = -1;
    String upper = q.toUpperCase();
    int depth = 0;
    boolean withSeen = false;
    for (int i = 0; i < q.length(); i++)
    {
      char c = q.charAt(i);
      if (c == '\'' || c == '"')
      {
        int end = q.indexOf(c, i + 1);
        i = end < 0 ? q.length() : end;
        continue;
      }
      if (c == '(')
        depth++;
      else if (c == ')')
        depth--;
      if (depth != 0 || (i > 0 && isWordChar(q.charAt(i - 1))))
        continue;
      for (int k = 0; k < KEYWORDS.length; k++)
      {
        if (pos[k] >= 0 || !matchesAt(upper, i, KEYWORDS[k]))
          continue;
        if (k == 0 && (withSeen || q.substring(0, i).trim().length() > 0))
          continue;
        if (k > 1 && pos[1] < 0)
          continue;
        pos[k] = i;
        withSeen = withSeen || k == 0;
        break;
      }
    }
    int tail = -1;
    for (int k = 7; k < KEYWORDS.length; k++)
      if (pos[k] >= 0 && (tail < 0 || pos[k] < tail))
        tail = pos[k];
    int[] starts = { pos[0], pos[1], pos[2], pos[3], pos[4], pos[5], pos[6], tail };
    String[] clauses = new String[starts.length];
    for (int k = 0; k < starts.length; k++)
    {
      if (starts[k] < 0)
      {
        clauses[k] = "";
        continue;
      }
      int end = q.length();
      for (int m = 0; m < starts.length; m++)
        if (starts[m] > starts[k] && starts[m] < end)
          end = starts[m];
      clauses[k] = q.substring(starts[k], end).trim();
    }
    withClause = clauses[0];
    selectClause = clauses[1];
    fromClause = clauses[2];
    whereClause = clauses[3];
    groupClause = clauses[4];
    havingClause = clauses[5];
    orderClause = clauses[6];
    setVariableClause = clauses[7];
    withIndex = starts[0];
    selectIndex = starts[1];
    fromIndex = starts[2];
    whereIndex = starts[3];
    groupIndex = starts[4];
    havingIndex = starts[5];
    orderIndex = starts[6];
    setVarIndex = starts[7];
  }

  private static boolean isWordChar(char c)
  {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '.' || c == ':';
  }

  private static boolean matchesAt(String upper, int i, String keyword)
  {
    String[] words = keyword.split(" ");
    int p = i;
    for (int w = 0; w < words.length; w++)
    {
      if (w > 0)
      {
        int s = p;
        while (p < upper.length() && Character.isWhitespace(upper.charAt(p)))
          p++;
        if (p == s)
          return false;
      }
      if (!upper.startsWith(words[w], p))
        return false;
      p += words[w].length();
    }
    return p >= upper.length() || !isWordChar(upper.charAt(p));
  }
}
