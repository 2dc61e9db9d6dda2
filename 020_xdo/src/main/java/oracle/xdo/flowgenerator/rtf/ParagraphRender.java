package oracle.xdo.flowgenerator.rtf;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.VerticalAlign;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.LinkURI;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.Text;

/**
 * Writes a paragraph as RTF: its formatting (alignment, spacing, indents,
 * inside a table at its nesting level) and its texts, line breaks, tabs,
 * links and page number fields. The paragraph mark is written apart
 * (printPar), so that a cell can end its last paragraph with the cell mark.
 */
public class ParagraphRender extends Render
{
  private FontTable mFontTable = new FontTable();
  private ColorTable mColorTable = new ColorTable();

  public ParagraphRender(TmpOutputStream out, String locale)
  {
    mOut = out;
    mLocale = locale;
  }

  public FontTable getFontTable()
  {
    return mFontTable;
  }

  public ColorTable getColorTable()
  {
    return mColorTable;
  }

  /**
   * The character formatting of a font, "" for none.
   */
  public String getTextAttr(Font font)
  {
    if (font == null)
      return "";
    StringBuilder sb = new StringBuilder();
    sb.append("\\f").append(mFontTable.getFontNo(font.getFamily()));
    if (font.getSize() > 0)
      sb.append("\\fs").append(Math.round(font.getSize() * 2));
    if (font.isBold())
      sb.append("\\b");
    if (font.isItalic())
      sb.append("\\i");
    if (font.isUnderline())
      sb.append("\\ul");
    if (font.isStrikethrough())
      sb.append("\\strike");
    sb.append("\\cf").append(mColorTable.getColorNo(font.getColor()));
    if (font.getBgColor() >= 0)
      sb.append("\\chcbpat").append(mColorTable.getColorNo(font.getBgColor()));
    return sb.toString();
  }

  private String paragraphStart(int nestLevel)
  {
    String s = "\\pard\\plain";
    if (nestLevel > 0)
      s += "\\intbl";
    if (nestLevel > 1)
      s += "\\itap" + nestLevel;
    if (isBidiLocale())
      s += "\\rtlpar";
    return s;
  }

  /**
   * Writes the paragraph without its paragraph mark.
   *
   * @param nestLevel the table nesting level, 0 outside tables
   * @param ca the attributes of the cell the paragraph is in, or null
   */
  public void render(Paragraph para, int nestLevel, CellAttribute ca)
  {
    StringBuilder sb = new StringBuilder(paragraphStart(nestLevel));
    switch (para.getAlignment())
    {
      case Paragraph.ALIGN_END:
        sb.append(isBidiLocale() ? "\\ql" : "\\qr");
        break;
      case Paragraph.ALIGN_RIGHT:
        sb.append("\\qr");
        break;
      case Paragraph.ALIGN_CENTER:
        sb.append("\\qc");
        break;
      case Paragraph.ALIGN_JUSTIFY:
        sb.append("\\qj");
        break;
      default:
        sb.append(isBidiLocale() ? "\\qr" : "\\ql");
    }
    if (para.getSpaceBefore() > 0)
      sb.append("\\sb").append(twips(para.getSpaceBefore()));
    if (para.getSpaceAfter() > 0)
      sb.append("\\sa").append(twips(para.getSpaceAfter()));
    if (para.getStartMargin() > 0)
      sb.append("\\li").append(twips(para.getStartMargin()));
    if (para.getEndMargin() > 0)
      sb.append("\\ri").append(twips(para.getEndMargin()));
    if (para.getFirstLineIndent() != 0)
      sb.append("\\fi").append(twips(para.getFirstLineIndent()));
    if (para.getLineHeight() > 0)
      sb.append("\\sl").append(twips(para.getLineHeight())).append("\\slmult0");
    if (para.getBackgroundColor() >= 0)
      sb.append("\\cbpat").append(mColorTable.getColorNo(para.getBackgroundColor()));
    print(sb.toString() + " ");

    Vector contents = para.getContents();
    boolean inLink = false;
    for (int i = 0; i < contents.size(); i++)
    {
      Chunk c = (Chunk)contents.elementAt(i);
      switch (c.getType())
      {
        case Chunk.TEXT:
        {
          Text t = (Text)c;
          if (t.getText() == null)
            break;
          String attr = getTextAttr(t.getFont());
          VerticalAlign va = t.getVAlign();
          if (va != null && va.getType() == VerticalAlign.SUPERSCRIPT)
            attr += "\\super";
          else if (va != null && va.getType() == VerticalAlign.SUBSCRIPT)
            attr += "\\sub";
          print("{" + attr + " " + escape(t.getText()) + "}");
          break;
        }
        case Chunk.PAGENUMBER:
          print("{" + getTextAttr(((PageNumber)c).getFont()) + "{\\field{\\*\\fldinst PAGE }{\\fldrslt "
                + Math.max(1, ((PageNumber)c).getPageNumber()) + "}}}");
          break;
        case Chunk.TOTALNUMPAGES:
          print("{\\field{\\*\\fldinst NUMPAGES }{\\fldrslt 1}}");
          break;
        case Chunk.LINEBREAK:
          print("\\line ");
          break;
        case Chunk.TAB:
          print("\\tab ");
          break;
        case Chunk.LINKURI:
        {
          LinkURI l = (LinkURI)c;
          if (l.getLinkType() == 0 && l.getURI() != null && !inLink)
          {
            print("{\\field{\\*\\fldinst HYPERLINK \"" + escape(l.getURI()) + "\"}{\\fldrslt ");
            inLink = true;
          }
          else if (l.getLinkType() != 0 && inLink)
          {
            print("}}");
            inLink = false;
          }
          break;
        }
      }
    }
    if (inLink)
      print("}}");
  }

  /**
   * Writes the paragraph mark in the font of the paragraph it ends.
   */
  public void printPar(Font font)
  {
    String attr = getTextAttr(font);
    if (attr.length() == 0)
      println("\\par");
    else
      println("{" + attr + "\\par}");
  }

  /**
   * Starts an empty paragraph exactly as high as the space; the caller
   * ends it.
   */
  public void renderMarginParagraph(float space, int nestLevel)
  {
    print(paragraphStart(nestLevel) + "\\sl-" + twips(space) + "\\slmult0\\fs2 ");
  }
}
