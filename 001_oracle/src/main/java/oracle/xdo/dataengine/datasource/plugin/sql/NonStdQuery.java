package oracle.xdo.dataengine.datasource.plugin.sql;

/**
 * Recognises the non-standard forms of a SQL data set's query.
 */
public class NonStdQuery
{
  /**
   * The query parsed as a conditional ($if{..}$) query; isExists() tells whether it is one.
   */
  public static IfElseQuery isConditionalQuery(String query)
  {
    IfElseQuery q = new IfElseQuery();
    q.setQuery(query == null ? "" : query);
    q.parseQuery();
    return q;
  }
}
