package oracle.xdo.servlet.resources.mbase.impl.v1;

/**
 * The layout of one table of the metadata base: its name, key columns and other columns with
 * their type codes (2 boolean, 3 date, 4 number, 5 string). Column names are upper case.
 */
public class TableDefinition
{
  public final String name;
  public final String[] keyColumnNames;
  public final int[] keyColumnTypes;
  public final String[] columnNames;
  public final int[] columnTypes;

  public TableDefinition(String name, String[] keyColumnNames, int[] keyColumnTypes,
                         String[] columnNames, int[] columnTypes)
  {
    this.name = name;
    this.keyColumnNames = keyColumnNames;
    this.keyColumnTypes = keyColumnTypes;
    this.columnNames = columnNames;
    this.columnTypes = columnTypes;
  }

  public int getColumnCount()
  {
    return columnNames.length;
  }

  /**
   * Returns -1 when the table has no such (non-key) column.
   */
  public int getColumnIndex(String columnName)
  {
    return indexOf(columnNames, columnName);
  }

  /**
   * Returns -1 when the table has no such key column.
   */
  public int getKeyColumnIndex(String columnName)
  {
    return indexOf(keyColumnNames, columnName);
  }

  private static int indexOf(String[] names, String name)
  {
    for (int i = 0; i < names.length; i++)
    {
      if (names[i].equals(name))
        return i;
    }
    return -1;
  }
}
