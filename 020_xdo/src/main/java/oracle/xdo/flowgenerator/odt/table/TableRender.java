/*
 * Writes OpenDocument table markup to the inherited output and registers each table, column, row
 * and cell property set with the inherited style manager, so identical sets share one style name.
 * A table is written as renderTableStart, then rows framed by renderRowStart and renderRowEnd
 * (optionally grouped by renderStartRowHeader and renderEndRowHeader), each holding cells framed
 * by renderCellStart and renderCellEnd, then renderTableEnd. The constructor sets only the output
 * and locale, so setStyleManager has to be called before any method that adds a style.
 */
package oracle.xdo.flowgenerator.odt.table;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.odt.PageStatus;
import oracle.xdo.flowgenerator.odt.ParagraphRender;
import oracle.xdo.flowgenerator.odt.Render;

/**
 * Writes OpenDocument tables, rows and cells with their automatic styles.
 * A cell spanning columns is followed by the covered cells of those columns.
 */
public class TableRender extends Render
{
  private ParagraphRender mParaRender;
  /**
   * Counts tables started by this renderer; it is incremented before use, so the first table is
   * named Table1.
   */
  private int mTableCount = 0;

  public TableRender(ParagraphRender paraRender, TmpOutputStream out, String locale)
  {
    mParaRender = paraRender;
    mOut = out;
    mLocale = locale;
  }

  /**
   * The table start and its columns; ps is what the table starts with at
   * the top of the body (null for a nested table).
   */
  public void renderTableStart(TableAttribute ta, PageStatus ps, int maxCols)
  {
    Vector widths = ta.getColumnWidths();
    // The column count is the largest of 1, maxCols and the number of declared widths; for
    // example, widths [100, 50] with maxCols 4 give 4 columns.
    int cols = Math.max(Math.max(1, maxCols), widths.size());
    float total = 0f;
    float[] w = new float[cols];
    for (int i = 0; i < cols; i++)
    {
      // Columns past the declared widths repeat the last width, or 72pt when none is declared; in
      // the example the widths become 100, 50, 50, 50, and their total of 250pt becomes the table
      // width.
      w[i] = (i < widths.size()) ? ((Float)widths.elementAt(i)).floatValue()
        : (widths.size() > 0 ? ((Float)widths.lastElement()).floatValue() : 72f);
      total += w[i];
    }
    String align;
    // ALIGN_END and ALIGN_RIGHT both give right; any other value gives left.
    switch (ta.getAlignment())
    {
      case TableAttribute.ALIGN_CENTER:
        align = "center";
        break;
      case TableAttribute.ALIGN_END:
      case TableAttribute.ALIGN_RIGHT:
        align = "right";
        break;
      default:
        align = "left";
    }
    // A table at the top of the body also carries the page status attributes and break property.
    // Negative space before or after is clamped to 0pt. A positive start margin becomes
    // fo:margin-left only when the alignment is left.
    String tableStyle = mStyles.addStyle("table", ps == null ? "" : ps.toStyleAttributes(),
      "<style:table-properties style:width=\"" + pt(total) + "\" table:align=\"" + align + "\""
      + " fo:margin-top=\"" + pt(Math.max(0f, ta.getSpaceBefore())) + "\" fo:margin-bottom=\""
      + pt(Math.max(0f, ta.getSpaceAfter())) + "\"" + (align.equals("left") && ta.getStartMargin() > 0
      ? " fo:margin-left=\"" + pt(ta.getStartMargin()) + "\"" : "") + (ps == null ? "" : ps.toBreakProperty()) + "/>");
    StringBuilder sb = new StringBuilder("<table:table table:name=\"Table" + (++mTableCount)
                                         + "\" table:style-name=\"" + tableStyle + "\">");
    // Every column gets its own element, but equal widths reuse one column style, because addStyle
    // returns the existing name for an identical family, attributes and content.
    for (int i = 0; i < cols; i++)
      sb.append("<table:table-column table:style-name=\"").append(mStyles.addStyle("table-column", "",
        "<style:table-column-properties style:column-width=\"" + pt(w[i]) + "\"/>")).append("\"/>");
    print(sb.toString());
  }

  public void renderTableEnd(boolean inHeaderRows)
  {
    // An open header-rows group is closed first so that it ends inside the table element.
    if (inHeaderRows)
      renderEndRowHeader();
    print("</table:table>");
  }

  public void renderStartRowHeader()
  {
    print("<table:table-header-rows>");
  }

  public void renderEndRowHeader()
  {
    print("</table:table-header-rows>");
  }

  public void renderRowStart(RowAttribute ra)
  {
    // A row style is registered only for a positive height or keep-together; otherwise the row is
    // written without a style name.
    if (ra != null && (ra.getRowHeight() > 0 || ra.getKeepTogether()))
      print("<table:table-row table:style-name=\"" + mStyles.addStyle("table-row", "",
        "<style:table-row-properties" + (ra.getRowHeight() > 0
        ? " style:min-row-height=\"" + pt(ra.getRowHeight()) + "\"" : "")
        + (ra.getKeepTogether() ? " fo:keep-together=\"always\"" : "") + "/>") + "\">");
    else
      print("<table:table-row>");
  }

  public void renderRowEnd()
  {
    print("</table:table-row>");
  }

  public void renderCellStart(CellAttribute ca)
  {
    StringBuilder cp = new StringBuilder("<style:table-cell-properties");
    // The background is left out for negative values and for white (0xFFFFFF).
    if (ca.getBackGroundColor() >= 0 && ca.getBackGroundColor() != 0xFFFFFF)
      cp.append(" fo:background-color=\"").append(color(ca.getBackGroundColor())).append("\"");
    cp.append(" fo:padding-top=\"").append(pt(ca.getTopPadding())).append("\" fo:padding-bottom=\"")
      .append(pt(ca.getBottomPadding())).append("\" fo:padding-left=\"").append(pt(ca.getStartPadding()))
      .append("\" fo:padding-right=\"").append(pt(ca.getEndPadding())).append("\"");
    // border() returns null for none, hidden or a width of 0 or less, and appendBorder then writes
    // nothing for that side; start and end always map to left and right.
    appendBorder(cp, "top", border(ca.getTopBorderType(), ca.getTopBorderWidth(), ca.getTopBorderColor()));
    appendBorder(cp, "bottom", border(ca.getBottomBorderType(), ca.getBottomBorderWidth(), ca.getBottomBorderColor()));
    appendBorder(cp, "left", border(ca.getStartBorderType(), ca.getStartBorderWidth(), ca.getStartBorderColor()));
    appendBorder(cp, "right", border(ca.getEndBorderType(), ca.getEndBorderWidth(), ca.getEndBorderColor()));
    // Vertical alignment code 1 gives middle, 2 gives bottom, and any other value gives top.
    cp.append(" style:vertical-align=\"")
      .append(ca.getVerticalAlignment() == 1 ? "middle" : ca.getVerticalAlignment() == 2 ? "bottom" : "top")
      .append("\"/>");
    StringBuilder sb = new StringBuilder("<table:table-cell table:style-name=\"");
    sb.append(mStyles.addStyle("table-cell", "", cp.toString())).append("\" office:value-type=\"string\"");
    // Spans are written only when greater than 1.
    if (ca.getColSpan() > 1)
      sb.append(" table:number-columns-spanned=\"").append(ca.getColSpan()).append("\"");
    if (ca.getRowSpan() > 1)
      sb.append(" table:number-rows-spanned=\"").append(ca.getRowSpan()).append("\"");
    print(sb.append(">").toString());
  }

  public void renderCellEnd(CellAttribute ca)
  {
    print("</table:table-cell>");
    // A cell spanning n columns is followed by n-1 covered cells, so a span of 3 adds two. Only
    // column spans are covered here; row spans add nothing in this method.
    for (int i = 1; i < ca.getColSpan(); i++)
      renderCoveredCell();
  }

  public void renderCoveredCell()
  {
    print("<table:covered-table-cell/>");
  }

  private static void appendBorder(StringBuilder sb, String side, String value)
  {
    if (value != null)
      sb.append(" fo:border-").append(side).append("=\"").append(value).append("\"");
  }
}
