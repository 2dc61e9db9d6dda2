/*
 * Builds one table row. startCell creates an RTFFCell, records it and pushes it on the stack.
 * endRow writes the RTF row definition through the stack's TableRender and pops the row. Before
 * each cell, and again at the end of the row, columns still covered by row-spanning cells of the
 * table's previous row are filled with continuation cells that are rendered blank. mNextPos counts
 * occupied columns, including column spans, and is how this row lines up with the previous one.
 * For a top-level table the output position is marked at construction, so the definition can later
 * be inserted ahead of the cell contents.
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
 * Flow Library Row Object Implementation for RTF.
 */
public class RTFFRow implements FlowGenerator 
{
    public static final String RCS_ID = 
      "$Header: xdo/src/oracle/xdo/flowgenerator/rtf/table/RTFFRow.java /main/6 2009/10/15 15:41:24 rroe Exp $";


  private TmpOutputStream mTmpOut;
  private RTFObjectStack mStack;
  private RTFFTable mTable = null;
  /**
   * Row that ended before this one in the same table, or null for the first row. It is the source
   * of row spans to continue.
   */
  private RTFFRow mPrevRow = null;
  /**
   * Set only at nest level 1.
   */
  private int mMark;
  /**
   * Cells in column order, including continuation copies. TableRender reads them through getCells.
   */
  Vector mCells = new Vector();
  /**
   * Next free column, equal to the sum of the column spans of the cells added so far.
   */
  private int mNextPos = 0;

  private TableAttribute mTableAtt;
  private RowAttribute mRowAtt;
  private int mNestLevel;
  
  public RTFFRow(RowAttribute ra
            , RTFFTable table
            , TmpOutputStream outputStream
            , RTFObjectStack s
            )
  {
    super();
    mRowAtt = ra;
    mTable = table;
    mTableAtt = table.getTableAttribute();
    mTmpOut = outputStream;
    mStack = s;
    mNextPos = 0;
    // Read before this row ends and is preserved, so it gets the last finished row and never this
    // row.
    mPrevRow = table.getPreviousRow();
    
    mNestLevel = s.getNestLevel();
    
    // mark for later printing of table definition
    // this is used only for upper level table. 
    if (mNestLevel == 1)
    {
      mMark = outputStream.mark();
    }
  }
  
  public TableAttribute getTableAttribute()
  {
    return mTableAtt;
  }
  
  public RowAttribute getRowAttribute() 
  {
    return mRowAtt;
  }

  public void addParagraph(Paragraph para)
  {
    // Content and structure calls that don't fit a row only log an error, without output or stack
    // changes.
    Logger.log("Table structure is not correct. Cannot add a paragraph to a row.", Logger.ERROR);
  }
  
  public void addList(List list) 
  {
    Logger.log("Table structure is not correct. Cannot add a list to a row.", Logger.ERROR);
  } 

  public void startTable(TableAttribute ta) 
  {
    Logger.log("Table structure is not correct. Cannot start a table in a row.", Logger.ERROR);
  } 
  
  public void endTable() 
  {
    Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
  } 

  public void startRow() 
  {
    Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
  } 

  public void startRow(RowAttribute ra) 
  {
    Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
  } 

  public void endRow() 
  {
    TableRender tableRen = mStack.getTableRender();
    // Fills trailing columns still spanned from the previous row before the definition is printed,
    // so TableRender sees those cells too.
    insertRowSpanCells();
    if (mNestLevel == 1) 
    {
      // At level 1 the definition is written twice: once inserted at the mark ahead of the cell
      // contents, and once after them, before \row.
      mTmpOut.startInsert(mMark);
      tableRen.printTableDef(this);
      mTmpOut.endInsert();
      tableRen.printTableDef(this); // print row
      mTmpOut.println("\\row");
    }
    else
    { 
      // A nested row carries its definition in a \*\nesttableprops group after the cells, followed
      // by \nestrow and a {\nonesttables\par} group.
      mTmpOut.println("{\\*\\nesttableprops ");
      tableRen.printTableDef(this); // print row      
      mTmpOut.println("\\nestrow}{\\nonesttables\\par}");
    }
    mStack.pop();
    
    // preserve current row as previous row for this table
    mTable.preservePreviousRow(this);
    mPrevRow = null;
  }

  public void startCell(CellAttribute ca) 
  {
    // Spanned columns must be filled first so the new cell lands at the correct column position.
    insertRowSpanCells();
    RTFFCell c = new RTFFCell(ca, mTmpOut, mStack);
    addCell(c);
    mStack.push(c);
  }

  public void endCell() 
  {
    Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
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

  public void addCell(RTFFCell cell)
  {
    mCells.addElement(cell);
    // Example: cells with spans 2 and 1 leave mNextPos at 3.
    mNextPos += cell.getColSpan();
  }

  public Vector getCells()
  {
    return mCells;
  }

  public int getNextPos()
  {
    return mNextPos;
  }

  public RTFFCell getCellByPosition(int pos)
  {
    // Walks the cells, summing their spans. Example: spans 2, 1 and 3 cover columns 0–1, 2 and
    // 3–5, so pos 4 returns the third cell and pos 6 returns null.
    int curPos = 0;
    
    for (int i = 0; i < mCells.size(); i++)
    {
      RTFFCell c = (RTFFCell) mCells.elementAt(i);
      int colSpan = c.getColSpan();

      if (pos >= curPos && pos < curPos + colSpan)
      {
        return c;
      }
      curPos += colSpan;
    }

    return null;
  }
  
  private void renderBlankCell(RTFFCell dummy)
  {
    // The copy keeps its original's current font, so the blank cell mark gets the same text
    // attributes.
    String textAttr = mStack.getParagraphRender().getTextAttr(dummy.getCurFont());    
    if (mNestLevel == 1)
    {
      if (!textAttr.equals("")) 
        mTmpOut.println("\\pard\\intbl {" + textAttr + "\\cell}");
      else
        mTmpOut.println("\\pard\\intbl\\cell");
    }
    else
    {
      if (!textAttr.equals("")) 
        mTmpOut.println("\\pard\\intbl\\itap" + mNestLevel + " {" + textAttr + "\\nestcell}");
      else
        mTmpOut.println("\\pard\\intbl\\itap" + mNestLevel + "\\nestcell");
    }
  }

  private void insertRowSpanCells()
  {
    // Adds continuation cells at mNextPos while the previous row's cell in that column spans more
    // than one row. It stops at the first cell that doesn't, or at an uncovered column. Example: A
    // (rowspan 3) sits at column 0 and B (rowspan 1) at column 1. A copy of A with rowspan 2 and
    // RS_CONT is added and rendered blank, mNextPos becomes 1, and B ends the loop. The following
    // row then adds a copy with rowspan 1.
    if (mPrevRow == null) return;

    for (int i = mNextPos; i < mPrevRow.getNextPos(); i++)
    {
      // The lookup uses mNextPos, which addCell advances, so each pass checks the column right
      // after the last added cell.
      RTFFCell c = mPrevRow.getCellByPosition(mNextPos);
      if (c != null)
      {
        if (c.getRowSpan() > 1)
        {
          RTFFCell dummy = (RTFFCell) c.clone();
          dummy.setRowSpan(c.getRowSpan() - 1);
          dummy.setRowSpanStatus(RTFFCell.RS_CONT);
          addCell(dummy);
          renderBlankCell(dummy);
        }
        else break;
      }
      else break;
    }
  }  
    
  public Vector getErrors()
  {
    return new Vector();
  }
}
