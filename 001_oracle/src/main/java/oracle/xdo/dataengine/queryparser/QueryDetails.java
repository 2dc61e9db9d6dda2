package oracle.xdo.dataengine.queryparser;

/**
 * One SELECT of a query, by clauses, with the set operator that follows it. Conditions, columns
 * and tables are appended to the clauses.
 */
public class QueryDetails
{
  public String _name;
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
  public int setVariableIndex = -1;
  public String queryString;
  public String setOperator;
  public QueryMetadata m_metadata;

  public QueryMetadata getMetadata()
  {
    return m_metadata;
  }

  /**
   * The statement of qd, clause by clause.
   */
  public String getQuery(QueryDetails qd)
  {
    StringBuffer sb = new StringBuffer();
    String[] parts = { qd.withClause, qd.selectClause, qd.fromClause, qd.whereClause, qd.groupClause,
                       qd.havingClause, qd.orderClause, qd.setVariableClause };
    for (String p : parts)
    {
      if (p != null && p.length() > 0)
      {
        if (sb.length() > 0)
          sb.append('\n');
        sb.append(p);
      }
    }
    return sb.toString();
  }

  public void appendWhereClause(String condition)
  {
    if (isEmpty(whereClause))
      whereClause = "WHERE " + condition;
    else
      whereClause = "WHERE (" + body(whereClause, 5) + ") AND (" + condition + ")";
  }

  /**
   * The columns go first, so rows come sorted by them before any order of the query.
   */
  public void appendOrderByClause(String columns)
  {
    if (isEmpty(orderClause))
      orderClause = "ORDER BY " + columns;
    else
      orderClause = "ORDER BY " + columns + ", " + body(orderClause.replaceFirst("(?i)^ORDER\\s+BY", "ORDER BY"), 8);
  }

  public void appendSelectColumns(String columns)
  {
    selectClause = selectClause + ", " + columns;
  }

  public void appendGroupClause(String columns)
  {
    if (isEmpty(groupClause))
      groupClause = "GROUP BY " + columns;
    else
      groupClause = groupClause + ", " + columns;
  }

  public void appendFromClause(String tables)
  {
    if (isEmpty(fromClause))
      fromClause = "FROM " + tables;
    else
      fromClause = fromClause + ", " + tables;
  }

  private static boolean isEmpty(String s)
  {
    return s == null || s.trim().length() == 0;
  }

  private static String body(String clause, int keywordLength)
  {
    return clause.trim().substring(keywordLength).trim();
  }
}
