package oracle.xdo.excel.api;

/**
 * A rectangle of cells of one sheet of a workbook being written: sheet,
 * first and last row and column (0-based, both included).
 */
public class CellRange
{
  private int mSheetNo;
  private int mFirstRow;
  private int mLastRow;
  private int mFirstCol;
  private int mLastCol;

  public CellRange(int sheetNo, int firstRow, int lastRow, int firstCol, int lastCol)
  {
    mSheetNo = sheetNo;
    mFirstRow = firstRow;
    mLastRow = lastRow;
    mFirstCol = firstCol;
    mLastCol = lastCol;
  }

  public int getSheetNo()
  {
    return mSheetNo;
  }

  public int getFirstRowNo()
  {
    return mFirstRow;
  }

  public int getLastRowNo()
  {
    return mLastRow;
  }

  public int getFirstColNo()
  {
    return mFirstCol;
  }

  public int getLastColNo()
  {
    return mLastCol;
  }
}
