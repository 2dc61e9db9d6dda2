/*
 * Writes the WordprocessingML markup that opens and closes tables, rows and cells, with their
 * properties, to the shared output. The calls must nest: renderTableStart, then for each row
 * renderRowStart, then renderCellStart and renderCellEnd around each cell's content, then
 * renderRowEnd, and finally renderTableEnd. Cell content is written between those calls. The
 * paragraph renderer is held only so that getParagraphRender can hand it out.
 */
package oracle.xdo.flowgenerator.docx.table;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.docx.ParagraphRender;
import oracle.xdo.flowgenerator.docx.Render;

/**
 * Writes the start and end of WordprocessingML tables, rows and cells with
 * their properties.
 */
public class TableRender extends Render
{
  private ParagraphRender mParaRender;

  public TableRender(ParagraphRender paraRender, TmpOutputStream out, String locale)
  {
    mParaRender = paraRender;
    mOut = out;
    mLocale = locale;
  }

  public ParagraphRender getParagraphRender()
  {
    return mParaRender;
  }

  /**
   * The table properties and its column grid.
   */
  public void renderTableStart(TableAttribute ta)
  {
    // The table width is the sum of the column widths, which is converted once by twips. For
    // example, widths 72 and 144 give 216; an empty vector gives 0 and writes no gridCol.
    Vector widths = ta.getColumnWidths();
    float total = 0f;
    for (int i = 0; i < widths.size(); i++)
      total += ((Float)widths.elementAt(i)).floatValue();
    StringBuilder sb = new StringBuilder("<w:tbl><w:tblPr>");
    // An RTL table direction or a bidi locale alone is enough to write bidiVisual.
    if (ta.getDirection() == TableAttribute.DIRECTION_RTL || isBidiLocale())
      sb.append("<w:bidiVisual/>");
    sb.append("<w:tblW w:w=\"").append(twips(total)).append("\" w:type=\"dxa\"/>");
    // ALIGN_END and ALIGN_RIGHT both give right; any other alignment writes no jc.
    if (ta.getAlignment() == TableAttribute.ALIGN_CENTER)
      sb.append("<w:jc w:val=\"center\"/>");
    else if (ta.getAlignment() == TableAttribute.ALIGN_END || ta.getAlignment() == TableAttribute.ALIGN_RIGHT)
      sb.append("<w:jc w:val=\"right\"/>");
    if (ta.getStartMargin() > 0)
      sb.append("<w:tblInd w:w=\"").append(twips(ta.getStartMargin())).append("\" w:type=\"dxa\"/>");
    // The grid has one gridCol per entry of widths, in the same order as the sum above.
    sb.append("<w:tblLayout w:type=\"fixed\"/></w:tblPr><w:tblGrid>");
    for (int i = 0; i < widths.size(); i++)
      sb.append("<w:gridCol w:w=\"").append(twips(((Float)widths.elementAt(i)).floatValue())).append("\"/>");
    sb.append("</w:tblGrid>");
    print(sb.toString());
  }

  public void renderTableEnd()
  {
    print("</w:tbl>");
  }

  public void renderRowStart(RowAttribute ra)
  {
    StringBuilder sb = new StringBuilder("<w:tr>");
    // A null ra, or one with no property set, writes a bare w:tr because an empty trPr is skipped.
    if (ra != null)
    {
      StringBuilder pr = new StringBuilder();
      if (ra.getKeepTogether())
        pr.append("<w:cantSplit/>");
      if (ra.getRowHeight() > 0)
        pr.append("<w:trHeight w:val=\"").append(twips(ra.getRowHeight())).append("\"/>");
      if (ra.getIsHeader())
        pr.append("<w:tblHeader/>");
      if (pr.length() > 0)
        sb.append("<w:trPr>").append(pr).append("</w:trPr>");
    }
    print(sb.toString());
  }

  public void renderRowEnd()
  {
    print("</w:tr>");
  }

  /**
   * Starts a cell of the width in points; vMerge is "restart" for the
   * first cell of a row span, "continue" for the cells it covers below,
   * else null.
   */
  public void renderCellStart(CellAttribute ca, float width, String vMerge)
  {
    StringBuilder sb = new StringBuilder("<w:tc><w:tcPr>");
    sb.append("<w:tcW w:w=\"").append(twips(width)).append("\" w:type=\"dxa\"/>");
    // Callers must pass a non-null ca. gridSpan is written only for spans of two or more.
    if (ca.getColSpan() > 1)
      sb.append("<w:gridSpan w:val=\"").append(ca.getColSpan()).append("\"/>");
    if (vMerge != null)
      sb.append("<w:vMerge w:val=\"").append(vMerge).append("\"/>");
    // The start border always goes to the left side and the end border to the right, whatever the
    // direction. tcBorders is written only when some side yields text.
    String borders = border("top", ca.getTopBorderType(), ca.getTopBorderWidth(), ca.getTopBorderColor())
      + border("left", ca.getStartBorderType(), ca.getStartBorderWidth(), ca.getStartBorderColor())
      + border("bottom", ca.getBottomBorderType(), ca.getBottomBorderWidth(), ca.getBottomBorderColor())
      + border("right", ca.getEndBorderType(), ca.getEndBorderWidth(), ca.getEndBorderColor());
    if (borders.length() > 0)
      sb.append("<w:tcBorders>").append(borders).append("</w:tcBorders>");
    // A negative color or white (0xFFFFFF) writes no shading.
    if (ca.getBackGroundColor() >= 0 && ca.getBackGroundColor() != 0xFFFFFF)
      sb.append("<w:shd w:val=\"clear\" w:color=\"auto\" w:fill=\"").append(color(ca.getBackGroundColor())).append("\"/>");
    // Only codes 1 (center) and 2 (bottom) write vAlign; any other code writes none.
    if (ca.getVerticalAlignment() == 1)
      sb.append("<w:vAlign w:val=\"center\"/>");
    else if (ca.getVerticalAlignment() == 2)
      sb.append("<w:vAlign w:val=\"bottom\"/>");
    sb.append("</w:tcPr>");
    print(sb.toString());
  }

  /**
   * Ends a cell; a cell has to end with a paragraph, so an empty one is
   * written when its last content isn't one.
   */
  public void renderCellEnd(boolean endsWithParagraph)
  {
    print(endsWithParagraph ? "</w:tc>" : "<w:p/></w:tc>");
  }
}
