package oracle.xdo.flowgenerator.docx.table;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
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
import oracle.xdo.flowgenerator.docx.DOCXObjectStack;

/**
 * An open table of a DOCX document: it receives its rows and cells and the
 * content of the current cell, a nested table included. A cell spanning
 * rows is continued by a merged cell in each row below it.
 */
public class DOCXTable implements FlowGenerator
{
  private TableAttribute mAtt;
  private TmpOutputStream mOut;
  private DOCXObjectStack mStack;
  private TableRender mRender;
  private int[] mCovered;
  private CellAttribute[] mSpanCells;
  private int mNextCol;
  private boolean mInRow;
  private boolean mInCell;
  private boolean mEndsWithParagraph;

  public DOCXTable(TableAttribute ta, TmpOutputStream out, DOCXObjectStack stack)
  {
    mAtt = ta;
    mOut = out;
    mStack = stack;
    mRender = stack.getTableRender();
    mCovered = new int[Math.max(1, ta.getColumnWidths().size())];
    mSpanCells = new CellAttribute[mCovered.length];
    mRender.renderTableStart(ta);
  }

  private float width(int col, int span)
  {
    Vector widths = mAtt.getColumnWidths();
    float w = 0f;
    for (int i = col; i < col + span && i < widths.size(); i++)
      w += ((Float)widths.elementAt(i)).floatValue();
    return w;
  }

  /**
   * Writes the merged cells that continue row spans from above, up to the
   * next free column.
   */
  private void continueRowSpans()
  {
    while (mNextCol < mCovered.length && mCovered[mNextCol] > 0)
    {
      CellAttribute ca = mSpanCells[mNextCol];
      if (ca == null)
        ca = new CellAttribute();
      int span = Math.max(1, ca.getColSpan());
      mRender.renderCellStart(ca, width(mNextCol, span), "continue");
      mRender.renderCellEnd(false);
      mNextCol += span;
    }
  }

  public void addParagraph(Paragraph para)
  {
    if (!mInCell)
    {
      Logger.log("Table structure is not correct. Cannot add a paragraph outside a cell.", Logger.ERROR);
      return;
    }
    mStack.getParagraphRender().render(para);
    mEndsWithParagraph = true;
  }

  public void addList(List list)
  {
    if (!mInCell)
    {
      Logger.log("Table structure is not correct. Cannot add a list outside a cell.", Logger.ERROR);
      return;
    }
    mStack.getListRender().render(list, mStack.getParagraphRender());
    mEndsWithParagraph |= !list.getListItems().isEmpty();
  }

  public void startTable(TableAttribute ta)
  {
    if (!mInCell)
    {
      Logger.log("Table structure is not correct. Cannot start a table outside a cell.", Logger.ERROR);
      return;
    }
    mStack.push(new DOCXTable(ta, mOut, mStack));
    mEndsWithParagraph = false;
  }

  public void endTable()
  {
    if (mInRow)
      Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
    mRender.renderTableEnd();
    mStack.pop();
  }

  public void startRow()
  {
    startRow(null);
  }

  public void startRow(RowAttribute ra)
  {
    mNextCol = 0;
    mInRow = true;
    mRender.renderRowStart(ra);
  }

  public void endRow()
  {
    while (mNextCol < mCovered.length)
    {
      if (mCovered[mNextCol] > 0)
        continueRowSpans();
      else
        mNextCol++;
    }
    for (int i = 0; i < mCovered.length; i++)
      if (mCovered[i] > 0)
        mCovered[i]--;
    mInRow = false;
    mRender.renderRowEnd();
  }

  public void startCell(CellAttribute ca)
  {
    continueRowSpans();
    int span = Math.max(1, ca.getColSpan());
    if (mNextCol + span > mCovered.length)
    {
      int[] wider = new int[mNextCol + span];
      System.arraycopy(mCovered, 0, wider, 0, mCovered.length);
      mCovered = wider;
      CellAttribute[] widerCells = new CellAttribute[wider.length];
      System.arraycopy(mSpanCells, 0, widerCells, 0, mSpanCells.length);
      mSpanCells = widerCells;
    }
    String vMerge = null;
    if (ca.getRowSpan() > 1)
    {
      vMerge = "restart";
      mSpanCells[mNextCol] = ca;
      for (int i = 0; i < span; i++)
        mCovered[mNextCol + i] = ca.getRowSpan();
    }
    mRender.renderCellStart(ca, width(mNextCol, span), vMerge);
    mNextCol += span;
    mInCell = true;
    mEndsWithParagraph = false;
  }

  public void endCell()
  {
    mRender.renderCellEnd(mEndsWithParagraph);
    mInCell = false;
  }

  public TableAttribute getTableAttribute()
  {
    return mAtt;
  }

  // the document level calls do nothing in a table

  public void open(String filepath) throws IOException
  {
  }

  public void open(OutputStream out)
  {
  }

  public void close()
  {
  }

  public void setProperties(Properties props)
  {
  }

  public void setLocale(String locale)
  {
  }

  public void setDocumentTitle(String title)
  {
  }

  public void setInitialPageNumber(int pageNum)
  {
  }

  public void setDefaultTabWidth(float defaultTabWidth)
  {
  }

  public void setListStyles(ListStyleManager listStyleManager)
  {
  }

  public ListStyleManager getListStyles()
  {
    return null;
  }

  public Font getFont(String family, int style, float size, int color)
  {
    return null;
  }

  public Font getFont(String family, int style, float size, int color, int bgcolor)
  {
    return null;
  }

  public Vector getErrors()
  {
    return new Vector();
  }

  public void newPage()
  {
  }

  public void newPage(PageInfo pinfo)
  {
  }

  public void startHeader()
  {
  }

  public void startHeader(int headerType)
  {
  }

  public void endHeader()
  {
  }

  public void clearHeader()
  {
  }

  public void startFooter()
  {
  }

  public void startFooter(int footerType)
  {
  }

  public void endFooter()
  {
  }

  public void clearFooter()
  {
  }

  public void startHtmlDiv(String id, Properties attributes)
  {
  }

  public void endHtmlDiv()
  {
  }
}
