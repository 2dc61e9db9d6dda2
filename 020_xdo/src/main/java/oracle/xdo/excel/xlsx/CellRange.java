package oracle.xdo.excel.xlsx;

/**
 * Writes cell ranges in A1 form.
 */
public class CellRange
{
  /** Returns the absolute range, e.g. "$A$1:$C$9", of 0-based columns and rows. */
  public static String absRangeString(int startColNo, int startRowNo, int endColNo, int endRowNo)
  {
    return "$" + CellRef.convertColNoToString(startColNo) + "$" + (startRowNo + 1) + ":$"
      + CellRef.convertColNoToString(endColNo) + "$" + (endRowNo + 1);
  }
}
