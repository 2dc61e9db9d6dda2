package oracle.xdo.excel.xlsx.data;

/**
 * A defined name of a workbook and the range it refers to, such as "Sheet1!$A$1:$C$9".
 */
public class Name
{
  private final String mName;
  private final String mRange;

  public Name(String name, String range)
  {
    mName = name;
    mRange = range;
  }

  public String getName()
  {
    return mName;
  }

  public String getRange()
  {
    return mRange;
  }
}
