/*
 * Models one spreadsheet cell of a laid-out flow and writes its spans, style and borders to an
 * XLSX writer in two passes. render1 handles a leaf cell by setting its spans and style directly.
 * For a cell that holds a child table, render1 instead allocates per-column and per-row edge flag
 * arrays and pushes the cell's border on the generator's overlap stack. removeChildBorder marks
 * the edges a child table covers. The CellRange objects gathered through addCellRange receive the
 * same arrays when render2 calls applyCellBorderAndStyle, which styles the remaining edges and
 * background; render2 then clears the ranges and pops the border, so render1 must run before
 * render2 for each cell. readData and writeData serialize the attribute and the row-row count
 * after the base data.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.CellAttribute;

public class SSCell extends CellInfo implements LeafData, SSRenderable
{
  /**
   * Formatting source for style, borders and background; when null, getCellStyle yields a default
   * CellStyle and writeData emits a 0 flag instead.
   */
  private CellAttribute mAttr;
  /**
   * Row count of the enclosing SSRow, copied in transferFromParent; region end rows are computed
   * from the larger of this and the row span.
   */
  private int mRowRowCount = 1; // Set to row count by row.
  /**
   * Built lazily by getCellStyle and kept for later calls; transient, so it is rebuilt after
   * deserialization.
   */
  private transient CellStyle mCellStyle;
  /**
   * Ranges added through addCellRange; render2 passes them to applyCellBorderAndStyle and then
   * empties the list.
   */
  private transient ArrayList<CellRange> mCellRanges = new ArrayList<CellRange>(5);
  /**
   * One entry per column of the cell's region: [c][0] flags the top edge and [c][1] the bottom
   * edge; nonzero means that edge is already covered and must not be styled again. Allocated only
   * in render1's branch for cells with children.
   */
  private transient byte[][] hBorders;
  /**
   * One entry per row of the region: [r][0] flags the start (left) edge and [r][1] the end (right)
   * edge, with the same meaning as hBorders.
   */
  private transient byte[][] vBorders;

  public SSCell()
  {
  }

  /**
   * Row count starts at 0, so calcActualRowCount returns 0 and transferFromParent's check
   * getRowCount() <= 1 holds until a later call changes it.
   */
  public SSCell(CellAttribute attr)
  {
    mAttr = attr;
    setRowCount(0);
  }

  /**
   * Get the cached or created ssCellStyle.
   */
  public CellStyle getCellStyle()
  {
    // Created on first call only; the cached instance is returned afterwards even if the attribute
    // is replaced by readData.
    if (mCellStyle == null)
    {
      if (mAttr != null)
        mCellStyle = SpreadsheetGenerator.getCellStyle(mAttr, true);
      else
        mCellStyle = new CellStyle();
    }

    return mCellStyle;
  }

  public int getDataType()
  {
    return 8;
  }

  @Override
  public int calcNextSiblingRow()
  {
    return getRow(); // Always the same as parent.
  }

  @Override
  public void transferFromParent(CellInfo parent)
  {
    // Only an SSRow parent spanning more than one row changes anything. Example: a row of 3 rows
    // and a cell with row count 1 and row span 1 gives mRowRowCount 3 and row span 3.
    if (parent instanceof SSRow)
    {
      SSRow row = (SSRow)parent;

      // For span clipping.
      if (row.getRowCount() > 1)
      {
        setRowRowCount(row.getRowCount());

        // A cell in a row deals with only one row can
        // have non-zero span.
        if ((getRowCount() <= 1) && (getRowSpan() < row.getRowCount()))
          setRowSpan(row.getRowCount());
      }
    }
  }

  /**
   * Update information in the cell info. It will be called when
   * rc size is confirmed after layout.
   */
  @Override
  public void updateInfo()
  {
    // Widens a cell that already spans columns to its full column count; for example span 2 with
    // count 4 becomes span 4, while a span of 1 or less is left as is.
    if ((getColSpan() > 1) &&
        (getColCount() > getColSpan()))
      setColSpan(getColCount());
  }

  public CellAttribute getAttribute()
  {
    return mAttr;
  }

  protected int getRowRowCount()
  {
    return mRowRowCount;
  }

  protected void setRowRowCount(int rowRowCount)
  {
    // The layout node is marked dirty only on an actual change, so setting the same value again
    // does not force another layout.
    if (mLNode != null && mRowRowCount != rowRowCount)
      mLNode.setDirty(); // Somebody changes row count. Layout again.

    mRowRowCount = rowRowCount;
  }

  // Calculate the most-likely, not required, rowCount that's used by
  // user. It uses the information about colSpan, rowSpan in a cell,
  // which is assumed to be set by Layout engine.
  protected int calcActualRowCount()
  {
    // With row span above 1, returns the rows beyond the span plus one. Example: row count 5, span
    // 2 gives 3, so 4; row count 3, span 2 gives 1, so 1. With span 1 or less the row count is
    // returned unchanged.
    if (getRowSpan() > 1)
    {
      int count = (getRowCount() - getRowSpan());

      if (count > 1)
        return count + 1;
      else
        return 1;
    }
    else
      return getRowCount();
  }

  public boolean render1(SpreadsheetGenerator gen,
                         SSCell cell, LeafData parent, XLSXWriter writer)
  {
        
    // Leaf cell: spans and style are written here and nothing is left for render2 except the
    // border pop.
    if (getNode().getChildCount() <= 0) // no child
    {
      // Rows are shifted by the generator's first row, while columns are used as they are.
      int startRow = getRow() + gen.getFirstRow();
      int startCol = getCol();
      CellStyle s = getCellStyle();

      // A negative position skips spans and style, but the border push below still runs so that
      // render2's pop stays paired with it.
      if (getCol() >= 0 && getRow() >= 0) // safety guard for negative row/col
      {
        // When both spans are unset, or either span differs from its count, the region comes from
        // the column count and the larger of mRowRowCount and row span. Example: col 2, colCount
        // 3, startRow 5, mRowRowCount 2, rowSpan 1 gives endCol 4, endRow 6, a 3 by 2 region.
        if ((getColSpan() < 1 && getRowSpan() < 1) ||
            getColSpan() != getColCount() || getRowSpan() != getRowCount())
        {
          int endCol = startCol + getColCount() - 1;
          int endRow = startRow + Math.max(mRowRowCount, getRowSpan()) - 1;

          int numCol = endCol - startCol + 1;
          int numRow = endRow - startRow + 1;

          writer.setCellSpans(startCol, startRow,
                              numCol, numRow);

          if (gen.isDebugMode())
          {
            gen.getCheckCell().addCell(startCol, startRow,
                                       numCol, numRow);
          }

          gen.filterSetCellStyle(startCol, startRow,
                                 endCol, endRow, s);
        }
        else
        {
          // Spans match the counts here, so they are written as they are and the styled region
          // covers exactly the span.
          writer.setCellSpans(startCol, startRow,
                              getColSpan(), getRowSpan()); // set colspan

          if (gen.isDebugMode())
          {
            gen.getCheckCell().addCell(startCol, startRow,
                                       getColSpan(), getRowSpan());
          }

          gen.filterSetCellStyle(startCol, startRow,
                                 startCol + getColSpan() - 1,
                                 startRow + getRowSpan() - 1, s);
        }
      }

      // Only the top-left cell is pushed, whatever the span of the region.
      gen.getOverlapBorders().pushBorder(startCol, startRow,
                                         startCol, startRow,
                                         getAttribute());
    }
    else
    {
      // Cell with a child table: only the flag arrays and the border push are set up here; borders
      // are written later in render2.
      int startRow = getRow() + gen.getFirstRow();
      int startCol = getCol();

      // Don't try to render contents of table.
      // But allocate the border array.
      int endCol = startCol + getColCount() - 1;
      int endRow = startRow + Math.max(mRowRowCount, getRowSpan()) - 1;

      int numCol = endCol - startCol + 1;
      int numRow = endRow - startRow + 1;

      // Arrays start all zero, meaning no edge is covered yet; their sizes fix the index ranges
      // used by removeChildBorder and applyCellBorderAndStyle.
      hBorders = new byte[numCol][2];
      vBorders = new byte[numRow][2];

      // The whole region is pushed, unlike the one-cell push of the leaf branch.
      gen.getOverlapBorders().pushBorder(startCol, startRow, endCol, endRow,
                                         getAttribute());
    }

    return false;
  }

  // Apply border to child table's subcells.
  public boolean render2(SpreadsheetGenerator gen,
                         SSCell cell, LeafData parent, XLSXWriter writer)
  {
    // Only cells holding a child table are styled here; the list clearing and the border pop at
    // the end run for every cell to pair with render1.
    if (getNode().getChildCount() > 0) // This means cell contains table.
    {
      // If the cell has only one range, meaning the cell's borders
      // are not cut, the cell uses its own border. It doesn't need
      // to set border again.

      if ((getColCount() == 1 || getColCount() == getColSpan()) &&
          (getRowCount() == 1 || getRowCount() == getRowSpan()) &&
          mCellRanges.size() <= 1)
      {
        // Region is one cell or exactly its span and has at most one range, so only its top-left
        // cell needs the cell's own style.
        int startRow = getRow() + gen.getFirstRow();
        int startCol = getCol();

        if (startRow >= 0) // safety guard for negative row/col
        {
          // Style is applied only if none of the top-left edge flags were set by a child table or
          // by earlier styling.
          CellStyle s = getCellStyle();

          // If the child table set the style, don't set it again for border.
          if (vBorders[0][0] == 0 && vBorders[0][1] == 0 &&
              hBorders[0][0] == 0 && hBorders[0][1] == 0)
            gen.filterSetCellStyle(startCol, startRow, startCol, startRow, s);
        }

        // mCellRanges can have zero or one CellRange here.
      }
      else // Cant handle children border individually.
      {
        // A zero column or row count would give an empty region, so nothing is applied.
        if (getColCount() > 0 && getRowCount() > 0)
        {
          int startRow = getRow() + gen.getFirstRow();
          int startCol = getCol();
          int endCol = startCol + getColCount() - 1;
          // Same end-row formula as render1, so the region matches the sizes of the arrays
          // allocated there.
          int endRow = startRow + Math.max(mRowRowCount, getRowSpan()) - 1;

          CellAttribute attr = getAttribute();

          applyCellBorderAndStyle(gen, mCellRanges, attr, writer,
                                  startCol, startRow,
                                  endCol, endRow,
                                  getColSpan(), getRowSpan());
        }
      }
    }

    // Emptied so that ranges gathered for this pass are not applied again on a later pass.
    mCellRanges.clear();

    gen.getOverlapBorders().popBorder();

    return false;
  }

  /**
   * For array entry idx, copies each edge's type and color from attr only when its flag is zero; a
   * set flag writes style 0 and color -1 for that edge instead.
   */
  private void borderAttrToCellStyle(CellAttribute attr, CellStyle cstyle, int idx,
                                     byte[][] hBorders, byte[][] vBorders)
  {
    if (vBorders[idx][0] == 0)
    {
      cstyle.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
      cstyle.setLeftBorderColor(attr.getStartBorderColor());
    }
    else
    {
      cstyle.setLeftBorderStyle(0);
      cstyle.setLeftBorderColor(-1);
    }

    if (vBorders[idx][1] == 0)
    {
      cstyle.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
      cstyle.setRightBorderColor(attr.getEndBorderColor());
    }
    else
    {
      cstyle.setRightBorderStyle(0);
      cstyle.setRightBorderColor(-1);
    }

    if (hBorders[idx][0] == 0)
    {
      cstyle.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
      cstyle.setTopBorderColor(attr.getTopBorderColor());
    }
    else
    {
      cstyle.setTopBorderStyle(0);
      cstyle.setTopBorderColor(-1);
    }

    if (hBorders[idx][1] == 0)
    {
      cstyle.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
      cstyle.setBottomBorderColor(attr.getBottomBorderColor());
    }
    else
    {
      cstyle.setBottomBorderStyle(0);
      cstyle.setBottomBorderColor(-1);
    }
  }

  protected void applyCellBorderAndStyle(SpreadsheetGenerator gen,
                                         ArrayList<CellRange> cellRanges,
                                         CellAttribute attr, XLSXWriter xw,
                                         int startCol, int startRow,
                                         int endCol, int endRow,
                                         int inColSpan, int inRowSpan)
  {
    // Negative rows are logged and the whole method is skipped, leaving the flags unchanged.
    if (startRow < 0 || endRow < 0) // safety check
    {
      Logger.log(this, "applyCellBorderAndStyle: Negative startRow=" + startRow +
                 ", endRow=" + endRow + ".", Logger.EXCEPTION);

      return;
    }

    // Returns only when both width and height are zero or negative; a region empty in one
    // direction still goes on.
    if (endRow - startRow + 1 <= 0 && endCol - startCol + 1 <= 0)
      return;

    // Cell ranges were applied before. We need to apply the
    // border only particularly abutting to this cell.
    for (CellRange cr: cellRanges)
    {
      // Ranges are applied first and receive the flag arrays, so the steps below see whatever
      // edges the ranges mark.
      cr.setCellBorder(gen, attr, xw, startCol, startRow,
                       endCol, endRow, hBorders, vBorders);
    }

    // A span becomes the count of extra cells beyond the first; span 3 gives 2, while a span of 1
    // or less gives 0.
    int colSpan = (inColSpan > 1) ? (inColSpan - 1) : 0;
    int rowSpan = (inRowSpan > 1) ? (inRowSpan - 1) : 0;

    // For single cell
    if (endRow == startRow + rowSpan &&
        endCol == startCol + colSpan)
    {
      // The region fits in the span, so it is one merged cell: the full style goes on its top-left
      // cell once, and all four top-left flags are then set.
      if (attr.getTopBorderType() != 0 ||
          attr.getBottomBorderType() != 0 ||
          attr.getStartBorderType() != 0 ||
          attr.getEndBorderType() != 0)
      {
        if (hBorders[0][0] == 0 && hBorders[0][1] == 0 &&
            vBorders[0][0] == 0 && vBorders[0][1] == 0)
        {
          CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, true);
          xw.setCellStyle(startCol, startRow, cstyle);

          hBorders[0][0] = 1;
          hBorders[0][1] = 1;
          vBorders[0][0] = 1;
          vBorders[0][1] = 1;
        }
      }
    }
    else
    if ((endRow == startRow + rowSpan) &&
        (attr.getTopBorderType() != 0 ||
         attr.getBottomBorderType() != 0 ||
         attr.getStartBorderType() != 0 ||
         attr.getEndBorderType() != 0))
    {
      // One span tall but wider: top and bottom borders go on each middle column. Example:
      // startCol 2, colSpan 1, endCol 6 styles columns 4 and 5. The same cstyle is then changed in
      // place, so the left border is added before the start cell and cleared again before the end
      // cell.
      CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
      cstyle.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
      cstyle.setTopBorderColor(attr.getTopBorderColor());
      cstyle.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
      cstyle.setBottomBorderColor(attr.getBottomBorderColor());

      for (int c = (startCol + colSpan + 1); c <= endCol - 1; c++)
      {
        if (hBorders[c - startCol][0] == 0 || hBorders[c - startCol][1] == 0)
        {
          xw.setCellStyle(c, startRow, cstyle);
          hBorders[c - startCol][0] = 1;
          hBorders[c - startCol][1] = 1;
        }
      }

      if (hBorders[0][0] == 0 || hBorders[0][1] == 0 ||
          vBorders[0][0] == 0)
      {
        cstyle.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
        cstyle.setLeftBorderColor(attr.getStartBorderColor());

        xw.setCellStyle(startCol, startRow, cstyle);

        hBorders[0][0] = 1;
        hBorders[0][1] = 1;
        vBorders[0][0] = 1;
      }

      if (hBorders[endCol - startCol][0] == 0 || hBorders[endCol - startCol][1] == 0 ||
          vBorders[0][1] == 0)
      {
        // cstyle still carries the left border from the start cell, so it is reset before styling
        // the end column.
        cstyle.setLeftBorderStyle(0);
        cstyle.setLeftBorderColor(-1);
        cstyle.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
        cstyle.setRightBorderColor(attr.getEndBorderColor());
        xw.setCellStyle(endCol, startRow, cstyle);

        hBorders[endCol - startCol][0] = 1;
        hBorders[endCol - startCol][1] = 1;
        vBorders[0][1] = 1;
      }
    }
    else
    if ((endCol == startCol + colSpan) &&
        (attr.getStartBorderType() != 0 ||
         attr.getEndBorderType() != 0))
    {
      // One span wide but taller: start and end borders go on each middle row, then the same
      // cstyle gains the top border for the first row and swaps it for the bottom border on the
      // last row.
      CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
      cstyle.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
      cstyle.setLeftBorderColor(attr.getStartBorderColor());
      cstyle.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
      cstyle.setRightBorderColor(attr.getEndBorderColor());

      for (int r = (startRow + rowSpan + 1); r <= endRow - 1; r++)
      {
        if (vBorders[r - startRow][0] == 0 || vBorders[r - startRow][1] == 0)
        {
          xw.setCellStyle(startCol, r, cstyle);

          vBorders[r - startRow][0] = 1;
          vBorders[r - startRow][1] = 1;
        }
      }

      if (vBorders[0][0] == 0 || vBorders[0][1] == 0 ||
          hBorders[0][0] == 0)
      {
        cstyle.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
        cstyle.setTopBorderColor(attr.getTopBorderColor());
        xw.setCellStyle(startCol, startRow, cstyle);

        vBorders[0][0] = 1;
        vBorders[0][1] = 1;
        hBorders[0][0] = 1;
      }

      if (vBorders[endRow - startRow][0] == 0 || vBorders[endRow - startRow][1] == 0 ||
          hBorders[0][1] == 0)
      {
        // The top border set for the first row is cleared so the last row gets only the bottom
        // edge.
        cstyle.setTopBorderStyle(0);
        cstyle.setTopBorderColor(-1);
        cstyle.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
        cstyle.setBottomBorderColor(attr.getBottomBorderColor());

        xw.setCellStyle(startCol, endRow, cstyle);

        vBorders[endRow - startRow][0] = 1;
        vBorders[endRow - startRow][1] = 1;
        hBorders[0][1] = 1;
      }
    }
    else
    {
      // General multi-row, multi-column region: each edge is drawn on middle cells whose flag is
      // still zero, and each corner is then styled with both of its edges and flagged.
      if (attr.getTopBorderType() != 0)
      {
        CellStyle cstyle = null;

        cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
        cstyle.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
        cstyle.setTopBorderColor(attr.getTopBorderColor());

        for (int c = (startCol + colSpan + 1); c <= endCol - 1; c++)
        {
          if (hBorders[c - startCol][0] == 0)
          {
            xw.setCellStyle(c, startRow, cstyle);

            hBorders[c - startCol][0] = 1;
          }
        }
      }

      if (attr.getBottomBorderType() != 0)
      {
        CellStyle botStyle = null;

        botStyle = SpreadsheetGenerator.getCellStyle(attr, false);
        botStyle.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
        botStyle.setBottomBorderColor(attr.getBottomBorderColor());

        for (int c = (startCol + colSpan + 1); c <= endCol - 1; c++)
        {
          if (hBorders[c - startCol][1] == 0)
          {
            xw.setCellStyle(c, endRow, botStyle);

            hBorders[c - startCol][1] = 1;
          }
        }
      }

      if (attr.getStartBorderType() != 0)
      {
        CellStyle cstyle = null;

        cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
        cstyle.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
        cstyle.setLeftBorderColor(attr.getStartBorderColor());

        // Start and end col is also used for cells in other direction.

        for (int r = (startRow + rowSpan + 1); r <= endRow - 1; r++)
        {
          if (vBorders[r - startRow][0] == 0)
          {
            xw.setCellStyle(startCol, r, cstyle);

            vBorders[r - startRow][0] = 1;
          }
        }
      }

      if (attr.getEndBorderType() != 0)
      {
        CellStyle endStyle = null;

        endStyle = SpreadsheetGenerator.getCellStyle(attr, false);
        endStyle.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
        endStyle.setRightBorderColor(attr.getEndBorderColor());

        for (int r = (startRow + rowSpan + 1); r <= endRow - 1; r++)
        {
          if (vBorders[r - startRow][1] == 0)
          {
            xw.setCellStyle(endCol, r, endStyle);

            vBorders[r - startRow][1] = 1;
          }
        }
      }

      // Top-left corner: styled when either of its flags is clear and the top or start border type
      // is set; both edges are written into the one style.
      if ((vBorders[0][0] == 0 || hBorders[0][0] == 0) &&
          (attr.getTopBorderType() != 0 ||
           attr.getStartBorderType() != 0))
      {
        CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
        cstyle.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
        cstyle.setTopBorderColor(attr.getTopBorderColor());
        cstyle.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
        cstyle.setLeftBorderColor(attr.getStartBorderColor());

        xw.setCellStyle(startCol, startRow, cstyle);

        vBorders[0][0] = 1;
        hBorders[0][0] = 1;
      }

      if ((vBorders[0][1] == 0 || hBorders[endCol - startCol][0] == 0) &&
          (attr.getTopBorderType() != 0 ||
           attr.getEndBorderType() != 0))
      {
        CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
        cstyle.setTopBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getTopBorderType()));
        cstyle.setTopBorderColor(attr.getTopBorderColor());
        cstyle.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
        cstyle.setRightBorderColor(attr.getEndBorderColor());
        xw.setCellStyle(endCol, startRow, cstyle);

        vBorders[0][1] = 1;
        hBorders[endCol - startCol][0] = 1;
      }

      if ((vBorders[endRow - startRow][0] == 0 || hBorders[0][1] == 0) &&
          (attr.getBottomBorderType() != 0 ||
           attr.getStartBorderType() != 0))
      {
        CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
        cstyle.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
        cstyle.setBottomBorderColor(attr.getBottomBorderColor());
        cstyle.setLeftBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getStartBorderType()));
        cstyle.setLeftBorderColor(attr.getStartBorderColor());

        xw.setCellStyle(startCol, endRow, cstyle);

        vBorders[endRow - startRow][0] = 1;
        hBorders[0][1] = 1;
      }

      if ((vBorders[endRow - startRow][1] == 0 || hBorders[endCol - startCol][1] == 0) &&
          (attr.getBottomBorderType() != 0 ||
           attr.getEndBorderType() != 0))
      {
        CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);
        cstyle.setBottomBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getBottomBorderType()));
        cstyle.setBottomBorderColor(attr.getBottomBorderColor());
        cstyle.setRightBorderStyle(SpreadsheetGenerator.convertBorderType(attr.getEndBorderType()));
        cstyle.setRightBorderColor(attr.getEndBorderColor());

        xw.setCellStyle(endCol, endRow, cstyle);

        vBorders[endRow - startRow][1] = 1;
        hBorders[endCol - startCol][1] = 1;
      }
    }

    // Background fill is skipped for colors -1 and 0xffffff.
    if ((attr.getBackGroundColor() != -1) && (attr.getBackGroundColor() != 0xffffff))
    {
      // Only regions larger than one cell are filled here.
      if (startRow < endRow || startCol < endCol)
      {
        // For top-left
        CellStyle cstyle = SpreadsheetGenerator.getCellStyle(attr, false);

        // Corners and edge cells whose flags are still zero got no border style above and would
        // otherwise lack the background.
        if (vBorders[0][0] == 0 && hBorders[0][0] == 0)
          xw.setCellStyle(startCol, startRow, cstyle);

        // The length checks keep a one-row or one-column region from styling the top-left cell a
        // second time as another corner.
        if (vBorders.length > 1 &&
            vBorders[vBorders.length - 1][0] == 0 && hBorders[0][1] == 0) // bottom-left
          xw.setCellStyle(startCol, endRow, cstyle);

        if (hBorders.length > 1 &&
            vBorders[0][1] == 0 && hBorders[hBorders.length - 1][0] == 0) // top-right
          xw.setCellStyle(endCol, startRow, cstyle);

        if (vBorders.length > 1 && hBorders.length > 1 &&
            vBorders[vBorders.length - 1][1] == 0 &&
            hBorders[hBorders.length - 1][1] == 0) // bottom-right
          xw.setCellStyle(endCol, endRow, cstyle);

        // Middle filling
        if (startRow < endRow && startCol < endCol)
        {
          // Start and end cells of middle rows are filled wherever that edge flag is clear.
          for (int iv = 1; iv < vBorders.length - 1; iv++)
          {
            if (vBorders[iv][0] == 0) // start
              xw.setCellStyle(startCol, startRow + iv, cstyle);

            if (vBorders[iv][1] == 0) // end
              xw.setCellStyle(endCol, startRow + iv, cstyle);
          }

          for (int ih = 1; ih < hBorders.length - 1; ih++)
          {
            if (hBorders[ih][0] == 0) // top
              xw.setCellStyle(startCol + ih, startRow, cstyle);

            if (hBorders[ih][1] == 0) // bottom
              xw.setCellStyle(startCol + ih, endRow, cstyle);
          }
        }
        else if (startRow < endRow)
        {
          // A single column needs both flags clear, since start and end refer to the same cell.
          for (int iv = 1; iv < vBorders.length - 1; iv++)
          {
            if ((vBorders[iv][0] == 0) && (vBorders[iv][1] == 0))
              xw.setCellStyle(startCol, startRow + iv, cstyle);
          }
        }

        // Runs for every region wider than one column, including the ones handled above, filling
        // middle top-row cells whose top and bottom flags are both clear.
        if (startCol < endCol)
        {
          for (int ih = 1; ih < hBorders.length - 1; ih++)
          {
            if ((hBorders[ih][0] == 0) && (hBorders[ih][1] == 0))
              xw.setCellStyle(startCol + ih, startRow, cstyle);
          }
        }
      }
    }
  }

  public void addCellRange(CellRange src)
  {
    mCellRanges.add(src);
  }

  /**
   * Only SSTable children count. The child's extent is turned into indices relative to this cell
   * and clamped to its region, and each edge the child shares is flagged. Example: cell col 2,
   * count 4 (end 6), child col 3, count 3 (end 6) gives c1 1, c2 4, and the end edge is flagged
   * for rows r1 to r2. The arrays must already exist from render1.
   */
  protected void removeChildBorder(SpreadsheetGenerator gen, CellInfo childCInfo)
  {
    if (childCInfo instanceof SSTable)
    {
      int startRow = getRow() + gen.getFirstRow();
      int startCol = getCol();
      int endCol = startCol + getColCount(); // exclusive
      int endRow = startRow + Math.max(mRowRowCount, getRowSpan()); // exclusive
  
      int childStartRow = childCInfo.getRow() + gen.getFirstRow();
      int childStartCol = childCInfo.getCol();
      int childEndCol = childStartCol + childCInfo.getColCount(); // exclusive
      int childEndRow = childStartRow + childCInfo.getRowCount(); // exclusive
  
      // Calculate relative position. It is used to index the border array.
      int c1 = (childStartCol >= startCol) ? (childStartCol - startCol) : 0;
      int c2 = (childEndCol < endCol) ? (childEndCol - startCol) : (endCol - startCol);
      int r1 = (childStartRow >= startRow) ? (childStartRow - startRow) : 0;
      int r2 = (childEndRow < endRow) ? (childEndRow - startRow) : (endRow - startRow);
  
      // Top edges are flagged only where the child starts on the cell's first row, and likewise
      // for the other three edges below.
      if (startRow == childStartRow)
      {
        for(int c = c1; c < c2; c++)
          hBorders[c][0] = 1;
      }
  
      if (endRow == childEndRow)
      {
        for(int c = c1; c < c2; c++)
          hBorders[c][1] = 1;
      }
  
      if (startCol == childStartCol)
      {
        for (int r = r1 ; r < r2; r++)
          vBorders[r][0] = 1;
      }
  
      if (endCol == childEndCol)
      {
        for (int r = r1 ; r < r2; r++)
          vBorders[r][1] = 1;
      }
    }
  }

// LeafData

  @Override
  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    // Order must mirror writeData: base data, a short presence flag, the attribute if present,
    // then the row-row count.
    super.readData(in, ldFac);

    // Any nonzero flag means an attribute follows.
    if (in.readShort() != 0)
    {
      mAttr = new CellAttribute();
      mAttr.readData(in, ldFac);
    }
    else
      mAttr = null;

    mRowRowCount = in.readInt();
  }

  @Override
  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    super.writeData(out, ldFac);

    if (mAttr == null)
      out.writeShort(0);
    else
    {
      out.writeShort(1);
      mAttr.writeData(out, ldFac);
    }

    // Written last so that readData reads it after the optional attribute.
    out.writeInt(mRowRowCount);
  }

  /**
   * Prints an ASCII map of the flags: '+' and '*' for clear edges, '|' and '-' for flagged ones.
   */
  private void printBorder(String msg)
  {
    System.out.println("\nPrintBorder: " + vBorders.length + "X" + hBorders.length + " " + msg);

    // A single row prints the top edges on one line and the bottom edges on the next.
    if (vBorders.length == 1) // Only one row
    {
      System.out.print(vBorders[0][0] == 0 ? "+" : "|");

      for (int j = 0; j < hBorders.length; j++)
      {
        System.out.print(hBorders[j][0] == 0 ? "*" : "-");
      }

      System.out.println(vBorders[0][1] == 0 ? "+" : "|");

      System.out.print(" ");
      for (int j = 0; j < hBorders.length; j++)
      {
        System.out.print(hBorders[j][1] == 0 ? "*" : "-");
      }

      System.out.println(" ");
    }
    else
    {
      // Several rows: the first line shows top edges, the last line bottom edges, and the rows in
      // between show only the start and end flags.
      for (int i = 0; i < vBorders.length; i++)
      {
        System.out.print(vBorders[i][0] == 0 ? "+" : "|");

        for (int j = 0; j < hBorders.length; j++)
        {
          if (i == 0)
            System.out.print(hBorders[j][0] == 0 ? "*" : "-");
          else if (i == vBorders.length - 1)
            System.out.print(hBorders[j][1] == 0 ? "*" : "-");
          else
            System.out.print(" ");
        }

        System.out.println(vBorders[i][1] == 0 ? "+" : "|");
      }
    }
  }
}
