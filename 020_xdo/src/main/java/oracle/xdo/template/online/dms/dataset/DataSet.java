package oracle.xdo.template.online.dms.dataset;

/**
 * A set of linked tables, one for each repeating group of the data, found by the group's path.
 */
public interface DataSet
{
  public Table getTable(String xpath);

  /**
   * The stored column of a field, given the field's full path.
   */
  public TableColumn getInternalTableColumn(String xpath);

  /**
   * Path from the table at contextPath to the field or table at xpath: entry 0 is the number of
   * levels to go up, each further entry the column to follow down; for a field the last entry is
   * its own column.
   */
  public int[] calculatePath(String contextPath, String xpath);

  public void commitData();

  public long getMem();
}
