/*
 * Turns a Paragraph into a text:p element. render collects spacing, margins, indent, alignment,
 * line height, background, borders and keep-with-next into paragraph properties. It registers
 * them, with the page status attributes, as a paragraph style through mStyles, then writes the
 * chunks inside under the style name that comes back. Each non-empty text becomes a span whose
 * style textStyle builds the same way from the font. Chunk types the switch does not handle write
 * nothing. Start and end always map to left and right, with no bidi swap.
 */
package oracle.xdo.flowgenerator.odt;

import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.VerticalAlign;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.LinkURI;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.Text;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * Writes a paragraph as an OpenDocument paragraph: a paragraph style for
 * its alignment, spacing, indents, background and borders (and the master
 * page or page break it starts with), and a span for each text with a
 * text style for its font; line breaks, tabs, links and page numbers.
 */
public class ParagraphRender extends Render
{
  public ParagraphRender(TmpOutputStream out, Properties props, String locale,
                         ManifestXml manifest, ZIPWriter zip)
  {
    mOut = out;
    mLocale = locale;
  }

  /**
   * @param ps what the paragraph starts with at the top of the body, or null
   */
  public void render(Paragraph para, PageStatus ps)
  {
    StringBuilder pp = new StringBuilder("<style:paragraph-properties");
    // Spacing and margins below 0 are clamped to 0pt and always written. The text indent is kept
    // as given, so a negative value makes the hanging indent the list renderer uses.
    pp.append(" fo:margin-top=\"").append(pt(Math.max(0f, para.getSpaceBefore())))
      .append("\" fo:margin-bottom=\"").append(pt(Math.max(0f, para.getSpaceAfter())))
      .append("\" fo:margin-left=\"").append(pt(Math.max(0f, para.getStartMargin())))
      .append("\" fo:margin-right=\"").append(pt(Math.max(0f, para.getEndMargin())))
      .append("\" fo:text-indent=\"").append(pt(para.getFirstLineIndent())).append("\"");
    // Alignments not listed, start among them, write start.
    switch (para.getAlignment())
    {
      case Paragraph.ALIGN_END:
        pp.append(" fo:text-align=\"end\"");
        break;
      case Paragraph.ALIGN_RIGHT:
        pp.append(" fo:text-align=\"right\"");
        break;
      case Paragraph.ALIGN_CENTER:
        pp.append(" fo:text-align=\"center\"");
        break;
      case Paragraph.ALIGN_JUSTIFY:
        pp.append(" fo:text-align=\"justify\"");
        break;
      default:
        pp.append(" fo:text-align=\"start\"");
    }
    // Line height is written only when positive; a negative background color means none.
    if (para.getLineHeight() > 0)
      pp.append(" fo:line-height=\"").append(pt(para.getLineHeight())).append("\"");
    if (para.getBackgroundColor() >= 0)
      pp.append(" fo:background-color=\"").append(color(para.getBackgroundColor())).append("\"");
    // A side whose border value is null is skipped by appendBorder.
    appendBorder(pp, "top", border(para.getTopBorderType(), para.getTopBorderWidth(), para.getTopBorderColor()));
    appendBorder(pp, "bottom", border(para.getBottomBorderType(), para.getBottomBorderWidth(), para.getBottomBorderColor()));
    appendBorder(pp, "left", border(para.getStartBorderType(), para.getStartBorderWidth(), para.getStartBorderColor()));
    appendBorder(pp, "right", border(para.getEndBorderType(), para.getEndBorderWidth(), para.getEndBorderColor()));
    if (para.getKeepWithNext())
      pp.append(" fo:keep-with-next=\"always\"");
    // toBreakProperty adds a page break only when no master page is named, since a master page
    // already starts a new page. toStyleAttributes carries the master page name into the style.
    if (ps != null)
      pp.append(ps.toBreakProperty());
    pp.append("/>");
    // The text:p references the name addStyle returns; without a page status, no extra style
    // attributes are passed.
    String style = mStyles.addStyle("paragraph", ps == null ? "" : ps.toStyleAttributes(), pp.toString());

    StringBuilder sb = new StringBuilder("<text:p text:style-name=\"" + style + "\">");
    Vector contents = para.getContents();
    // Tracks an open text:a so that links never nest. An opening while one is open, or a closing
    // with none open, is dropped.
    boolean inLink = false;
    for (int i = 0; i < contents.size(); i++)
    {
      Chunk c = (Chunk)contents.elementAt(i);
      switch (c.getType())
      {
        case Chunk.TEXT:
        {
          Text t = (Text)c;
          if (t.getText() != null && t.getText().length() > 0)
            sb.append("<text:span text:style-name=\"").append(textStyle(t.getFont(), t.getVAlign())).append("\">")
              .append(text(t.getText())).append("</text:span>");
          break;
        }
        case Chunk.PAGENUMBER:
        {
          PageNumber p = (PageNumber)c;
          // The page number is written as the field's shown value, at least 1, e.g. 0 gives 1.
          sb.append("<text:span text:style-name=\"").append(textStyle(p.getFont(), null))
            .append("\"><text:page-number text:select-page=\"current\">").append(Math.max(1, p.getPageNumber()))
            .append("</text:page-number></text:span>");
          break;
        }
        case Chunk.LINEBREAK:
          sb.append("<text:line-break/>");
          break;
        case Chunk.TAB:
          sb.append("<text:tab/>");
          break;
        case Chunk.LINKURI:
        {
          LinkURI l = (LinkURI)c;
          if (l.getLinkType() == 0 && l.getURI() != null && !inLink)
          {
            sb.append("<text:a xlink:type=\"simple\" xlink:href=\"").append(esc(l.getURI())).append("\">");
            inLink = true;
          }
          else if (l.getLinkType() != 0 && inLink)
          {
            sb.append("</text:a>");
            inLink = false;
          }
          break;
        }
      }
    }
    // A link still open at the end is closed, so the text:p stays well-formed.
    if (inLink)
      sb.append("</text:a>");
    sb.append("</text:p>");
    print(sb.toString());
  }

  private static void appendBorder(StringBuilder sb, String side, String value)
  {
    if (value != null)
      sb.append(" fo:border-").append(side).append("=\"").append(value).append("\"");
  }

  /**
   * Text with runs of spaces kept (text:s).
   */
  private static String text(String s)
  {
    // Escapes first so the inserted tags stay markup. Each pair of spaces becomes a space plus
    // text:s, e.g. three spaces give a space, text:s, a space, so runs are not collapsed.
    return esc(s).replaceAll("  ", " <text:s/>").replace("\n", "<text:line-break/>").replace("\t", "<text:tab/>");
  }

  /**
   * The name of the text style of a font.
   */
  public String textStyle(Font font, VerticalAlign valign)
  {
    StringBuilder tp = new StringBuilder("<style:text-properties");
    if (font != null)
    {
      if (font.getFamily() != null)
        tp.append(" fo:font-family=\"'").append(esc(font.getFamily())).append("'\"");
      if (font.getSize() > 0)
        tp.append(" fo:font-size=\"").append(pt(font.getSize())).append("\"");
      if (font.isBold())
        tp.append(" fo:font-weight=\"bold\"");
      if (font.isItalic())
        tp.append(" fo:font-style=\"italic\"");
      if (font.isUnderline())
        tp.append(" style:text-underline-style=\"solid\" style:text-underline-width=\"auto\" style:text-underline-color=\"font-color\"");
      if (font.isStrikethrough())
        tp.append(" style:text-line-through-style=\"solid\"");
      tp.append(" fo:color=\"").append(color(font.getColor())).append("\"");
      if (font.getBgColor() >= 0)
        tp.append(" fo:background-color=\"").append(color(font.getBgColor())).append("\"");
    }
    // Superscript and subscript raise or lower the text and shrink it to 58% of its size.
    if (valign != null && valign.getType() == VerticalAlign.SUPERSCRIPT)
      tp.append(" style:text-position=\"super 58%\"");
    else if (valign != null && valign.getType() == VerticalAlign.SUBSCRIPT)
      tp.append(" style:text-position=\"sub 58%\"");
    tp.append("/>");
    // With no font and no vertical alignment, the style holds empty text properties, still named
    // and referenced by the span.
    return mStyles.addStyle("text", "", tp.toString());
  }
}
