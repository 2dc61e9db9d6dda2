package oracle.xdo.dataengine;

/**
 * A column of a data set's result that no data element names; its values can still be referenced
 * by name, e.g. as a bind value of a child query.
 */
public class DataColumn
{
  public String columnName;
  public int dataType;
  public int columnIndex;
  public DataSource dstaSource;
  public String value;
  public String oldvalue;
}
