/*
 * Writes HTML table markup through the inherited print and println helpers, turning table, row and
 * cell attributes into inline CSS style strings. Calls must nest: renderTableStart, then for each
 * row renderRowStart, a renderCellStart and renderCellEnd pair per cell, and renderRowEnd, then
 * renderTableEnd. A centered table opens a wrapping div and sets mHasTableAlignment, which
 * renderTableEnd reads to close that div and then clears. In a bidi locale, start and end sides
 * are mapped to right and left instead of left and right.
 */
package oracle.xdo.flowgenerator.html.table;

import java.util.Vector;

import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.common.TmpWriter;
import oracle.xdo.flowgenerator.html.CSS;
import oracle.xdo.flowgenerator.html.HTMLGenProps;
import oracle.xdo.flowgenerator.html.ParagraphRender;
import oracle.xdo.flowgenerator.html.Render;

public class TableRender extends Render {
  public static final String RCS_ID = "$Header$";

  private ParagraphRender mParaRender = null;
  private boolean         mHasTableBorder = false;
  /**
   * Set only when renderTableStart opens a centering div, so that renderTableEnd knows to close
   * it.
   */
  private boolean         mHasTableAlignment = false;
  
  /**
   * Static, so the counter is shared by every instance and ids keep rising across tables and
   * renderers.
   */
  private static int      mTableID = 0;
  
  public TableRender(TmpWriter out, ParagraphRender paraRender, HTMLGenProps props,
                     CSS css, String locale) {
    mOut = out;
    mParaRender = paraRender;
    mProps = props;
    mCSS = css;
    mLocale = locale;
  }
  
  public ParagraphRender getParagraphRender() {
    return mParaRender;
  }

  /**
   * Left-pads the lowercase hex digits with zeros to size characters, e.g. val 255, size 6: "ff"
   * has length 2, pad.substring(2) is "0000", giving "0000ff". The value must fit in size digits,
   * or substring throws.
   */
  private String hex(long val, int size) {
    char[] pads = new char[size];
    for (int i = 0; i < size; i++) {
      pads[i] = '0';
    }
    String pad = new String(pads);
    
    String valStr = Long.toHexString(val).toLowerCase();
    
    return pad.substring(valStr.length()) + valStr;
  }
  
  private String getColorStr(int color) {
    // Produces a CSS hex color, e.g. 255 gives "#0000ff".
    return "#" + hex(color, 6);
  }
  
  public void renderTableStart(TableAttribute ta, boolean hasTableBorder) {
    float spaceBefore = ta.getSpaceBefore();
    float spaceAfter = ta.getSpaceAfter();
    float startMargin = ta.getStartMargin();
    float endMargin = ta.getEndMargin();
    float tableWidth = ta.getTableWidth();
    int   alignment = ta.getAlignment();
    StringBuffer style = new StringBuffer();
    
    // Negative spacing is clamped so it becomes a zero margin rather than a negative one.
    if (spaceBefore < 0) spaceBefore = 0;
    if (spaceAfter < 0) spaceAfter = 0;
    style.append("margin-top: " + f2s(spaceBefore) + "pt;");
    style.append("margin-bottom: " + f2s(spaceAfter) + "pt;");

    // layout 1 is the fixed table layout
    if (ta.getTableLayout() == 1) {
      style.append("table-layout:fixed;");
    }

    // alignment: 0 = start, 1 = end, 2 = center
    if (isBidiLocale()) {
      // Right-to-left output mirrors start and end; center (2) and other values pass through
      // unchanged.
      switch (alignment) {
      case 0:
        alignment = 1;
        break;
      case 1:
        alignment = 0;
        break;
      }
    }

    switch (alignment) {
    case 0:
      // Start-aligned: the auto right margin pushes the table to the left edge.
      if (startMargin > 0)
        style.append("margin-left: " + f2s(startMargin) + "pt;");
      style.append("margin-right: auto;");
      break;
      
    case 1:
      style.append("margin-left: auto;");
      // In a bidi locale this case was reached from a start alignment, so the start margin lies on
      // the right side.
      float rightMargin = isBidiLocale() ? startMargin : endMargin;
      if (rightMargin > 0)
        style.append("margin-right: " + f2s(rightMargin) + "pt;");
      break;
      
    case 2:
      // Two auto margins center the table, and the surrounding div adds the -moz-center text
      // alignment.
      style.append("margin-right: auto;");
      style.append("margin-left: auto;");
      mHasTableAlignment = true;
      StringBuffer centerStyle = new StringBuffer();
      centerStyle.append("text-align: -moz-center;");
      print("<div" + styleString(centerStyle) + " start = \"center\">");
      
      // table margin width not supported

      break;
      
    // Any other alignment value places both margins explicitly, swapping their sides in a bidi
    // locale.
    default:
      if (startMargin > 0)
        if (isBidiLocale()) 
          style.append("margin-right: " + f2s(startMargin)+ "pt;");
        else
          style.append("margin-left: " + f2s(startMargin)+ "pt;");
        
      if (endMargin > 0)
        if (isBidiLocale()) 
          style.append("margin-left: " + f2s(endMargin)+ "pt;");
        else 
          style.append("margin-right: " + f2s(endMargin)+ "pt;");
        
      break;
    }

    if (tableWidth > 0) {
      style.append("width: " + f2s(tableWidth) + "pt;");
    }
    
    // Collapsing makes borders of adjacent cells merge instead of doubling.
    style.append("border-collapse: collapse;");
    
    print("<table" + styleString(style));
    
    if (mProps.mAccessible) {
	// The summary text is inserted into the attribute as-is.
	println(" summary=\"" + ta.getSummary() + "\">");
    } else {
        println(">");
    }
    
    // handle column widthes here
    if (ta.getTableLayout() == 1) {
      // Col elements are written only for the fixed layout. Each entry must be a Float for the
      // unboxing cast.
      Vector colWidths = ta.getColumnWidths();
      for (int i=0; i<colWidths.size(); i++) {
        float width = (Float)colWidths.get(i);
        // Percent example: column width 90 in a 360pt table gives 25%. The tableWidth check avoids
        // dividing by zero and falls back to points.
        if (mProps.mColumnWidthInPercent == true && tableWidth != 0) {
          println("<col width=\"" + f2s(width/tableWidth * 100) + "%\"/>");
        } else {
          println("<col width=\"" + f2s(width) + "pt\"/>");
        }
      }
    }
  }
  
  public void renderTableEnd() {
    println("</table>");
    // Clearing the flag stops the next table from emitting a stray closing div.
    if (mHasTableAlignment == true) {
      mHasTableAlignment = false;
      print("</div>");
    }
  }

  public void renderRowStart(RowAttribute ra) {
    StringBuffer style = new StringBuffer();
    if (ra != null) {
      float rowHeight = ra.getRowHeight();

      // Math.abs drops any sign on the stored height before writing it.
      if (rowHeight != RowAttribute.ROW_HEIGHT_NOT_DEFINED) {
        style.append("height: " + f2s(Math.abs(rowHeight)) + "pt;");
      }
    }
    println("<tr" + styleString(style) + ">");
  }
  
  public void renderRowEnd() {
    println("</tr>");
  }
  
  public void renderCellStart(CellAttribute ca, float width, float tableWidth, String id, String ids) {
    StringBuffer style = new StringBuffer();

    // With no attributes nothing at all is printed, not even the opening cell tag.
    if (ca == null)
      return;
      
    // Lets long unbroken words wrap inside the cell width.
    style.append("word-wrap:break-word;");
    
    // cell padding
    {
      float startPadding = ca.getStartPadding();
      float endPadding = ca.getEndPadding();
      float topPadding = ca.getTopPadding();
      float bottomPadding = ca.getBottomPadding();
      
      // Only positive paddings are written; zero or negative values leave the browser default.
      if (topPadding > 0) {
        style.append("padding-top: " + f2s(topPadding) + "pt;");
      }
      if (bottomPadding > 0) {
        style.append("padding-bottom: " + f2s(bottomPadding) + "pt;");
      }
      if (startPadding > 0) {
        style.append("padding-left: " + f2s(startPadding) + "pt;");
      }
      if (endPadding > 0) {
        style.append("padding-right: " + f2s(endPadding) + "pt;");
      }
    }
    
    boolean borderStyleIdentical = true;
    {
      String topBorderType = getBorderString(ca.getTopBorderType());
      String bottomBorderType = getBorderString(ca.getBottomBorderType());
      String startBorderType = getBorderString(ca.getStartBorderType());
      String endBorderType = getBorderString(ca.getEndBorderType());
      float topBorderWidth = ca.getTopBorderWidth();
      float bottomBorderWidth = ca.getBottomBorderWidth();
      float startBorderWidth = ca.getStartBorderWidth();
      float endBorderWidth = ca.getEndBorderWidth();
      int topBorderColor = ca.getTopBorderColor();
      int bottomBorderColor = ca.getBottomBorderColor();
      int startBorderColor = ca.getStartBorderColor();
      int endBorderColor = ca.getEndBorderColor();

      // handle bidi
      String rightBorderType, leftBorderType;
      float rightBorderWidth, leftBorderWidth;
      int rightBorderColor, leftBorderColor;

      // In a bidi locale the start border is drawn on the right and the end border on the left.
      if (isBidiLocale()) {
        rightBorderType = startBorderType;
        rightBorderWidth = startBorderWidth;
        rightBorderColor = startBorderColor;
        leftBorderType = endBorderType;
        leftBorderWidth = endBorderWidth;
        leftBorderColor = endBorderColor;
      } else {
        rightBorderType = endBorderType;
        rightBorderWidth = endBorderWidth;
        rightBorderColor = endBorderColor;
        leftBorderType = startBorderType;
        leftBorderWidth = startBorderWidth;
        leftBorderColor = startBorderColor;
      }
      
      // The shorthand applies only when all four sides agree on width, color and type.
      if (topBorderWidth != bottomBorderWidth ||
          rightBorderWidth != leftBorderWidth ||
          topBorderWidth != rightBorderWidth ||
          topBorderColor != bottomBorderColor ||
          rightBorderColor != leftBorderColor ||
          topBorderColor != rightBorderColor ||
          topBorderType != bottomBorderType ||
          rightBorderType != leftBorderType ||
          topBorderType != rightBorderType) {
        borderStyleIdentical = false;
      }
      
      if (borderStyleIdentical == true) {
      

        // Sides with zero width produce no border declarations.
        if (topBorderWidth > 0) {
          style.append("border-width: " + f2s(topBorderWidth ) + "pt;"); 
          style.append("border-color: " + colorString(topBorderColor) + ";");
          style.append("border-style: " + topBorderType + ";");
        }
      } else {
        // Each side is emitted separately and only when its width is positive.
        if (topBorderWidth > 0) {
          style.append("border-top-width: " +
                       f2s(topBorderWidth) + "pt;"); 
          style.append("border-top-color: " +
                       colorString(topBorderColor) + ";");
          style.append("border-top-style: " + topBorderType + ";");
        }
        
        if (bottomBorderWidth > 0) {
          style.append("border-bottom-width: " +
                       f2s(bottomBorderWidth) + "pt;"); 
          style.append("border-bottom-color: " +
                       colorString(bottomBorderColor) + ";");
          style.append("border-bottom-style: " +
                       bottomBorderType + ";");
        }
        
        if (leftBorderWidth > 0) {
          style.append("border-left-width: " +
                       f2s(leftBorderWidth ) + "pt;"); 
          style.append("border-left-color: " +
                       colorString(leftBorderColor) + ";");
          style.append("border-left-style: " +
                       leftBorderType + ";");
        }
        
        if (rightBorderWidth > 0) {
          style.append("border-right-width: " +
                       f2s(rightBorderWidth ) + "pt;"); 
          style.append("border-right-color: " +
                       colorString(rightBorderColor) + ";");
          style.append("border-right-style: " + 
                       rightBorderType + ";");
        }
      }
    }
    
    if (width != 0) {
      // Same percent rule as the col widths, e.g. a width of 120 in a 480pt table gives 25%.
      if (mProps.mColumnWidthInPercent == true && tableWidth != 0) {
        style.append("width:" + f2s(width/tableWidth * 100) + "%;");
      } else {
        style.append("width:" + f2s(width) + "pt;");
      }
    }
    
    // cell types 0 and 1 are header cells
    int type = ca.getType();
    // In accessible mode, types 0 and 1 become th cells carrying an id. Other cells list the
    // header ids in a headers attribute when ids is non-empty.
    if (mProps.mAccessible) {
      if (type == 0 || 
          type == 1) {
        print("<th id=\"" + id + "\" ");
      } else {
        if (ids != null && !ids.equals("")) {
          print("<td headers=\"" + ids  + "\" ");
        } else {
          print("<td ");
        }
      }
    } else {
        print("<td ");
    }
    
    int valign = ca.getVerticalAlignment();

    // Values outside 0 to 2 emit no valign attribute.
    switch (valign) {
    case 0:
      print("valign=\"top\"");
      break;
      
    case 1:
      print("valign=\"middle\"");
      break;
      
    case 2:
      print("valign=\"bottom\"");
      break;
    }

    int bgcolor = ca.getBackGroundColor();
    // The background color is always written, whatever value the attribute holds.
    style.append("background-color: " + getColorStr(bgcolor) + 
                 ";");
    
    
    int rowspan = ca.getRowSpan();
    int colspan = ca.getColSpan();

    // A span of 1 or less is the HTML default, so only larger spans are written.
    if (rowspan > 1) {
      print(" rowspan=\"" + rowspan + "\"");
    }

    if (colspan > 1) {
      print(" colspan=\"" + colspan + "\"");
    }
    
    // Closes the opening tag; the cell content follows and renderCellEnd closes the element.
    print(styleString(style) + ">");
  }
  
  public void renderCellEnd(CellAttribute ca) {
    int type = ca.getType();
    // Must repeat the tag choice made in renderCellStart so that th and td tags pair up.
    if (mProps.mAccessible) {
      if (type == 0 || 
          type == 1) {
        println("</th>");
      } else  {
        println("</td>");
      }
    } else {
      println("</td>");
    }
  }
  
  public String getUniqueID() {
      // Incrementing the shared static counter gives each call a new suffix.
      mTableID++;
      
      // On int overflow the counter restarts at 0, so ids then continue from "xdo_table_id0".
      if (mTableID < 0) {
          mTableID = 0;
      }
      return "xdo_table_id" + mTableID;
  }    
}
