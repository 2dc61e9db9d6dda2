/*
 * Turns a Paragraph into one HTML block. render builds a style string from the paragraph's
 * spacing, margins, indent, alignment, line height, background and four borders, and passes it to
 * styleString, which makes it a class of the style sheet or an inline style. It then writes each
 * chunk of the contents through renderChunk, which sends text and page numbers to renderText for a
 * styled span. Start and end sides map to left and right, and swap in a bidi locale. A paragraph
 * whose chunks show nothing gets a non-breaking space, so it keeps a line.
 */
package oracle.xdo.flowgenerator.html;

import java.util.Vector;

import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.VerticalAlign;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.Image;
import oracle.xdo.flowgenerator.chunks.LinkDest;
import oracle.xdo.flowgenerator.chunks.LinkSrc;
import oracle.xdo.flowgenerator.chunks.LinkURI;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.Text;
import oracle.xdo.flowgenerator.chunks.TotalNumberOfPages;
import oracle.xdo.flowgenerator.common.TmpWriter;

/**
 * Writes a paragraph as an HTML block (a heading when it has a header
 * level) with its texts, links, images and line breaks.
 */
public class ParagraphRender extends Render
{
  public ParagraphRender(TmpWriter out, HTMLGenProps props, CSS css, String locale)
  {
    mOut = out;
    mProps = props;
    mCSS = css;
    mLocale = locale;
  }

  public void render(Paragraph para)
  {
    // Header levels 1 to 6 give h1 to h6; a level of 0, a negative level or one above 6 gives a
    // plain p, e.g. level 7 renders as p.
    String tag = (para.getHeaderLevel() > 0 && para.getHeaderLevel() <= 6)
      ? "h" + para.getHeaderLevel() : "p";
    StringBuffer style = new StringBuffer();
    // Negative space before or after is clamped to 0, e.g. -3 gives margin-top:0pt. Both vertical
    // margins are always written, even when 0.
    style.append("margin-top:" + f2s(Math.max(0f, para.getSpaceBefore())) + "pt;");
    style.append("margin-bottom:" + f2s(Math.max(0f, para.getSpaceAfter())) + "pt;");
    // In a bidi locale the start margin lands on the right and the end margin on the left. A
    // margin of 0 or less is left out.
    if (para.getStartMargin() > 0)
      style.append((isBidiLocale() ? "margin-right:" : "margin-left:") + f2s(para.getStartMargin()) + "pt;");
    if (para.getEndMargin() > 0)
      style.append((isBidiLocale() ? "margin-left:" : "margin-right:") + f2s(para.getEndMargin()) + "pt;");
    // The indent may be negative, which makes a hanging first line; only 0 is left out.
    if (para.getFirstLineIndent() != 0)
      style.append("text-indent:" + f2s(para.getFirstLineIndent()) + "pt;");
    // ALIGN_END follows the writing direction, while ALIGN_RIGHT is right in every locale. Any
    // other alignment writes no text-align and leaves the browser default.
    switch (para.getAlignment())
    {
      case Paragraph.ALIGN_END:
        style.append(isBidiLocale() ? "text-align:left;" : "text-align:right;");
        break;
      case Paragraph.ALIGN_CENTER:
        style.append("text-align:center;");
        break;
      case Paragraph.ALIGN_RIGHT:
        style.append("text-align:right;");
        break;
      case Paragraph.ALIGN_JUSTIFY:
        style.append("text-align:justify;");
        break;
    }
    // The line height is left out when the properties suppress it, so the browser's own line
    // spacing applies.
    if (para.getLineHeight() > 0 && !mProps.mSuppressedLineHeight)
      style.append("line-height:" + f2s(para.getLineHeight()) + "pt;");
    // A negative background color means none.
    if (para.getBackgroundColor() >= 0)
      style.append("background-color:" + colorString(para.getBackgroundColor()) + ";");
    appendBorder(style, "top", para.getTopBorderType(), para.getTopBorderWidth(), para.getTopBorderColor());
    appendBorder(style, "bottom", para.getBottomBorderType(), para.getBottomBorderWidth(), para.getBottomBorderColor());
    // The start and end borders swap sides in a bidi locale, just as the margins do.
    appendBorder(style, isBidiLocale() ? "right" : "left", para.getStartBorderType(),
                 para.getStartBorderWidth(), para.getStartBorderColor());
    appendBorder(style, isBidiLocale() ? "left" : "right", para.getEndBorderType(),
                 para.getEndBorderWidth(), para.getEndBorderColor());

    print("<" + tag + styleString(style) + ">");
    Vector contents = para.getContents();
    // Tracks whether any chunk showed something; link and anchor chunks do not count.
    boolean empty = true;
    for (int i = 0; i < contents.size(); i++)
    {
      if (renderChunk((Chunk)contents.elementAt(i)))
        empty = false;
    }
    // An empty paragraph gets a non-breaking space, so the block keeps a line's height instead of
    // collapsing.
    if (empty)
      print("&#160;");
    println("</" + tag + ">");
  }

  private void appendBorder(StringBuffer style, String side, int type, float width, int color)
  {
    // A border is written only when its width is positive and its type maps to a CSS style other
    // than none. For example, width 0.5 with BORDER_DOT_DASH gives border-top:0.5pt dashed
    // #rrggbb.
    if (width <= 0 || "none".equals(getBorderString(type)))
      return;
    style.append("border-" + side + ":" + f2s(width) + "pt " + getBorderString(type) + " "
                 + colorString(color) + ";");
  }

  /**
   * Writes a chunk; returns whether it shows something.
   */
  private boolean renderChunk(Chunk c)
  {
    switch (c.getType())
    {
      case Chunk.TEXT:
      {
        Text t = (Text)c;
        // Null or empty text shows nothing, and it does not stop the paragraph from being treated
        // as empty.
        if (t.getText() == null || t.getText().length() == 0)
          return false;
        renderText(t.getText(), t.getFont(), t.getVAlign());
        return true;
      }
      case Chunk.PAGENUMBER:
      {
        PageNumber p = (PageNumber)c;
        // Page numbers below 1 print as 1. The number takes the chunk's font but no vertical
        // alignment.
        renderText(Integer.toString(Math.max(1, p.getPageNumber())), p.getFont(), null);
        return true;
      }
      case Chunk.TOTALNUMPAGES:
      {
        TotalNumberOfPages p = (TotalNumberOfPages)c;
        renderText(Integer.toString(Math.max(1, p.getTotalPageNumber())), p.getFont(), null);
        return true;
      }
      case Chunk.LINEBREAK:
        print("<br/>");
        return true;
      case Chunk.TAB:
        // A tab becomes four non-breaking spaces, since HTML has no tab stops.
        print("&#160;&#160;&#160;&#160;");
        return true;
      case Chunk.LINKURI:
      {
        LinkURI l = (LinkURI)c;
        // Link type 0 opens the anchor and any other type closes it, so opening and closing chunks
        // must come in pairs.
        if (l.getLinkType() == 0)
          print("<a href=\"" + escape(l.getURI(), true) + "\""
                + (l.getTarget() != null ? " target=\"" + escape(l.getTarget(), true) + "\"" : "") + ">");
        else
          print("</a>");
        return false;
      }
      case Chunk.LINKSRC:
      {
        LinkSrc l = (LinkSrc)c;
        print(l.getLinkType() == 0 ? "<a href=\"#" + escape(l.getLinkID(), true) + "\">" : "</a>");
        return false;
      }
      case Chunk.LINKDEST:
      {
        LinkDest l = (LinkDest)c;
        // Only type 0 writes a destination: an empty anchor carrying the id that LINKSRC links
        // point to with #.
        if (l.getLinkType() == 0)
          print("<a id=\"" + escape(l.getLinkID(), true) + "\"></a>");
        return false;
      }
      case Chunk.IMAGE:
      {
        Image img = (Image)c;
        if (img.getURI() == null)
          return false;
        StringBuffer style = new StringBuffer();
        if (img.getDestinationWidth() > 0)
          style.append("width:" + f2s(img.getDestinationWidth()) + "pt;");
        if (img.getDestinationHeight() > 0)
          style.append("height:" + f2s(img.getDestinationHeight()) + "pt;");
        String uri = img.getURI();
        // The base URI is prefixed only to relative URIs, those with no colon and no leading
        // slash. Base images/ with a.png gives images/a.png, while /a.png is left as it is.
        if (mProps.mImageBaseUri != null && uri.indexOf(':') < 0 && !uri.startsWith("/"))
          uri = mProps.mImageBaseUri + uri;
        print("<img src=\"" + escape(uri, true) + "\" alt=\""
              + escape(img.getAlt() == null ? "" : img.getAlt(), true) + "\"" + styleString(style) + "/>");
        return true;
      }
      default:
        return false;
    }
  }

  private void renderText(String text, Font font, VerticalAlign valign)
  {
    String s = escape(text, false);
    StringBuffer style = new StringBuffer();
    if (font != null)
    {
      if (font.getFamily() != null)
        style.append("font-family:" + font.getFamily() + ";");
      if (font.getSize() > 0)
        style.append("font-size:" + f2s(font.getSize()) + "pt;");
      if (font.isBold())
        style.append("font-weight:bold;");
      if (font.isItalic())
        style.append("font-style:italic;");
      // Underline and strike-through share one text-decoration value; when both are set it is
      // underline line-through.
      if (font.isUnderline() || font.isStrikethrough())
        style.append("text-decoration:" + (font.isUnderline() ? "underline" : "")
                     + (font.isUnderline() && font.isStrikethrough() ? " " : "")
                     + (font.isStrikethrough() ? "line-through" : "") + ";");
      // Color is always written whenever there is a font.
      style.append("color:" + colorString(font.getColor()) + ";");
      if (font.getBgColor() >= 0)
        style.append("background-color:" + colorString(font.getBgColor()) + ";");
    }
    if (valign != null && valign.getType() == VerticalAlign.SUPERSCRIPT)
      style.append("vertical-align:super;");
    else if (valign != null && valign.getType() == VerticalAlign.SUBSCRIPT)
      style.append("vertical-align:sub;");
    // With no font and no vertical alignment, the escaped text is written bare, without a span.
    if (style.length() == 0)
      print(s);
    else
      print("<span" + styleString(style) + ">" + s + "</span>");
  }
}
