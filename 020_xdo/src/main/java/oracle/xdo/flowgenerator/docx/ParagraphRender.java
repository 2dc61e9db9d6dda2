package oracle.xdo.flowgenerator.docx;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.VerticalAlign;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.Text;

/**
 * Writes a paragraph as a WordprocessingML paragraph: its properties
 * (alignment, spacing, indents, borders, shading) and a run for each text,
 * line break, tab and page number.
 */
public class ParagraphRender extends Render
{
  private DOCXGenProps mProps;

  public ParagraphRender(TmpOutputStream out, DOCXGenProps props, String locale)
  {
    mOut = out;
    mProps = (props == null) ? new DOCXGenProps() : props;
    mLocale = locale;
  }

  public void render(Paragraph para)
  {
    StringBuilder sb = new StringBuilder("<w:p><w:pPr>");
    if (para.getKeepWithNext())
      sb.append("<w:keepNext/>");
    if (para.getKeepTogether())
      sb.append("<w:keepLines/>");
    String borders = border("top", para.getTopBorderType(), para.getTopBorderWidth(), para.getTopBorderColor())
      + border("left", para.getStartBorderType(), para.getStartBorderWidth(), para.getStartBorderColor())
      + border("bottom", para.getBottomBorderType(), para.getBottomBorderWidth(), para.getBottomBorderColor())
      + border("right", para.getEndBorderType(), para.getEndBorderWidth(), para.getEndBorderColor());
    if (borders.length() > 0)
      sb.append("<w:pBdr>").append(borders).append("</w:pBdr>");
    if (para.getBackgroundColor() >= 0)
      sb.append("<w:shd w:val=\"clear\" w:color=\"auto\" w:fill=\"").append(color(para.getBackgroundColor())).append("\"/>");
    if (isBidiLocale())
      sb.append("<w:bidi/>");
    sb.append("<w:spacing w:before=\"").append(twips(Math.max(0f, para.getSpaceBefore())))
      .append("\" w:after=\"").append(twips(Math.max(0f, para.getSpaceAfter()))).append("\"");
    if (para.getLineHeight() > 0)
      sb.append(" w:line=\"").append(twips(para.getLineHeight())).append("\" w:lineRule=\"exact\"");
    sb.append("/>");
    if (para.getStartMargin() > 0 || para.getEndMargin() > 0 || para.getFirstLineIndent() != 0)
    {
      sb.append("<w:ind w:left=\"").append(twips(Math.max(0f, para.getStartMargin())))
        .append("\" w:right=\"").append(twips(Math.max(0f, para.getEndMargin()))).append("\"");
      if (para.getFirstLineIndent() > 0)
        sb.append(" w:firstLine=\"").append(twips(para.getFirstLineIndent())).append("\"");
      else if (para.getFirstLineIndent() < 0)
        sb.append(" w:hanging=\"").append(twips(-para.getFirstLineIndent())).append("\"");
      sb.append("/>");
    }
    switch (para.getAlignment())
    {
      case Paragraph.ALIGN_END:
        sb.append(isBidiLocale() ? "<w:jc w:val=\"left\"/>" : "<w:jc w:val=\"right\"/>");
        break;
      case Paragraph.ALIGN_RIGHT:
        sb.append("<w:jc w:val=\"right\"/>");
        break;
      case Paragraph.ALIGN_CENTER:
        sb.append("<w:jc w:val=\"center\"/>");
        break;
      case Paragraph.ALIGN_JUSTIFY:
        sb.append("<w:jc w:val=\"both\"/>");
        break;
    }
    sb.append("</w:pPr>");

    Vector contents = para.getContents();
    for (int i = 0; i < contents.size(); i++)
    {
      Chunk c = (Chunk)contents.elementAt(i);
      switch (c.getType())
      {
        case Chunk.TEXT:
        {
          Text t = (Text)c;
          if (t.getText() != null && t.getText().length() > 0)
            sb.append("<w:r>").append(runProperties(t.getFont(), t.getVAlign()))
              .append("<w:t xml:space=\"preserve\">").append(esc(t.getText())).append("</w:t></w:r>");
          break;
        }
        case Chunk.PAGENUMBER:
        {
          PageNumber p = (PageNumber)c;
          sb.append("<w:fldSimple w:instr=\" PAGE \"><w:r>").append(runProperties(p.getFont(), null))
            .append("<w:t>").append(Math.max(1, p.getPageNumber())).append("</w:t></w:r></w:fldSimple>");
          break;
        }
        case Chunk.LINEBREAK:
          sb.append("<w:r><w:br/></w:r>");
          break;
        case Chunk.TAB:
          sb.append("<w:r><w:tab/></w:r>");
          break;
      }
    }
    sb.append("</w:p>");
    print(sb.toString());
  }

  /**
   * The run properties of a font, with the document default font when
   * the font has no family.
   */
  public String runProperties(Font font, VerticalAlign valign)
  {
    if (font == null && valign == null)
      return "";
    StringBuilder sb = new StringBuilder("<w:rPr>");
    if (font != null)
    {
      String family = (font.getFamily() != null) ? font.getFamily() : mProps.mDocDefaultFont;
      if (family != null)
        sb.append("<w:rFonts w:ascii=\"").append(esc(family)).append("\" w:hAnsi=\"").append(esc(family))
          .append("\" w:cs=\"").append(esc(family)).append("\"/>");
      if (font.isBold())
        sb.append("<w:b/>");
      if (font.isItalic())
        sb.append("<w:i/>");
      if (font.isStrikethrough())
        sb.append("<w:strike/>");
      sb.append("<w:color w:val=\"").append(color(font.getColor())).append("\"/>");
      if (font.getSize() > 0)
        sb.append("<w:sz w:val=\"").append(Math.round(font.getSize() * 2)).append("\"/>");
      if (font.isUnderline())
        sb.append("<w:u w:val=\"single\"/>");
      if (font.getBgColor() >= 0)
        sb.append("<w:shd w:val=\"clear\" w:color=\"auto\" w:fill=\"").append(color(font.getBgColor())).append("\"/>");
    }
    if (valign != null && valign.getType() == VerticalAlign.SUPERSCRIPT)
      sb.append("<w:vertAlign w:val=\"superscript\"/>");
    else if (valign != null && valign.getType() == VerticalAlign.SUBSCRIPT)
      sb.append("<w:vertAlign w:val=\"subscript\"/>");
    return sb.append("</w:rPr>").toString();
  }
}
