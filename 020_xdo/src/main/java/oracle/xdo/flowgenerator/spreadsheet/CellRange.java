/*
 * Describes one rectangular block of spreadsheet cells that holds a single value, with its text,
 * spans and CellStyle, and applies region-edge borders to it. setCellBorder walks the block cell
 * by cell and turns each border on only where the cell touches the edge of the enclosing region.
 * It writes the style through the generator and marks the drawn edges in the caller's hBorders and
 * vBorders arrays. The count methods clamp reversed ranges to zero, and the static helpers measure
 * several ranges taken together.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.CellAttribute;

/**
 * spreadsheetでcellの範囲と、これらのcellをまとめて処理した方が良い情報を保持します。
 * CellRangeには、セル範囲に対して１個の値が入っていることだけを想定しています。
 */
public class CellRange {
  private int mStartCol;
  private int mStartRow;
  private int mEndCol;
  private int mEndRow;
  private CellStyle mStyle;
  private int mColSpan;
  private int mRowSpan;
  private String mText;

  /**
   * spreadsheet用のセル範囲らしき情報を保持します。
   */
  public CellRange(int startCol, int startRow, int endCol, int endRow,
                   CellStyle style, int colSpan, int rowSpan, String txt) {
    super();

    mStartCol = startCol;
    mStartRow = startRow;
    mEndCol = endCol;
    mEndRow = endRow;

    // The style is copied, so border edits change only this range's copy. A null style stays null
    // and makes setCellBorder do nothing.
    if (style != null)
      mStyle = new CellStyle(style);
    mColSpan = colSpan;
    mRowSpan = rowSpan;
    mText = txt;
  }

  public CellRange(CellRange copy) {
    super();

    mStartCol = copy.mStartCol;
    mStartRow = copy.mStartRow;
    mEndCol = copy.mEndCol;
    mEndRow = copy.mEndRow;

    // Unlike the main constructor, this one shares the original's CellStyle object, so border
    // changes made through either range show in both.
    mStyle = copy.mStyle;

    mColSpan = copy.mColSpan;
    mRowSpan = copy.mRowSpan;
    mText = copy.mText;
  }

  public int getStartCol() {
    return mStartCol;
  }

  public int getStartRow() {
    return mStartRow;
  }

  public int getEndCol() {
    return mEndCol;
  }

  public int getEndRow() {
    return mEndRow;
  }

  /** セルの範囲に含まれる行数を求めます。 */
  public int countRow() {
    // An end before the start gives 0 instead of a negative count. For example, rows 5 to 3 give
    // 0.
    int rowCnt = mEndRow - mStartRow + 1;
    if (rowCnt > 0)
      return rowCnt;
    else
      return 0;
  }

  /** セルの範囲に含まれる列数を求めます。 */
  public int countCol() {
    int colCnt = mEndCol - mStartCol + 1;
    if (colCnt > 0)
      return colCnt;
    else
      return 0;
  }

  /** セルの範囲に含まれるセルの数を求めます。 */
  public int countCell() {
    int colCnt = mEndCol - mStartCol + 1;
    int rowCnt = mEndRow - mStartRow + 1;
    if (colCnt > 0 && rowCnt > 0)
      return colCnt * rowCnt;
    else
      return 0;
  }

  public CellStyle getCellStyle() { return mStyle; }

  public void setCellBorder(SpreadsheetGenerator gen,
                            CellAttribute attr, XLSXWriter xw,
                            int startCol, int startRow, int endCol, int endRow,
                            byte[][] hBorders, byte[][] vBorders) {
    if (mStyle == null)
      return;

    // The region origin must not lie past this range's start, because the array indexes below
    // subtract startCol and startRow. Otherwise the method only logs and returns.
    if (startCol <= mStartCol &&
        startRow <= mStartRow) {
      /* Nothing to do */
    } else {
      Logger.log(this, "CellRange.setCellBorder: negatives row and col." +
                       " text=" + mText, Logger.EXCEPTION);
      return;
    }

    // Each span becomes the number of extra cells beyond the first. A span of 3 gives 2, and a
    // span of 1 or 0 gives 0.
    int colSpan = mColSpan > 1 ? mColSpan - 1 : 0;
    int rowSpan = mRowSpan > 1 ? mRowSpan - 1 : 0;

    // to TOP border, hBorders[][0]; to BOTTOM border, hBorders[][1].
    // to START border, vBorders[][0]; to END borders, vBorders[][1].
    for (int row = mStartRow; row <= mEndRow; row++) {
      for (int col = mStartCol; col <= mEndCol; col++) {
        // Example: the region covers columns 0 to 2 and row 0, and this range covers columns 1 to
        // 2 with a span of 2, so colSpan is 1. Top and bottom are set, and hBorders[1] and
        // hBorders[2] are marked. Left stays off because column 1 is not startCol. Right is on
        // because 1 + 1 equals endCol, which marks vBorders[0][1].
        if (row == startRow) {
          mStyle.setTopBorderStyle(
            SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
          mStyle.setTopBorderColor(attr.getTopBorderColor());
          for (int c = col; c <= col + colSpan; c++) {
            hBorders[c - startCol][0] = 1;
          }
        } else {
          mStyle.setTopBorderStyle(0);
          mStyle.setTopBorderColor(-1);
        }

        if (row + rowSpan == endRow) {
          mStyle.setBottomBorderStyle(
            SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
          mStyle.setBottomBorderColor(attr.getBottomBorderColor());
          for (int c = col; c <= col + colSpan; c++) {
            hBorders[c - startCol][1] = 1;
          }
        } else {
          mStyle.setBottomBorderStyle(0);
          mStyle.setBottomBorderColor(-1);
        }

        if (col == startCol) {
          mStyle.setLeftBorderStyle(
            SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
          mStyle.setLeftBorderColor(attr.getStartBorderColor());
          // The vertical marks cover the rows this cell spans, capped at endRow so the index stays
          // inside the region.
          int n = row + rowSpan;
          if (n > endRow)
            n = endRow;
          for (int r = row; r <= n; r++) {
            vBorders[r - startRow][0] = 1;
          }
        } else {
          mStyle.setLeftBorderStyle(0);
          mStyle.setLeftBorderColor(-1);
        }

        if (col + colSpan == endCol) {
          mStyle.setRightBorderStyle(
            SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
          mStyle.setRightBorderColor(attr.getEndBorderColor());
          int n = row + rowSpan;
          if (n > endRow)
            n = endRow;
          for (int r = row; r <= n; r++) {
            vBorders[r - startRow][1] = 1;
          }
        } else {
          mStyle.setRightBorderStyle(0);
          mStyle.setRightBorderColor(-1);
        }
        gen.filterSetCellStyle(col, row, mStyle);
        // Jumps past the columns the first, spanned cell already covers.
        col += colSpan;
        colSpan = 0;  // 2回目以降は、colspanの値を使わず、１としてloopさせます
      }
      row += rowSpan;
      rowSpan = 0;
    }
  }

  /* arr内に含まれるCellRangeで、全て同時に表示されるセルの行数を求めます。 */
  public static int calcCountRow(CellRange[] arr) {
    int startRow = 0;
    int endRow = -1;
    for (int i = 0; i < arr.length; i++) {
      CellRange obj = arr[i];
      if (i == 0) {
        startRow = obj.mStartRow;
        endRow = obj.mEndRow;
      } else {
        if (startRow > obj.mStartRow)
          startRow = obj.mStartRow;
        if (endRow < obj.mEndRow)
          endRow = obj.mEndRow;
      }
    }
    // Gives the distance from the smallest start row to the largest end row, plus one. An empty
    // array gives -1 - 0 + 1 = 0.
    return endRow - startRow + 1;
  }

  /* arr内に含まれるCellRangeで、全て同時に表示されるセルの列数を求めます。 */
  public static int calcCountCol(CellRange[] arr) {
    int startCol = 0;
    int endCol = -1;
    for (int i = 0; i < arr.length; i++) {
      CellRange obj = arr[i];
      if (i == 0) {
        startCol = obj.mStartCol;
        endCol = obj.mStartCol;
      } else {
        if (startCol > obj.mStartCol)
          startCol = obj.mStartCol;
        if (endCol < obj.mStartCol)
          endCol = obj.mStartCol;
      }
    }
    // An empty array gives 0, since endCol starts at -1.
    return endCol - startCol + 1;
  }

}
