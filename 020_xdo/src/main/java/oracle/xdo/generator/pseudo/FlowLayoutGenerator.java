package oracle.xdo.generator.pseudo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.generator.Generator;

/**
 * A generator that does not place content on pages but hands the FO
 * document's paragraphs, lists and tables on, in reading order, to a
 * FlowGenerator (HTML, RTF, spreadsheet) that writes them as flowing text.
 * The table settings given before startTable() make the table's
 * attributes.
 */
public abstract class FlowLayoutGenerator extends Generator
{
  protected FlowGenerator mFlow;
  private OutputStream mOut;
  private int mPages = 0;
  private TableAttribute mNextTable = new TableAttribute();
  private int mTableBgColor = -1;
  private int mRowHeaderCount = 0;
  private int mCellInRow = 0;
  private boolean mInTableHeader = false;

  /**
   * For each open table, the rows each column is still covered by a cell
   * spanning rows from above, and the next free column (from 1) of the row.
   */
  private ArrayList<int[]> mCovered = new ArrayList<int[]>();
  private ArrayList<int[]> mNextColumn = new ArrayList<int[]>();

  protected FlowLayoutGenerator(FlowGenerator flow)
  {
    mFlow = flow;
  }

  public FlowGenerator getFlowGenerator()
  {
    return mFlow;
  }

  public void open(OutputStream out)
  {
    mOut = out;
    try
    {
      mFlow.open(out);
    }
    catch (IOException e)
    {
      Logger.log(e);
      mFlow.getErrors().add(e.getMessage());
    }
  }

  public void close()
  {
    if (mOut != null)
    {
      mFlow.close();
      mOut = null;
    }
  }

  public void setProperties(Properties props)
  {
    if (props != null)
      mFlow.setProperties(props);
  }

  public void setLocale(String locale)
  {
    mFlow.setLocale(locale);
  }

  public void setDocumentTitle(String title)
  {
    mFlow.setDocumentTitle(title);
  }

  public int getTotalPageNumber()
  {
    return mPages;
  }

  public Vector getErrors()
  {
    return mFlow.getErrors();
  }

  public Font getFont(String family, int style, float size, int color, int bgcolor)
  {
    return mFlow.getFont(family, style, size, color, bgcolor);
  }

  /**
   * The page the next page sequence is laid out on, given before its
   * header and footer.
   */
  public void setPageInfo(PageInfo info)
  {
  }

  /**
   * Starts the pages of a page sequence.
   */
  public void newPage(PageInfo info)
  {
    mPages++;
    mFlow.newPage(info);
  }

  /**
   * A page break.
   */
  public void newPage()
  {
    mPages++;
    mFlow.newPage();
  }

  public void startHeader()
  {
    mFlow.startHeader();
  }

  public void endHeader()
  {
    mFlow.endHeader();
  }

  public void startFooter()
  {
    mFlow.startFooter();
  }

  public void endFooter()
  {
    mFlow.endFooter();
  }

  public void addParagraph(Paragraph para)
  {
    mFlow.addParagraph(para);
  }

  public void addList(List list)
  {
    mFlow.addList(list);
  }

  // ---- table: the settings below apply to the next startTable() ----

  public void setTableColumnWidth(float width)
  {
    mNextTable.setColumnWidth(width);
  }

  public void setTableLayout(short layout)
  {
    mNextTable.setTableLayout(layout);
  }

  public void setAlignment(byte align)
  {
    mNextTable.setAlignment(align);
  }

  public void setTableSummary(String summary)
  {
    mNextTable.setSummary(summary == null ? "" : summary);
  }

  /**
   * [0]: the number of leading cells of each row that are row headers.
   */
  public void setTableRowHeaderCount(int[] count)
  {
    mRowHeaderCount = (count == null || count.length == 0) ? 0 : count[0];
  }

  /**
   * The background of the cells of the next table that have none of their
   * own.
   */
  public void setBackgroundColor(int r, int g, int b)
  {
    mTableBgColor = ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
  }

  /**
   * Starts the table with the settings given since the last table.
   *
   * @param dir inline progression direction (1 for right to left)
   * @param top space before the table, in points
   * @param bottom space after the table
   * @param left start of the table's content from the region's start
   * @param right end of the table's content from the region's start
   */
  public void startTable(byte dir, float top, float bottom, float left, float right)
  {
    TableAttribute ta = mNextTable;
    mNextTable = new TableAttribute();
    mCovered.add(new int[Math.max(1, ta.getColumnWidths().size()) + 1]);
    mNextColumn.add(new int[] { 1, mTableBgColor });
    ta.setSpaceBefore(top);
    ta.setSpaceAfter(bottom);
    ta.setStartMargin(left);
    ta.setDirection(dir == 1 ? TableAttribute.DIRECTION_RTL : TableAttribute.DIRECTION_LTR);
    mFlow.startTable(ta);
  }

  public void endTable()
  {
    if (!mCovered.isEmpty())
    {
      mCovered.remove(mCovered.size() - 1);
      mNextColumn.remove(mNextColumn.size() - 1);
    }
    mTableBgColor = mNextColumn.isEmpty() ? -1 : mNextColumn.get(mNextColumn.size() - 1)[1];
    mFlow.endTable();
  }

  public void startTableHeader()
  {
    mInTableHeader = true;
  }

  public void endTableHeader()
  {
    mInTableHeader = false;
  }

  public void startRow(RowAttribute ra)
  {
    mCellInRow = 0;
    if (!mNextColumn.isEmpty())
      mNextColumn.get(mNextColumn.size() - 1)[0] = 1;
    mFlow.startRow(ra);
  }

  public void endRow()
  {
    if (!mCovered.isEmpty())
    {
      int[] covered = mCovered.get(mCovered.size() - 1);
      for (int i = 0; i < covered.length; i++)
        if (covered[i] > 0)
          covered[i]--;
    }
    mFlow.endRow();
  }

  /**
   * Starts a cell; a cell of a table header is a column header, one of
   * the row's first row-header-count cells a row header.
   */
  public void startCell(CellAttribute ca)
  {
    mCellInRow++;
    if (!mCovered.isEmpty())
    {
      int[] covered = mCovered.get(mCovered.size() - 1);
      int[] next = mNextColumn.get(mNextColumn.size() - 1);
      while (next[0] < covered.length && covered[next[0]] > 0)
        next[0]++;
      ca.setColumnIndex(next[0]);
      int span = Math.max(1, ca.getColSpan());
      if (next[0] + span > covered.length)
      {
        int[] wider = new int[next[0] + span];
        System.arraycopy(covered, 0, wider, 0, covered.length);
        mCovered.set(mCovered.size() - 1, wider);
        covered = wider;
      }
      for (int i = 0; i < span; i++)
        covered[next[0] + i] = Math.max(covered[next[0] + i], ca.getRowSpan());
      next[0] += span;
    }
    if (mInTableHeader)
      ca.setType(CellAttribute.TYPE_COLUMN_HEADER);
    else if (mCellInRow <= mRowHeaderCount)
      ca.setType(CellAttribute.TYPE_ROW_HEADER);
    if (ca.getBackGroundColor() == 0xFFFFFF && mTableBgColor >= 0)
      ca.setBackGroundColor(mTableBgColor);
    mFlow.startCell(ca);
  }

  public void endCell()
  {
    mFlow.endCell();
  }

  public boolean isCanceled()
  {
    return mCanceled;
  }
}
