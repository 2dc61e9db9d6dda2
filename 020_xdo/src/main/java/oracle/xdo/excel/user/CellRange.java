package oracle.xdo.excel.user;

/**
 * A rectangle of cells of one sheet, from its first to its last column and
 * row (0-based, both included). As text it is "Sheet1!$A$1:$C$9".
 */
public class CellRange
{
  private Sheet mSheet;
  private CellRef mFirst;
  private CellRef mLast;

  public CellRange(Sheet sheet, int firstCol, int firstRow, int lastCol, int lastRow)
  {
    mSheet = sheet;
    mFirst = new CellRef(sheet, firstCol, firstRow);
    mLast = new CellRef(sheet, lastCol, lastRow);
  }

  public CellRange(CellRange r)
  {
    this(r.mSheet, r.getFirstColNo(), r.getFirstRowNo(), r.getLastColNo(), r.getLastRowNo());
    setAbsolute(r.mFirst.getAbsoluteCol(), r.mFirst.getAbsoluteRow(), r.mLast.getAbsoluteCol(), r.mLast.getAbsoluteRow());
  }

  /**
   * Parses a range such as "A1:C9", "$A$1:$C$9" or a single cell "B2".
   */
  public CellRange(String range, Sheet sheet)
  {
    mSheet = sheet;
    int sep = range.indexOf(':');
    if (sep < 0)
    {
      mFirst = new CellRef(range, sheet);
      mLast = new CellRef(range, sheet);
    }
    else
    {
      mFirst = new CellRef(range.substring(0, sep), sheet);
      mLast = new CellRef(range.substring(sep + 1), sheet);
    }
  }

  public Sheet getSheet()
  {
    return mSheet;
  }

  public void setSheet(Sheet sheet)
  {
    mSheet = sheet;
  }

  public int getFirstColNo()
  {
    return mFirst.getColNo();
  }

  public int getFirstRowNo()
  {
    return mFirst.getRowNo();
  }

  public int getLastColNo()
  {
    return mLast.getColNo();
  }

  public int getLastRowNo()
  {
    return mLast.getRowNo();
  }

  public void setAbsolute(boolean firstCol, boolean firstRow, boolean lastCol, boolean lastRow)
  {
    mFirst.setAbsolute(firstCol, firstRow);
    mLast.setAbsolute(lastCol, lastRow);
  }

  public String toString()
  {
    String s = mFirst.toString() + ":" + mLast.toString();
    if (mSheet != null)
      s = mSheet.getSheetName() + "!" + s;
    return s;
  }
}
