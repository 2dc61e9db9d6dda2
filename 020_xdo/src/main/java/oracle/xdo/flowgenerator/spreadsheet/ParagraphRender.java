package oracle.xdo.flowgenerator.spreadsheet;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.Image;
import oracle.xdo.flowgenerator.chunks.LinkURI;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.Text;
import oracle.xdo.flowgenerator.chunks.TotalNumberOfPages;

/**
 * Writes a paragraph into a cell of the sheet: its text (line breaks kept,
 * with wrapping), the font of its first text, its alignment, its first
 * link and its images. It also reports the cells a paragraph takes and,
 * with the automatic table layout, the column width its text needs.
 */
public class ParagraphRender
{
  private XLSXWriter mWriter;
  private SpreadsheetGenerator mGen;
  private SpreadsheetGenerator.TableLayoutAuto mTableLayoutAuto;
  private ColumnPosIntf mColumnPos;
  private float mAutoColumnWidth = -1f;

  public ParagraphRender(XLSXWriter writer, SpreadsheetGenerator gen)
  {
    mWriter = writer;
    mGen = gen;
  }

  public void setTableLayoutAuto(SpreadsheetGenerator.TableLayoutAuto tla)
  {
    mTableLayoutAuto = tla;
  }

  public void setColumnPos(ColumnPosIntf cp)
  {
    mColumnPos = cp;
  }

  /**
   * The column width the text of the last paragraph needs with the
   * automatic table layout, or -1.
   */
  public float getAutoColumnWidth()
  {
    return mAutoColumnWidth;
  }

  /**
   * Writes the paragraph at the cell (colNo, rowNo) spanning colSpan
   * columns and rowSpan rows, in the style of its table cell (null outside
   * a table); with measureOnly nothing is written. Returns the cell range
   * the paragraph takes.
   */
  public CellRange[] render(Paragraph para, int colNo, int rowNo, CellStyle cellStyle,
                            int colSpan, int rowSpan, boolean measureOnly, float x, float width)
  {
    int cols = Math.max(1, colSpan);
    int rows = Math.max(1, rowSpan);
    StringBuilder text = new StringBuilder();
    Font font = null;
    String link = null;
    Vector contents = para.getContents();
    for (int i = 0; i < contents.size(); i++)
    {
      Chunk c = (Chunk)contents.elementAt(i);
      switch (c.getType())
      {
        case Chunk.TEXT:
          Text t = (Text)c;
          if (t.getText() != null)
            text.append(t.getText());
          if (font == null)
            font = t.getFont();
          break;
        case Chunk.PAGENUMBER:
          text.append(Math.max(1, ((PageNumber)c).getPageNumber()));
          break;
        case Chunk.TOTALNUMPAGES:
          text.append(Math.max(1, ((TotalNumberOfPages)c).getTotalPageNumber()));
          break;
        case Chunk.LINEBREAK:
          text.append('\n');
          break;
        case Chunk.TAB:
          text.append('\t');
          break;
        case Chunk.LINKURI:
          if (link == null && ((LinkURI)c).getLinkType() == 0)
            link = ((LinkURI)c).getURI();
          break;
        case Chunk.IMAGE:
          if (!measureOnly)
            drawImage((Image)c, colNo, rowNo);
          break;
      }
    }
    if (font == null)
      font = para.getCurrentFont();
    String s = text.toString();
    measure(s, font);

    CellStyle style = (cellStyle == null) ? new CellStyle() : new CellStyle(cellStyle);
    if (font != null)
    {
      if (font.getFamily() != null)
        style.setFontFamily(font.getFamily());
      if (font.getSize() > 0)
        style.setFontSize(font.getSize());
      style.setFontStyle(font.getStyle());
      style.setFontColor(font.getColor());
    }
    switch (para.getAlignment())
    {
      case Paragraph.ALIGN_CENTER:
        style.setHorizontalAlignment(2);
        break;
      case Paragraph.ALIGN_END:
      case Paragraph.ALIGN_RIGHT:
        style.setHorizontalAlignment(3);
        break;
      case Paragraph.ALIGN_JUSTIFY:
        style.setHorizontalAlignment(5);
        break;
    }
    if (s.indexOf('\n') >= 0)
      style.setWrapText(true);

    if (!measureOnly && colNo >= 0 && rowNo >= 0)
    {
      if (s.length() > 0)
        mWriter.setCellStringValue(colNo, rowNo, s);
      if (cellStyle == null && cols > 1)
        mWriter.setCellSpans(colNo, rowNo, cols, rows);
      mGen.filterSetCellStyle(colNo, rowNo, colNo + cols - 1, rowNo + rows - 1, style);
      if (link != null)
        mWriter.setLink(colNo, rowNo, link);
    }
    return new CellRange[] {
      new CellRange(colNo, rowNo, colNo + cols - 1, rowNo + rows - 1, style, cols, rows, s) };
  }

  /**
   * The width the longest line needs: its length times the font size times
   * the layout's ratio, at most the layout's maximum width.
   */
  private void measure(String s, Font font)
  {
    mAutoColumnWidth = -1f;
    if (mTableLayoutAuto == null || s.length() == 0)
      return;
    int longest = 0;
    for (String line : s.split("\n"))
      longest = Math.max(longest, line.length());
    float size = (font != null && font.getSize() > 0) ? font.getSize() : 11f;
    mAutoColumnWidth = Math.min(longest * size * mTableLayoutAuto.getLng2WidthRatio(),
                                mTableLayoutAuto.getMaxWidth());
  }

  private void drawImage(Image img, int colNo, int rowNo)
  {
    if (img.getURI() == null || colNo < 0 || rowNo < 0)
      return;
    try
    {
      mWriter.drawImage(colNo, rowNo, img.getURI(), null, img.getDestinationWidth(),
                        img.getDestinationHeight(), 0f, 0f);
    }
    catch (IOException e)
    {
      Logger.log(this, e);
    }
  }
}
