package oracle.xdo.das.excel;

/**
 * The header row of an Excel table: one FieldInfo per column, and the columns it spans.
 */
public interface TableHeader
{
  /**
   * The first and last sheet column of a table.
   */
  public static class ColumnRange
  {
    public int mFirstCol;
    public int mLastCol;
  }

  public void insertFieldHeader(String title, FieldInfo.FieldType type, int col);

  public FieldInfo getHeader(int iCol);

  public FieldInfo[] getHeader();

  /**
   * The fields with the given titles, in that order; null where none matches.
   */
  public FieldInfo[] getHeader(String[] fields);

  public ColumnRange getColumnRange();
}
