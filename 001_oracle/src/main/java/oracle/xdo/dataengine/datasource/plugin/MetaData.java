package oracle.xdo.dataengine.datasource.plugin;

/**
 * Column descriptions of a RowSet. Column indexes start at 1; types are java.sql.Types codes.
 */
public interface MetaData
{
  public int getColumnCount();

  public String getColumnName(int column);

  public int getColumnType(int column);

  public int getColumnType(String column);
}
