/*
 * Represents a table while it is the top of the object stack. On construction it writes a margin
 * paragraph for the table's space-before. Each startRow pushes a new RTFFRow. endTable writes a
 * margin paragraph for the space-after and pops the table. The table also holds the last finished
 * row, which each new row reads in its constructor to continue row spans. Calls that do not belong
 * directly inside a table only log an error.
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
import oracle.xdo.flowgenerator.rtf.ParagraphRender;
import oracle.xdo.flowgenerator.rtf.RTFObjectStack;

/**
 * Flow Library Table Object Implementation for RTF.
 */
public class RTFFTable implements FlowGenerator
{
    public static final String RCS_ID = 
      "$Header$";


  private TableAttribute mAtt;
  private TmpOutputStream mTmpOut;
  /**
   * Shared with the rows, which push and pop themselves and read the nest level and renders from
   * it.
   */
  private RTFObjectStack mStack;

  /**
   * Set by RTFFRow.endRow and read by the next row's constructor. It stays null until the first
   * row ends.
   */
  private RTFFRow mPreviousRow = null;
  
  public RTFFTable(TableAttribute ta
                    , TmpOutputStream outputStream
                    , RTFObjectStack s)
  {
    super();
    mAtt = ta;
    mTmpOut = outputStream;
    mStack = s;
    
    // This runs when the table object is created, before any row is started, so the spacing is
    // written ahead of the table content.
    float spaceBefore = ta.getSpaceBefore();
    if (spaceBefore > 0f)
    {      
      ParagraphRender paraRen = mStack.getParagraphRender();
      paraRen.renderMarginParagraph(spaceBefore, mStack.getNestLevel());
      mTmpOut.println("\\par");
    }
  }
  
  public void addParagraph(Paragraph para)
  {
    // Content and structure calls that don't fit a table only log an error. They write nothing and
    // leave the stack as it is.
    Logger.log("Table structure is not correct. Cannot add a paragraph to a table.", Logger.ERROR);
  }
  
  public void addList(List list) 
  {
    Logger.log("Table structure is not correct. Cannot add a list to a table.", Logger.ERROR);
  } 
  
  public void startTable(TableAttribute ta) 
  {
    Logger.log("Table structure is not correct. Cannot start a table in a table.", Logger.ERROR);
  } 

  public void endTable() 
  {
    // The space-after paragraph is rendered one level below the current nest level. The extra \par
    // is written only when that level is 1.
    float spaceAfter = mAtt.getSpaceAfter();
    if (spaceAfter > 0f)
    {
      int nestLevel = mStack.getNestLevel();
      
      ParagraphRender paraRender = mStack.getParagraphRender();
      paraRender.renderMarginParagraph(spaceAfter, nestLevel - 1);
      
      if (nestLevel == 1) mTmpOut.println("\\par");
    }
    // Popping returns control to whatever render was below the table on the stack.
    mStack.pop();
  } 

  public void startRow() 
  {
    // A null row attribute is allowed. TableRender checks for null before it reads header,
    // keep-together or height options.
    startRow(null);
  } 

  public void startRow(RowAttribute ra) 
  {
    // The row reads getPreviousRow in its constructor, so it sees the row that ended most
    // recently.
    RTFFRow r = new RTFFRow(ra, this, mTmpOut, mStack);
    mStack.push(r);
  } 

  public void endRow() 
  {
    Logger.log("Table structure is not correct. start/end table does not match.", Logger.ERROR);
  } 

  public void startCell(CellAttribute ca) 
  {
    Logger.log("Table structure is not correct. Cannot start a cell in a table.", Logger.ERROR);
  }

  public void endCell() 
  {
    Logger.log("Table structure is not correct. start/end table does not match.", Logger.ERROR);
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
  public TableAttribute getTableAttribute()
  {
    return mAtt;
  }

  /**
   * Called by each row at its end. It replaces the previous row, so only one earlier row is ever
   * kept.
   */
  public void preservePreviousRow(RTFFRow row)
  {
    mPreviousRow = row;
  }

  public RTFFRow getPreviousRow()
  {
    return mPreviousRow;
  }  
    
  public Vector getErrors()
  {
    return new Vector();
  }
}
