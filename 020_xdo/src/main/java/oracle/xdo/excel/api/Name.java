package oracle.xdo.excel.api;

/**
 * A defined name of a workbook being written: a name given to a range.
 */
public class Name
{
  private String mName;
  private CellRange mRange;

  public Name(String name, CellRange range)
  {
    mName = name;
    mRange = range;
  }

  public String getNameString()
  {
    return mName;
  }

  public CellRange getRange()
  {
    return mRange;
  }
}
