package oracle.xdo.flowgenerator.spreadsheet;

import java.util.HashSet;

import oracle.xdo.common.log.Logger;

/**
 * Debugging aid: records the cell areas written to a sheet and logs an
 * area that overlaps one written before.
 */
public class CheckCells
{
  private HashSet<Long> mCells = new HashSet<Long>();

  public void addCell(int col, int row, int numCol, int numRow)
  {
    for (int r = row; r < row + numRow; r++)
      for (int c = col; c < col + numCol; c++)
        if (!mCells.add(Long.valueOf(((long)r << 20) | c)))
          Logger.log(this, "Cell (col " + c + ", row " + r + ") is written twice", Logger.STATEMENT);
  }

  public void clear()
  {
    mCells.clear();
  }
}
