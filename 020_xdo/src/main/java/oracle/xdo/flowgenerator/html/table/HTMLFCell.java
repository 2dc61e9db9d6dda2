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
 *  An implementation of a cell in a row for HTML output format.
 */
public class HTMLFCell implements FlowGenerator, Cloneable
{
  /* START OF RCS IDENTIFICATION */
  /** 
      This RCS identification variable is used to identify the version of 
      this source file.
  */
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/html/table/HTMLFCell.java /main/6 2009/10/15 15:41:24 jdoe Exp $";
  /* END OF RCS IDENTIFICATION */
  
  private HTMLObjectStack mStack;
  private TmpWriter mTmpOut;
  private CellAttribute mAtt;

  /**
   * Row-span states: RS_NORMAL for a cell covering one row, RS_FIRST for the cell where a
   * multi-row span starts, and RS_CONT for the placeholder copies that stand for that span in
   * later rows.
   */
  public static final int RS_NORMAL = 0;
  public static final int RS_FIRST = 1;
  public static final int RS_CONT = 2;
  private int mRowSpanStatus;

  public HTMLFCell(CellAttribute ca, float width, float tableWidth,
                    String id, String ids,
                    TmpWriter out, HTMLObjectStack s)
  {
    mAtt = ca;
    mTmpOut = out;
    mStack = s;

    // Only a row span above 1 starts a span; a span of 1, 0 or less counts as normal.
    if (ca.getRowSpan() > 1) {
      mRowSpanStatus = RS_FIRST;
    } else {
      mRowSpanStatus = RS_NORMAL;
    }

    // The cell start is written as soon as the cell is built, so the cell has to be constructed at
    // the point in the output where it belongs.
    mStack.getTableRender().renderCellStart(ca, width, tableWidth, id, ids);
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
   * Add a Paragraph object.
   * This converts the Paragraph to HTML and write it to the file output 
   * stream.
   *
   * @param para Paragraph object that has all information of the paragraph
   *             to be generated.
   */
  public void addParagraph(Paragraph para)
  {
    mStack.getParagraphRender().render(para);
  }

  public void addList(List list)
  {
    mStack.getListRender().render(list);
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
    // The nested table goes on top of the stack, so later calls reach it until its endTable pops
    // it.
    HTMLFTable table = new HTMLFTable(ta, mTmpOut, mStack);
    mStack.push(table);
  }

  public void endTable()
  {
    Logger.log("Table structure is not correct. start/end table does not match.",
               Logger.ERROR);
  }

  public void startRow()
  {
    Logger.log("Table structure is not correct. start/end cell does not match.",
               Logger.ERROR);
  }

  public void startRow(RowAttribute ra)
  {
    Logger.log("Table structure is not correct. start/end cell does not match.",
               Logger.ERROR);
  }

  public void endRow()
  {
    Logger.log("Table structure is not correct. start/end cell does not match.",
               Logger.ERROR);
  }

  public void startCell(CellAttribute ca)
  {
    Logger.log("Table structure is not correct. start/end cell does not match.",
               Logger.ERROR);
  }

  public void endCell()
  {
    // The end is rendered before the pop so the cell closes inside its row; after the pop, calls
    // reach the row again.
    mStack.getTableRender().renderCellEnd(mAtt);

    mStack.pop();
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
    // The div goes on top of the stack the same way a nested table does.
    HTMLFDiv div = new HTMLFDiv(id, attributes, mTmpOut, mStack);
    mStack.push(div);
  }

  public void endHtmlDiv()
  {
    Object top = mStack.peek();
    if (top == this) {
      Logger.log("Table structure is not correct. start/end div does not match.",
                 Logger.ERROR);
      return;
    }
    ((FlowGenerator) top).endHtmlDiv();
  }
  // -------------------------------------------------------------------
  //
  // ** End ** Methods implimented but does nothing **
  //
  // -------------------------------------------------------------------

  public CellAttribute getCellAttribute()
  {
    return mAtt;
  }

  public void setCellAttribute(CellAttribute ca)
  {
    mAtt = ca;
  }

  public void setRowSpanStatus(int stat)
  {
    mRowSpanStatus = stat;
  }

  public int getRowSpanStatus()
  {
    return mRowSpanStatus;
  }

  public int getRowSpan()
  {
    return mAtt.getRowSpan();
  }

  public void setRowSpan(int rs)
  {
    mAtt.setRowSpan(rs);
  }

  public int getColSpan()
  {
    return mAtt.getColSpan();
  }

  /**
   * A cell has a border when any of its four sides has a non-zero border type.
   */
  public boolean hasBorder()
  {
    // border type 0 means no border on that side.
    if (mAtt.getStartBorderType() == 0 &&
        mAtt.getEndBorderType() == 0 &&
        mAtt.getTopBorderType() == 0 &&
        mAtt.getBottomBorderType() == 0) {
      return false;
    }
    return true;
  }

  public Vector getErrors()
  {
    // always a new vector.
    return new Vector();
  }

  // copies attributes.
  public Object clone()
  {
    try {
      HTMLFCell c = (HTMLFCell) super.clone();
      // The attribute is copied because callers change the row span on the copy; sharing it would
      // shorten the span of the original cell too. The stack and writer stay shared with the
      // original.
      c.setCellAttribute((CellAttribute) mAtt.clone());
      return c;
    } catch (CloneNotSupportedException e) {
      // This class is Cloneable, so super.clone does not throw here.
      throw new InternalError(e.getMessage());
    }
  }
}
