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
import oracle.xdo.flowgenerator.html.HTMLFDiv;
import oracle.xdo.flowgenerator.html.HTMLObjectStack;

/**
 *  An implementation of a table for HTML output format.
 */
public class HTMLFTable implements FlowGenerator
{

  private TableAttribute mTableAtt;
  private TmpWriter mTmpOut;
  private HTMLObjectStack mStack;
  /**
   * Null until the first row ends; each row reads it when built to carry row spans.
   */
  private HTMLFRow mPreviousRow = null;
  private boolean mHasBorder = false;
  private int mMark;

  /**
   * Null unless the renderer is accessible; rows and cells check for null before using it.
   */
  public TableIDManager mTableIDManager;

  public HTMLFTable(TableAttribute ta, TmpWriter out, HTMLObjectStack s)
  {
    mTableAtt = ta;
    mTmpOut = out;
    mStack = s;
    
    // This marks the output position before any row is written; endTable inserts the table start
    // here.
    mMark = mTmpOut.mark();


    if (mStack.getTableRender().isAccessible()) {
          mTableIDManager = new TableIDManager(mStack.mIDGen);
    }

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
   * A paragraph cannot be added directly to a table; this only logs an error.
   *
   * @param para Paragraph object that is rejected.
   */
  public void addParagraph(Paragraph para)
  {
    Logger.log("Table structure is not correct. Cannot add a paragraph to a table.",
               Logger.ERROR);
  }

  public void addList(List list)
  {
    Logger.log("Table structure is not correct. Cannot add a list to a table.",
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
  
  // -------------------------------------------------------------------
  //
  // ** End ** Methods implimented but does nothing **
  //
  // -------------------------------------------------------------------

  public void startTable(TableAttribute ta)
  {
    Logger.log("Table structure is not correct. Cannot start a table in a table.",
               Logger.ERROR);
  }

  public void endTable()
  {
    // the table start is written at the mark taken in the constructor,
    // once all rows are known to tell whether any has a border.
    TableRender tableRen = mStack.getTableRender();
    mTmpOut.startInsert(mMark);
    tableRen.renderTableStart(mTableAtt, mHasBorder);
    mTmpOut.endInsert();
    // The end goes at the current end of output, after all rows; the pop hands calls back to the
    // enclosing generator.
    tableRen.renderTableEnd();
    mStack.pop();
  }

  public void startRow()
  {
    // A row started without attributes passes null.
    startRow(null);
  }

  public void startRow(RowAttribute ra)
  {
    // The row reads getPreviousRow in its constructor, so the previous row is the one set by the
    // last endRow.
    HTMLFRow r = new HTMLFRow(ra, this, mTmpOut, mStack);
    mStack.push(r);

    // The ID manager moves to the next row after the row is pushed and before any of its cells
    // register.
    if (mTableIDManager != null) {
      mTableIDManager.nextRow();
    }
  }

  public void endRow()
  {
    Logger.log("Table structure is not correct. start/end table does not match.",
               Logger.ERROR);
  }

  public void startCell(CellAttribute ca)
  {
    Logger.log("Table structure is not correct. Cannot start a cell in a table.",
               Logger.ERROR);
  }

  public void endCell()
  {
    Logger.log("Table structure is not correct. start/end table does not match.",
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
    HTMLFDiv div = new HTMLFDiv(id, attributes, mTmpOut, mStack);
    mStack.push(div);
  }

  public void endHtmlDiv()
  {
    ((FlowGenerator) mStack.peek()).endHtmlDiv();
  }
  // -------------------------------------------------------------------
  //
  // ** End ** Methods implimented but does nothing **
  //
  // -------------------------------------------------------------------

  public TableAttribute getTableAttribute()
  {
    return mTableAtt;
  }

  /**
   * The border flag only turns on; a single bordered row makes the table start render with
   * borders.
   */
  public void preservePreviousRow(HTMLFRow row)
  {
    if (row.hasBorder()) {
      mHasBorder = true;
    }

    mPreviousRow = row;
  }

  public HTMLFRow getPreviousRow()
  {
    return mPreviousRow;
  }

  public float getColumnWidth(int pos)
  {
    Vector cWidths = mTableAtt.getColumnWidths();
    int size = cWidths.size();

    // Positions past the width list give 0; with two widths, position 2 gives 0.
    if (size <= pos) {
      return 0f;
    }

    // Elements of the width list are expected to be Float.
    return (Float) cWidths.elementAt(pos);
  }

  public Vector getErrors()
  {
    // always a new vector.
    return new Vector();
  }
}
