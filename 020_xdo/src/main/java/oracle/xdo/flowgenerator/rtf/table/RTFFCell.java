/*
 * Collects the content of one table cell into the shared temporary RTF stream while the cell is
 * the top of the object stack. Paragraphs and lists go to the stack's renders, and a nested table
 * is pushed as a new RTFFTable. endCell writes the cell mark and pops the cell. mLastContent
 * records what was written last, so a paragraph is closed with printPar only when more content
 * follows it, and endCell can tell whether an empty paragraph must hold the mark. RTFFRow and
 * TableRender read the row-span status and the cell attribute when they build the row definition.
 * clone lets a row add continuation copies for a row span.
 */
package oracle.xdo.flowgenerator.rtf.table;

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
import oracle.xdo.flowgenerator.rtf.RTFObjectStack;

/**
 * Flow Library Cell Object Implementation for RTF.
 */
public class RTFFCell implements FlowGenerator, Cloneable
{
    public static final String RCS_ID = 
      "$Header: xdo/src/oracle/xdo/flowgenerator/rtf/table/RTFFCell.java /main/13 2012/07/02 14:54:07 jdoe Exp $";


  /**
   * The same stream object is passed to the row, this cell and any nested table, so their output
   * interleaves in call order.
   */
  private TmpOutputStream mTmpOut;
  private RTFObjectStack mStack;
  private CellAttribute mAtt;
  /**
   * Captured once from the stack. A value of 1 selects the top-level \cell form in endCell, and
   * any other value selects the \itap and \nestcell form.
   */
  private int mNestLevel;
  
  /** cell is not part of row span group */
  public static final int RS_NORMAL = 0;
  /** cell is the first cell of row span group */
  public static final int RS_FIRST = 1;
  /** cell is middle or last item of group */
  public static final int RS_CONT = 2;
  
  /**
   * RTFFRow sets RS_CONT on continuation copies, and TableRender turns RS_FIRST and RS_CONT into
   * \clvmgf and \clvmrg.
   */
  private int mRowSpanStatus;  
  
  /** Last content added to cell is none */
  private static final int LC_NO_CONTENT = 0;
  /** Last content added to cell is paragraph */
  private static final int LC_PARA = 1;
  /** Last content added to cell is table */
  private static final int LC_TABLE = 2;
  /** Last content added to cell is list */
  private static final int LC_LIST = 3;

  /**
   * Kind of item written last. The add methods read it to decide whether to close a paragraph, and
   * endCell reads it to pick the mark it writes.
   */
  private int mLastContent = LC_NO_CONTENT;
  /**
   * Cleared by a non-blank paragraph, by any list and by any nested table.
   */
  private boolean mIsBlank = true;
  
  /**
   * Font of the latest paragraph. Later lists and tables keep it, and it formats both the
   * paragraph breaks and the cell mark.
   */
  private Font mCurFont = null;

  
  /**
   * Constructs an RTFFCell object.
   * @param ca       attributes of the cell.
   * @param tmpOut   output stream to collect output.
   * @param s        object stack; gives the nest level and the renders.
   */
  public RTFFCell(CellAttribute ca
                   , TmpOutputStream tmpOut
                   , RTFObjectStack s)
  {
    super();
    mAtt = ca;
    mTmpOut = tmpOut;
    mStack = s;
    mNestLevel = s.getNestLevel();
    
    int rs = ca.getRowSpan();
    // Example: a row span of 3 gives RS_FIRST, and a span of 1 or 0 gives RS_NORMAL.
    if (rs > 1) mRowSpanStatus = RS_FIRST;
    else        mRowSpanStatus = RS_NORMAL;
  }
  
  public void addParagraph(Paragraph para)
  {
    // If a paragraph has been added before then add a new paragraph
    if (mLastContent == LC_PARA) 
    {
      mStack.getParagraphRender().printPar(mCurFont);
    }
    mStack.getParagraphRender().render(para, mNestLevel, mAtt);
    mCurFont = para.getCurrentFont();
    mLastContent = LC_PARA;
    
    // A blank paragraph leaves mIsBlank unchanged, so a cell holding only blank paragraphs still
    // counts as blank.
    if (!(para.isBlank())) mIsBlank = false;
  }
  
  public void addList(List list) 
  {
    // A list is never followed by printPar, so a paragraph added after a list is rendered without
    // a separating break from this code.
    if (mLastContent == LC_PARA)
    {
      mStack.getParagraphRender().printPar(mCurFont);
    }
    mStack.getListRender().render(list, mNestLevel);
    mLastContent = LC_LIST;
    
    mIsBlank = false;
  }
  
  public void startTable(TableAttribute ta) 
  {
    if (mLastContent == LC_PARA)
    {
      mStack.getParagraphRender().printPar(mCurFont);
    }
    RTFFTable table = new RTFFTable(ta, mTmpOut, mStack);
    mStack.push(table); // push table as the current render
    
    
    // With a positive space-after, RTFFTable.endTable ends the table with a margin paragraph. The
    // cell therefore records a paragraph as its last content, and endCell will not open another
    // empty one.
    if (ta.getSpaceAfter() > 0f)
    {
      mLastContent = LC_PARA;
    }
    else
    {
      mLastContent = LC_TABLE;
    }
    
    mIsBlank = false;
  }

  public void endTable() 
  {
    // Calls that don't fit a cell only log an error. They neither write output nor change the
    // stack.
    Logger.log("Table structure is not correct. start/end table does not match.", Logger.ERROR);
  }

  public void startRow() 
  {
    Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
  }
  
  public void startRow(RowAttribute ra) 
  {
    Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
  }

  public void endRow() 
  {
    Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
  }

  public void startCell(CellAttribute ca) 
  {
    Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
  }

  public void endCell() 
  {
    String endCmd = "";
    switch (mLastContent)
    {
      // No paragraph is open here, so an empty in-table paragraph is started to hold the cell
      // mark. Nested levels also need \itap with the depth.
      case LC_NO_CONTENT:
      case LC_TABLE:
      case LC_LIST:
        if (mNestLevel == 1) 
        {
          mTmpOut.print("\\pard\\intbl");
          endCmd = "\\cell";
        }
        else 
        {
          mTmpOut.print("\\pard\\intbl\\itap" + mNestLevel);
          endCmd = "\\nestcell";
        }
        break;
      // The last paragraph is still open, so the cell mark ends it directly.
      case LC_PARA:
        if (mNestLevel == 1) endCmd = "\\cell";
        else endCmd = "\\nestcell"; 
        break;      
    }
    
    // The mark is wrapped in a group with the current font's text attributes, which keeps that
    // formatting inside the group.
    if (mCurFont != null) 
    {
      mTmpOut.print("{" + mStack.getParagraphRender().getTextAttr(mCurFont));
      mTmpOut.print(endCmd);
      mTmpOut.print("}");
    }
    else 
      mTmpOut.print(endCmd);
    
    mTmpOut.println("");
    // Popping makes the row the current render again for the next startCell or endRow.
    mStack.pop();
  }

  // termination functions -----------------------------------------------------
  public void open(String filepath) throws IOException 
  {
  }

  public void open(OutputStream out) 
  {
  }

  public void close() 
  {
  }

  public void newPage(PageInfo info) 
  {
  }
  
  public void newPage() 
  {
  }
  
  // configuration functions ---------------------------------------------------
  public void setLocale(String locale) 
  {
  }  
  
  public void setProperties(Properties props) 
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
  
  // list func ----------------------------------------------------------------
  public void setListStyles(ListStyleManager listStyleManager) 
  {
  }

  public ListStyleManager getListStyles()
  {
    return null; // no use
  }
  
  // font ---------------------------------------------------------------------
  public Font getFont(String family, int style, float size, int color) 
  {
    return null;
  }
  
  public Font getFont(String family, int style, float size, int color, int bgcolor) 
  {
    return null;
  }
  
  // header footer
  public void startHeader() 
  {
  }

  public void startHeader(int type) 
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

  public void startFooter(int type) 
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
  // ---------------------------------------------------------------------------

  protected Font getCurFont()
  {
    return mCurFont;
  }
  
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
  
  public Vector getErrors()
  {
    return new Vector();
  }
  
  @Override
  public Object clone()
  {
    try 
    {
      // Object.clone copies every field value, including mCurFont and mLastContent, so the copy
      // renders its blank cell with the same font. The copy is then given the result of
      // mAtt.clone() instead of sharing the original's mAtt reference.
      RTFFCell c = (RTFFCell) super.clone();
      c.setCellAttribute((CellAttribute)mAtt.clone());
      return c;
    }
    catch (CloneNotSupportedException e)
    {
      // This cannot happen while the class implements Cloneable.
      throw new InternalError(e.getMessage());
    }
  }
}
