package oracle.xdo.client.dataengine;

/**
 * One condition of a view link's where clause: "COLUMN = :Bind_ATTR AND": the column, the
 * condition, the attribute the bind names and the join to the next condition.
 */
public class Bind
{
  String columnName;
  String condition;
  String bindValue;
  String join;

  public String getColumnName()
  {
    return columnName;
  }

  public String getBindValue()
  {
    return bindValue;
  }
}
