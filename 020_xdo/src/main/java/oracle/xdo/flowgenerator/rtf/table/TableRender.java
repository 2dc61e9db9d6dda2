package oracle.xdo.flowgenerator.rtf.table;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.rtf.ColorTable;
import oracle.xdo.flowgenerator.rtf.FontTable;
import oracle.xdo.flowgenerator.rtf.ParagraphRender;
import oracle.xdo.flowgenerator.rtf.Render;

/**
 * Flow Library RTF Table Render Implementation.
 */
public class TableRender extends Render
{
    public static final String RCS_ID = 
      "$Header: xdo/src/oracle/xdo/flowgenerator/rtf/table/TableRender.java /main/10 2012/09/21 13:37:48 pkay Exp $";


  private ParagraphRender mParaRender;

  private FontTable mFontTable;
  private ColorTable mColorTable;

  /**
   * Construct TableRender object
   * @param paraRender  paragraph render; supplies the font and color tables
   * @param out         for general output
   * @param locale      document locale
   */
  public TableRender(ParagraphRender paraRender
                      , TmpOutputStream out
                      , String locale)
  {
    super();
    mOut = out;
    mParaRender = paraRender;
    mFontTable = paraRender.getFontTable();
    mColorTable = paraRender.getColorTable();

    mLocale = locale;
  }

  /**
   * RTF Row representation. This might look strange.
   * In order to make result RTF document efficient, we render subrenders such
   * as paragraph, list to a temp output, then merge them later by arrange the order.
   * Therefore, rows of a table are not make sense. We undertake typical RTF
   * way. That is
   * \trowd[cell definitions] \intbl[cell data][\cell] ... \intbl[cell data][\cell]\row
   * It means that each row has table information and cell separators.
   * The row height is printed only if it is limited by a maximum height, or
   * if any cell has vertical text.
   */
  public void printTableDef(RTFFRow row)
  {
    TableAttribute ta = row.getTableAttribute();
    RowAttribute ra = row.getRowAttribute();
    Vector colWidths = ta.getColumnWidths();
    float leftMargin;
    float curx = 0; // current position
    int cellx;
    int pos = 0;
    Vector cells = row.getCells();

    // Without widths, the table gets one 72pt column. The attribute's own vector is changed, so
    // the log appears once per table and every column falls back to this width.
    if (colWidths.size() == 0)
    {
      Logger.log("No table column width specified.", Logger.ERROR);
      colWidths.addElement(new Float(72f)); // 1 inch
    }

    println("\\trowd");

    if (isBidiLocale()) println("\\rtlrow");
    
    // Table row header
    if (ra != null && ra.getIsHeader()) println("\\trhdr");
    
    // Table row keep together
    if (ra != null && ra.getKeepTogether()) println("\\trkeep");    
    
    boolean hasVerticaltext = false;
    int i;

    // Look for vertical text attribute
    for (i = 0; i < cells.size(); i++)
    {
      RTFFCell cell = (RTFFCell) cells.elementAt(i);
      CellAttribute ca = cell.getCellAttribute();
      if (ca.getTextOrientation() != 0)
      {
        hasVerticaltext = true;
        break;
      }
    }

    if (ra != null)
    {
      float maxRowHeight = ra.getMaxRowHeight();
      float rowHeight = ra.getRowHeight();
      
      // A negative \trrh fixes the height exactly; it is used when the requested height reaches
      // the maximum. Example: a maximum of 20pt with a height of 30pt gives \trrh-400.
      if (maxRowHeight > RowAttribute.ROW_HEIGHT_NOT_DEFINED && rowHeight >= maxRowHeight)
      {
        println("\\trrh-" + twips(maxRowHeight));
      }
      else if (hasVerticaltext && (rowHeight != RowAttribute.ROW_HEIGHT_NOT_DEFINED))
      {
        // A positive \trrh is a minimum height, written only for rows with vertical text.
        println("\\trrh" + twips(rowHeight));
      }
    }

    // Leftmost position for the row. This is the indentation
    leftMargin = ta.getStartMargin();
    if (leftMargin != 0f)
    {
      println("\\trleft" + twips(leftMargin));
      curx += leftMargin;
    }
    
    // cell padding. As a workaround, we will use only the 1st column padding
    // as a representative. Since the attributes cannot be specified to each
    // columns.
    
    if (cells != null && cells.size() > 0)
    {
      // Padding can only be set per row, so the first cell's padding stands for every cell.
      RTFFCell firstCell = (RTFFCell) cells.elementAt(0);
      if (firstCell != null)
      {
        CellAttribute ca = firstCell.getCellAttribute();
        float padt, padb, pads, pade;
        padt = ca.getTopPadding();
        padb = ca.getBottomPadding();
        pads = ca.getStartPadding();
        pade = ca.getEndPadding();
        
        // The trailing ...f3 words give the padding unit as twips.
        if (padt > 0f) println("\\trpaddt" + twips(padt) + "\\trpaddft3");
        if (padb > 0f) println("\\trpaddb" + twips(padb) + "\\trpaddfb3");
        if (pads > 0f) println("\\trpaddl" + twips(pads) + "\\trpaddfl3");
        if (pade > 0f) println("\\trpaddr" + twips(pade) + "\\trpaddfr3");
      }
    }    

    for (i = 0; i < cells.size(); i++)
    {
      RTFFCell cell = (RTFFCell) cells.elementAt(i);
      CellAttribute ca = cell.getCellAttribute();

      // vertical merge for row spanned cells
      int rsstat = cell.getRowSpanStatus();
      // \clvmgf opens a vertical merge, and \clvmrg continues it in a later row.
      if (rsstat == RTFFCell.RS_FIRST)
      {
        print("\\clvmgf");
      }
      else if (rsstat == RTFFCell.RS_CONT)
      {
        print("\\clvmrg");
      }

      // Values other than 1 and 2 leave the cell top aligned.
      int valign = ca.getVerticalAlignment();
      switch (valign)
      {
        // top alignment is the default, nothing is added
        case 1:
          print("\\clvertalc");
          break;
        case 2:
          print("\\clvertalb");
          break;
      }

      int textOrientation = ca.getTextOrientation();
      switch (textOrientation)
      {
        case 1:
          print("\\cltxtbrl");
          break;
          
        case 2:
          print("\\cltxbtlr");
          break;
      }

      int bgcolor = mColorTable.getColorNo(ca.getBackGroundColor());
      // The background pattern colour is written for every cell.
      print("\\clcbpat" + bgcolor);
      
      // Cell border. Only the defined borders are printed.
      String topBorderString = getBorderString(ca.getTopBorderType(), ca.getTopBorderWidth());
      String bottomBorderString = getBorderString(ca.getBottomBorderType(), ca.getBottomBorderWidth());
      String startBorderString = getBorderString(ca.getStartBorderType(), ca.getStartBorderWidth());
      String endBorderString = getBorderString(ca.getEndBorderType(), ca.getEndBorderWidth());
      
      if (topBorderString != null)
      {
        print("\\clbrdrt" + topBorderString);
        // Each border colour follows its own border control word.
        print("\\brdrcf" + mColorTable.getColorNo(ca.getTopBorderColor()));
      }
      if (bottomBorderString != null)
      {
        print("\\clbrdrb" + bottomBorderString);
        print("\\brdrcf" + mColorTable.getColorNo(ca.getBottomBorderColor()));
      }
      if (startBorderString != null)
      {
        print("\\clbrdrl" + startBorderString);
        print("\\brdrcf" + mColorTable.getColorNo(ca.getStartBorderColor()));
      }
      if (endBorderString != null)
      {
        print("\\clbrdrr" + endBorderString);
        print("\\brdrcf" + mColorTable.getColorNo(ca.getEndBorderColor()));
      }
      
      println("");    

      // The widths of all spanned grid columns add up. Example: with widths 100, 50, 80 and no
      // left margin, a cell spanning 2 from column 0 ends at curx 150, giving \cellx3000.
      for (int j = 0; j < ca.getColSpan(); j++) // loop per colSpan
      {
        Float colw;

        if (pos < colWidths.size())
          colw = (Float) colWidths.elementAt(pos);
        else
        {
          Logger.log("Less column widths for a table.", Logger.STATEMENT);
          // Past the end of the list, the last width is reused.
          colw = (Float) colWidths.elementAt(colWidths.size()-1);
        }
        
        // use the specified width
        float w;
        w = colw.floatValue();
        if (w == 0f)
        {
          Logger.log("Column width is 0.", Logger.ERROR);
          // A zero width is replaced by 100 so the right edge still advances.
          w = 100f;  // any number
        }
        curx += w;
        pos++;
      }      
      
      // \cellx is the cell's right edge, measured from the row start and including the left margin
      // already added to curx.
      cellx = twips(curx);
      
      // Right edges below 13 twips are raised to 13.
      if (cellx < 13)
      {
        cellx = 13; // minimum cut off 
      }
      println("\\cellx" + cellx);
    }
  }
}
