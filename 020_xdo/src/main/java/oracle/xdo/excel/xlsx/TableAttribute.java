package oracle.xdo.excel.xlsx;

/**
 * What a table of a worksheet covers: its cells (0-based, both ends
 * included, the first row holding the column names), the names of its
 * columns and its table style.
 */
public class TableAttribute
{
  public int mStartCol;
  public int mStartRow;
  public int mEndCol;
  public int mEndRow;
  /** The column names, one a column of the table. */
  public String[] mColumnNames;
  public String mStyleName = "TableStyleMedium9";
}
