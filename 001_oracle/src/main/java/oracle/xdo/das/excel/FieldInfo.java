package oracle.xdo.das.excel;

/**
 * A column of an Excel table: its header title, value type and column position in the table.
 */
public class FieldInfo
{
  /**
   * The kinds of cell values a column holds.
   */
  public enum FieldType
  {
    Text, Number, DateTime
  }

  public String mTitle;
  public FieldType mType;
  public int mCol;

  public FieldInfo(String title, FieldType type, int col)
  {
    mTitle = title;
    mType = type;
    mCol = col;
  }

  public FieldInfo(FieldInfo other)
  {
    this(other.mTitle, other.mType, other.mCol);
  }
}
