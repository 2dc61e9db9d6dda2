/*
 * Keeps a stack of nested rectangular cell regions, each paired with a CellAttribute that carries
 * its borders and background. Callers call pushBorder when entering a region and popBorder when
 * leaving it, in nesting order. updateCellStyle checks a cell span against the stack from
 * innermost outward. It adds a region's borders on the edges the cell shares with it, and the
 * region's background when the cell has no fill. It returns a modified copy of the style, or null
 * when nothing applies.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.util.ArrayList;

import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.flowgenerator.CellAttribute;

public class OverlapBorders
{
  /**
   * The last element is the innermost region. popBorder on an empty stack does nothing.
   */
  ArrayList<Borders>   mStack = new ArrayList<Borders>();

  public void pushBorder(int col, int row, int endCol, int endRow, CellAttribute cellAttr)
  {
    Borders brd    = new Borders(col, row, endCol, endRow, cellAttr);

    mStack.add(brd);
  }

  public void popBorder()
  {
    if (mStack.size() > 0)
    {
      mStack.remove(mStack.size() - 1);
    }
  }

  /**
   * Borders come only from the first region, innermost first, whose touchBorder changes anything;
   * outer regions are not consulted after that. Fill is considered only when the cell has pattern
   * 0 or foreground colour -1, and it comes from the innermost region that contains the whole
   * span. cStyle itself is never changed.
   */
  public CellStyle updateCellStyle(int col, int row, int endCol, int endRow, CellStyle cStyle)
  {
    Borders        brd;
    CellStyle      result = null;
    int            idx;

    for (idx = (mStack.size() - 1); idx >= 0; idx--)
    {
      brd = mStack.get(idx);
      result = brd.touchBorder(col, row, endCol, endRow, cStyle);
      if (result != null)
      {
        break;
      }
    }

    if ((cStyle.getFillPattern() == 0) || (cStyle.getForegroundFillColor() == -1))
    {
      int[]          fillPC = null;
      for (idx = (mStack.size() - 1); idx >= 0; idx--)
      {
        brd = mStack.get(idx);
        fillPC = brd.getFillPatternAndColor(col, row, endCol, endRow, cStyle);
        if (fillPC != null)
        {
          break;
        }
      }

      if (fillPC != null)
      {
        // When the border step already produced a copy, the fill is applied to that copy, so both
        // changes end up in one returned style.
        if (result == null)
        {
          result = new CellStyle(cStyle);
        }
        result.setFillPattern(fillPC[0]);
        result.setForegroundFillColor(fillPC[1]);
      }
    }
    return result;
  }

  public static class Borders
  {
    private int          mCol = -1;
    private int          mRow = -1;
    private int          mEndCol = -1;
    private int          mEndRow = -1;
    private CellAttribute mCellAttr;

    public Borders(int col, int row, int endCol, int endRow, CellAttribute cellAttr)
    {
      mCol = col;
      mRow = row;
      mEndCol = endCol;
      mEndRow = endRow;
      mCellAttr = cellAttr;
    }

    /**
     * Checks each side on its own. The left border applies when the cell starts at the region's
     * first column and the right border when the cell ends at its last column; rows work the same
     * way for top and bottom. A side is added only if the region sets it and the cell has style 0
     * there. For example, a region over columns 2 to 5 gives cell 2..2 a left border and cell 5..5
     * a right border. The copy of cStyle is made once, on the first change.
     */
    private CellStyle touchBorder(int col, int row, int endCol, int endRow, CellStyle cStyle)
    {
      CellStyle      result = null;

      if (mCol == col)
      {
        if ((mCellAttr.getStartBorderType() != 0) &&
            (cStyle.getLeftBorderStyle() == 0))
        {
          if (result == null)
          {
            result = new CellStyle(cStyle);
          }
          result.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(mCellAttr.getStartBorderType()));
          result.setLeftBorderColor(mCellAttr.getStartBorderColor());
        }
      }

      if (mEndCol == endCol)
      {
        if ((mCellAttr.getEndBorderType() != 0) &&
            (cStyle.getRightBorderStyle() == 0))
        {
          if (result == null)
          {
            result = new CellStyle(cStyle);
          }
          result.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(mCellAttr.getEndBorderType()));
          result.setRightBorderColor(mCellAttr.getEndBorderColor());
        }
      }

      if (mRow == row)
      {
        if ((mCellAttr.getTopBorderType() != 0) &&
            (cStyle.getTopBorderStyle() == 0))
        {
          if (result == null)
          {
            result = new CellStyle(cStyle);
          }
          result.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(mCellAttr.getTopBorderType()));
          result.setTopBorderColor(mCellAttr.getTopBorderColor());
        }
      }

      if (mEndRow == endRow)
      {
        if ((mCellAttr.getBottomBorderType() != 0) &&
            (cStyle.getBottomBorderStyle() == 0))
        {
          if (result == null)
          {
            result = new CellStyle(cStyle);
          }
          result.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(mCellAttr.getBottomBorderType()));
          result.setBottomBorderColor(mCellAttr.getBottomBorderColor());
        }
      }
      return result;
    }

    /**
     * Returns {1, background colour} when the region's background is not 16777215 and the cell
     * span lies wholly inside the region; otherwise it returns null.
     */
    public int[] getFillPatternAndColor(int col, int row, int endCol, int endRow, CellStyle cStyle)
    {
      int[]          result = null;
      int            bckColor = mCellAttr.getBackGroundColor();

      if ((bckColor != 16777215) && (mCol <= col) && (endCol <= mEndCol) &&
          (mRow <= row) && (endRow <= mEndRow))
      {
        result = new int[2];
        result[0] = 1;
        result[1] = bckColor;
      }
      return result;
    }
  }
}
