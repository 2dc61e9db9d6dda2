package oracle.xdo.flowgenerator.html.table;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.common.TmpWriter;
import oracle.xdo.flowgenerator.html.HTMLObjectStack;

/**
 *  An implementation of a row for HTML output format.
 */
public class HTMLFRow implements FlowGenerator
{

  private HTMLObjectStack mStack;
  private TmpWriter mTmpOut;
  private HTMLFTable mTable;
  private HTMLFRow mPrevRow;
  private TableAttribute mTableAtt;
  private RowAttribute mRowAtt;
  private Vector mCells = new Vector();
  private int mNextPos = 0;
  private boolean mHasBorder = false;
  private TableRender mTableRender;

  public HTMLFRow(RowAttribute ra, HTMLFTable table,
                   TmpWriter out, HTMLObjectStack s)
  {
    mTable = table;
    mTableAtt = table.getTableAttribute();
    mNextPos = 0; // should already be 0.

    // This is read before this row ends, so it is the last row ended in the table, or null for the
    // first row. Its row spans are carried into this row.
    mPrevRow = table.getPreviousRow();

    mTmpOut = out;
    mStack = s;
    mRowAtt = ra;

    mTableRender = mStack.getTableRender();
    // The row start is written as soon as the row is built.
    mTableRender.renderRowStart(ra);

  }

  // -------------------------------------------------------------------
  //
  // ** Start ** Methods implimented but does nothing **
  //
  // -------------------------------------------------------------------

  public void open(String filepath) throws IOException
  {
    // do nothing.
  }

  public void open(OutputStream out)
  {
    // do nothing.
  }

  public void close()
  {
    // do nothing so far.
  }

  /**
   * A paragraph cannot be added directly to a row; this only logs an error.
   *
   * @param para Paragraph object that is rejected.
   */
  public void addParagraph(Paragraph para)
  {
    Logger.log("Table structure is not correct. Cannot add a paragraph to a row.",
               Logger.ERROR);
  }

  public void addList(List list)
  {
    Logger.log("Table structure is not correct. Cannot add a list to a row.",
               Logger.ERROR);
  }

  public Font getFont(String family, int style, float size, int color)
  {
    return null;
  }

  public Font getFont(String family, int style, float size,
                      int color, int bgcolor)
  {
    return null;
  }

  public void newPage(PageInfo info)
  {
    // do nothing.
  }

  public void newPage()
  {
    // do nothing.
  }

  public void setLocale(String locale)
  {
    // do nothing.
  }

  public void setProperties(Properties props)
  {
    // do nothing.
  }

  public void setDocumentTitle(String title)
  {
    // do nothing.
  }

  public void setInitialPageNumber(int pageNum)
  {
    // do nothing.
  }

  public void setDefaultTabWidth(float defaultTabWidth)
  {
    // do nothing.
  }

  public void setListStyles(ListStyleManager listStyleManager)
  {
    // do nothing.
  }

  public ListStyleManager getListStyles()
  {
    return null;
  }

  public void startTable(TableAttribute ta)
  {
    Logger.log("Table structure is not correct. Cannot start a table in a row.",
               Logger.ERROR);
  }

  public void endTable()
  {
    Logger.log("Table structure is not correct. start/end row does not match.",
               Logger.ERROR);
  }

  public void startRow()
  {
    Logger.log("Table structure is not correct. start/end row does not match.",
               Logger.ERROR);
  }

  public void startRow(RowAttribute ra)
  {
    Logger.log("Table structure is not correct. start/end row does not match.",
               Logger.ERROR);
  }

  public void endRow()
  {
    // insert blank cell if any row spans.
    insertRowSpanCells();

    // Spans still open after the last cell are filled in first, so the cell list covers every
    // spanned column before this row becomes the previous row.
    mTableRender.renderRowEnd();
    mStack.pop();
    // This row becomes the previous row for the next startRow and feeds the table's border flag.
    mTable.preservePreviousRow(this);
    // Dropping the link keeps each row from holding every earlier row reachable; a finished row no
    // longer reads it.
    mPrevRow = null;
  }

  public void startCell(CellAttribute ca)
  {
    float width = 0f;
    String id, ids;
    ids = id = null;

    // The cell is registered before any id is requested for it.
    if (mTable.mTableIDManager != null) {
      mTable.mTableIDManager.addCell(ca);
    }

    // Spanned columns from the row above are filled before widths are summed, so mNextPos already
    // points at the first free column. Example: the previous row has a rowspan-2 cell at column 0
    // and a plain cell at column 1. The first startCell adds a placeholder for column 0, and the
    // new cell lands in column 1.
    insertRowSpanCells();

    // The width is the sum of the spanned columns. Widths [100, 50, 80] with mNextPos 1 and
    // colSpan 2 give 130. Columns past the width list add 0.
    for (int i = 0; i < ca.getColSpan(); i++) {
      width += mTable.getColumnWidth(mNextPos + i);
    }

    // cell types 0 and 1 get their own id, other cells refer to header ids.
    if (ca.getType() == CellAttribute.TYPE_COLUMN_HEADER) {
      if (mTable.mTableIDManager != null) {
        id = mTable.mTableIDManager.getID();
      }
    } else if (ca.getType() == CellAttribute.TYPE_ROW_HEADER) {
      if (mTable.mTableIDManager != null) {
        id = mTable.mTableIDManager.getID();
      }
    } else {
      if (mTable.mTableIDManager != null) {
        ids = mTable.mTableIDManager.getHeaderIDs();
      }
    }

    float tableWidth = mTable.getTableAttribute().getTableWidth();

    HTMLFCell c = new HTMLFCell(ca, width, tableWidth, id, ids, mTmpOut, mStack);

    // addCell advances mNextPos before the push; the push routes content to the cell until its
    // endCell.
    addCell(c);

    mStack.push(c);
  }

  public void endCell()
  {
    Logger.log("Table structure is not correct. start/end row does not match.",
               Logger.ERROR);
  }

  // -------------------------------------------------------------------
  //
  // ** Start ** Methods implimented but does nothing **
  //
  // -------------------------------------------------------------------

  public void startHeader()
  {
    // do nothing since does not support headers.
  }

  public void startHeader(int type)
  {
    // do nothing since does not support headers.
  }

  public void endHeader()
  {
    // do nothing since does not support headers.
  }

  public void clearHeader()
  {
    // do nothing since does not support headers.
  }

  public void startFooter()
  {
    // do nothing since does not support footers.
  }

  public void startFooter(int type)
  {
    // do nothing since does not support footers.
  }

  public void endFooter()
  {
    // do nothing since does not support footers.
  }

  public void clearFooter()
  {
    // do nothing since does not support footers.
  }

  public void startHtmlDiv(String id, java.util.Properties attributes)
  {
    Logger.log("DIV structure is not correct. start/end div does not match.",
               Logger.ERROR);
  }

  public void endHtmlDiv()
  {
    Logger.log("DIV structure is not correct. start/end div does not match.",
               Logger.ERROR);
  }

  public void addCell(HTMLFCell cell)
  {
    // The flag only turns on: once any cell, placeholders included, has a border, it stays true.
    if (cell.hasBorder()) {
      mHasBorder = true;
    }

    mCells.addElement(cell);
    mNextPos += cell.getColSpan();
  }

  public Vector getCells()
  {
    return mCells;
  }

  public boolean hasBorder()
  {
    return mHasBorder;
  }

  public int getNextPos()
  {
    return mNextPos;
  }

  public HTMLFCell getCellByPosition(int pos)
  {
    int curPos = 0;

    for (int i = 0; i < mCells.size(); i++) {
      HTMLFCell c = (HTMLFCell) mCells.elementAt(i);
      int colSpan = c.getColSpan();

      // Each cell covers colSpan columns from its start. With colspans 2 and 1, positions 0 and 1
      // give the first cell, 2 the second, and 3 gives null.
      if (pos >= curPos && pos < curPos + colSpan) {
        return c;
      }

      curPos += colSpan;
    }

    return null;
  }

  private void renderBlankCell(HTMLFCell dummy)
  {
    // nothing is rendered for a continued row span cell.
  }

  // if there is any cell in the previous row that has row span,
  // insert the cell.
  private void insertRowSpanCells()
  {
    if (mPrevRow == null) {
      return;
    }

    for (int i = mNextPos; i < mPrevRow.getNextPos(); i++) {
      // This looks up mNextPos, which addCell advances, so each pass checks the next uncovered
      // column.
      HTMLFCell c = mPrevRow.getCellByPosition(mNextPos);

      if (c == null) {
        break;
      }

      // The copy carries one row less so the following row continues the span. A span of 3 gives
      // placeholders with 2 and then 1, and the fourth row gets none. Placeholders only hold
      // positions and write nothing. The first previous-row cell without a span ends the filling.
      if (c.getRowSpan() > 1) {
        HTMLFCell dummy = (HTMLFCell) c.clone();
        dummy.setRowSpan(c.getRowSpan() - 1);
        dummy.setRowSpanStatus(HTMLFCell.RS_CONT);
        addCell(dummy);
        renderBlankCell(dummy);
      } else
        break;
    }
  }

  public TableAttribute getTableAttribute()
  {
    return mTable.getTableAttribute();
  }

  public Vector getErrors()
  {
    // always a new vector.
    return new Vector();
  }
}
