/*
 * Converts HTML into XSL-FO. process feeds the NekoHTML SAX parser's events to a Builder, with
 * element and attribute names lowercased. The Builder keeps a stack of open formatting objects
 * rooted at its body object, list counters, a style text buffer, a skip depth and an open
 * paragraph for loose inline text. After parsing, the body object's string form is written as
 * UTF-8, either alone or inside a fixed fo:root with one letter-size page. setOutput must come
 * before process; setConfig is optional.
 */
package oracle.xdo.template.html;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.template.html.html2fo.A;
import oracle.xdo.template.html.html2fo.ABBR;
import oracle.xdo.template.html.html2fo.ACRONYM;
import oracle.xdo.template.html.html2fo.ADDRESS;
import oracle.xdo.template.html.html2fo.BR;
import oracle.xdo.template.html.html2fo.Block;
import oracle.xdo.template.html.html2fo.CAPTION;
import oracle.xdo.template.html.html2fo.COL;
import oracle.xdo.template.html.html2fo.COLGROUP;
import oracle.xdo.template.html.html2fo.FormattingObject;
import oracle.xdo.template.html.html2fo.IMG;
import oracle.xdo.template.html.html2fo.Inline;
import oracle.xdo.template.html.html2fo.LI;
import oracle.xdo.template.html.html2fo.StyleSheetManager;
import oracle.xdo.template.html.html2fo.TABLE;
import oracle.xdo.template.html.html2fo.TBODY;
import oracle.xdo.template.html.html2fo.TFOOT;
import oracle.xdo.template.html.html2fo.TH;
import oracle.xdo.template.html.html2fo.THEAD;
import oracle.xdo.template.html.html2fo.TR;
import oracle.xdo.template.html.html2fo.TableCell;

import org.htmlunit.cyberneko.parsers.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Converts an HTML document into XSL-FO. The HTML, well-formed or not, is
 * read by the NekoHTML parser; each element becomes its formatting object
 * with the document's style sheets applied, and the objects write the
 * XSL-FO.
 * <p>
 * With the property html2fo-output-body-only set to "true", only the
 * blocks of the body are written (to be put into an fo:flow); otherwise a
 * whole fo:root document with one page sequence.
 */
public class HTML2FOProcessor
{
  private static final String FO_NS = "http://www.w3.org/1999/XSL/Format";

  private final InputStream mIn;
  private final String mEncoding;
  private OutputStream mOut;
  private Properties mProps = new Properties();

  public HTML2FOProcessor(InputStream in, String encoding)
  {
    mIn = in;
    mEncoding = encoding;
  }

  public void setOutput(OutputStream out)
  {
    mOut = out;
  }

  public void setConfig(Properties props)
  {
    // A null config becomes an empty Properties, so process can read properties without a null
    // check.
    mProps = (props == null) ? new Properties() : props;
  }

  public void process() throws XDOException
  {
    // Without a stream set by setOutput, nothing is parsed.
    if (mOut == null)
      throw new XDOException("No output");
    Builder builder = new Builder();
    try
    {
      SAXParser parser = new SAXParser();
      // The switch in create matches lowercase names only, so lowercasing here and again in the
      // Builder keeps mixed-case tags like <P> mapped.
      parser.setProperty("http://cyberneko.org/html/properties/names/elems", "lower");
      parser.setProperty("http://cyberneko.org/html/properties/names/attrs", "lower");
      parser.setContentHandler(builder);
      InputSource src = new InputSource(mIn);
      if (mEncoding != null)
        src.setEncoding(mEncoding);
      parser.parse(src);

      // Only "true", in any case, gives body-only output; a missing or other value gives the full
      // document.
      boolean bodyOnly = "true".equalsIgnoreCase(mProps.getProperty("html2fo-output-body-only"));
      // UTF-8 here matches the encoding in the XML declaration written below.
      Writer w = new OutputStreamWriter(mOut, "UTF-8");
      if (!bodyOnly)
      {
        // Fixed wrapper: an 8.5in by 11in page with 0.75in margins, whose flow goes into
        // xsl-region-body.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fo:root xmlns:fo=\"" + FO_NS + "\">"
          + "<fo:layout-master-set><fo:simple-page-master master-name=\"page\""
          + " page-width=\"8.5in\" page-height=\"11in\" margin=\"0.75in\"><fo:region-body/>"
          + "</fo:simple-page-master></fo:layout-master-set><fo:page-sequence"
          + " master-reference=\"page\"><fo:flow flow-name=\"xsl-region-body\">");
      }
      w.write(builder.mBody.toString());
      if (!bodyOnly)
        w.write("<fo:block/></fo:flow></fo:page-sequence></fo:root>\n");
      // The writer is flushed but not closed, so the caller's stream stays open.
      w.flush();
    }
    catch (IOException e)
    {
      throw new XDOException(e);
    }
    catch (SAXException e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * Builds the formatting objects from the parser's events. Inline content
   * directly in the body or in a cell-less container is wrapped in a block.
   */
  private static class Builder extends DefaultHandler
  {
    private final StyleSheetManager mSSM = new StyleSheetManager();
    /**
     * The root of the output; the stack never drops it, because endElement pops only while more
     * than one object is open.
     */
    final FormattingObject mBody = new FormattingObject("body");
    private final List<FormattingObject> mStack = new ArrayList<FormattingObject>();
    /**
     * One counter per open ul or ol: for ol, the next item number starting at 1; for ul, 0,
     * meaning a bullet.
     */
    private final List<int[]> mLists = new ArrayList<int[]>();
    private StringBuilder mStyle = null;
    /**
     * Depth inside script or title; every element nested there raises it too, so end tags bring it
     * back to 0 in step.
     */
    private int mSkip = 0;
    /**
     * Set while loose inline content at body level is collecting. It is reset when a block-level
     * object enters the body, so later inline content opens a new paragraph.
     */
    private Block mPara = null;

    Builder()
    {
      mStack.add(mBody);
    }

    private FormattingObject top()
    {
      return mStack.get(mStack.size() - 1);
    }

    public void startElement(String uri, String localName, String qName, Attributes atts)
    {
      // The ENGLISH locale keeps case mapping independent of the default locale.
      String name = localName.toLowerCase(java.util.Locale.ENGLISH);
      if (mSkip > 0 || name.equals("script") || name.equals("title"))
      {
        mSkip++;
        return;
      }
      if (name.equals("style"))
      {
        mStyle = new StringBuilder();
        return;
      }
      Hashtable attrs = new Hashtable();
      for (int i = 0; i < atts.getLength(); i++)
        attrs.put(atts.getLocalName(i).toLowerCase(java.util.Locale.ENGLISH), atts.getValue(i));

      // create returns null only for html, head, body, meta and link. Nothing is pushed for these,
      // and endElement skips their end tags as well.
      FormattingObject fo = create(name, attrs);
      if (fo == null)
        return; // html, head, body, title and unknown elements keep their content only
      // Inside an open element, the new object nests there. At body level, inline objects join the
      // open paragraph, and block objects end it.
      if (top() != mBody)
        top().addContent(fo);
      else if (isInline(name, fo))
        bodyPara().addContent(fo);
      else
      {
        mPara = null;
        mBody.addContent(fo);
      }
      // Empty elements are never pushed and their end tags are ignored, so in "<p>a<br>b</p>" the
      // </p> still pops the p.
      if (!isEmpty(name))
        mStack.add(fo);
    }

    /** Whether the element is inline content. */
    private static boolean isInline(String name, FormattingObject fo)
    {
      // The listed names count as inline whatever class create made for them.
      return fo instanceof Inline || name.equals("a") || name.equals("abbr")
        || name.equals("acronym") || name.equals("br") || name.equals("img");
    }

    /** The open block that holds inline content directly in the body. */
    private Block bodyPara()
    {
      if (mPara == null)
      {
        // The paragraph is made only on demand, with no attributes, so body-level content produces
        // a paragraph only when there is inline content.
        mPara = new Block("p", new Hashtable(), mSSM);
        mBody.addContent(mPara);
      }
      return mPara;
    }

    /** Elements that have no content, and no end tag in HTML. */
    private static boolean isEmpty(String name)
    {
      return name.equals("br") || name.equals("img") || name.equals("col") || name.equals("hr");
    }

    public void endElement(String uri, String localName, String qName)
    {
      String name = localName.toLowerCase(java.util.Locale.ENGLISH);
      if (mSkip > 0)
      {
        // The end tag of the script or title itself also decrements, returning the depth to 0.
        mSkip--;
        return;
      }
      if (name.equals("style"))
      {
        if (mStyle != null)
          mSSM.addStyleSheet(mStyle.toString());
        mStyle = null;
        return;
      }
      // Nothing was pushed for these names, so there is nothing to pop.
      if (isContainerOnly(name) || isEmpty(name))
        return;
      if ((name.equals("ul") || name.equals("ol")) && !mLists.isEmpty())
        mLists.remove(mLists.size() - 1);
      // The top is popped without checking its name, relying on the parser to report balanced
      // start and end tags.
      if (mStack.size() > 1)
        mStack.remove(mStack.size() - 1);
    }

    public void characters(char[] ch, int start, int length)
    {
      if (mSkip > 0)
        return;
      if (mStyle != null)
      {
        mStyle.append(ch, start, length);
        return;
      }
      String text = new String(ch, start, length);
      FormattingObject top = top();
      // Any text directly in these parts is dropped, not only white space.
      if (top instanceof TABLE || top instanceof TR || top instanceof TBODY
          || top instanceof THEAD || top instanceof TFOOT || top instanceof COLGROUP)
        return; // white space between table parts
      if (top == mBody)
      {
        // White space before any paragraph is dropped; once a paragraph is open it is kept, so
        // "<b>a</b> <i>b</i>" keeps its space.
        if (mPara == null && text.trim().length() == 0)
          return;
        bodyPara().addContent(text);
        return;
      }
      top.addContent(text);
    }

    private static boolean isContainerOnly(String name)
    {
      return name.equals("html") || name.equals("head") || name.equals("body")
        || name.equals("meta") || name.equals("link");
    }

    private FormattingObject create(String name, Hashtable attrs)
    {
      if (isContainerOnly(name))
        return null;
      switch (name)
      {
        case "a": return new A(attrs, mSSM);
        case "abbr": return new ABBR(attrs, mSSM);
        case "acronym": return new ACRONYM(attrs, mSSM);
        case "address": return new ADDRESS(attrs, mSSM);
        case "br": return new BR(attrs, mSSM);
        case "img": return new IMG(attrs, mSSM);
        case "hr": return new Block(name, attrs, mSSM);
        case "table": return new TABLE(attrs, mSSM);
        case "caption": return new CAPTION(attrs, mSSM);
        case "col": return new COL(attrs, mSSM);
        case "colgroup": return new COLGROUP(attrs, mSSM);
        case "thead": return new THEAD(attrs, mSSM);
        case "tbody": return new TBODY(attrs, mSSM);
        case "tfoot": return new TFOOT(attrs, mSSM);
        case "tr": return new TR(attrs, mSSM);
        case "td": return new TableCell(attrs, mSSM);
        case "th": return new TH(attrs, mSSM);
        case "ul":
        case "ol":
          // The counter array stays on mLists, so li increments it in place.
          mLists.add(new int[] { name.equals("ol") ? 1 : 0 });
          return new Block(name, attrs, mSSM);
        case "li":
        {
          // An li outside any list gets a bullet from a fresh counter.
          int[] list = mLists.isEmpty() ? new int[] { 0 } : mLists.get(mLists.size() - 1);
          // Post-increment: the first li in an ol gets "1." and leaves the counter at 2.
          String mark = (list[0] > 0) ? (list[0]++) + "." : "\u2022";
          return new LI(attrs, mSSM, mark);
        }
        case "font":
        {
          Inline f = new Inline(name, attrs, mSSM);
          if (attrs.containsKey("color"))
          {
            // A color name is turned into a hex value when HTMLUtil knows it; otherwise the raw
            // value is kept.
            String hex = oracle.xdo.template.html.parser.HTMLUtil.getColorValue((String)attrs.get("color"));
            f.setAttribute("color", hex != null ? hex : (String)attrs.get("color"), false);
          }
          if (attrs.containsKey("face"))
            f.setAttribute("font-family", (String)attrs.get("face"), false);
          if (attrs.containsKey("size"))
            f.setAttribute("font-size", fontSize((String)attrs.get("size")), false);
          return f;
        }
        case "p": case "div": case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
        case "blockquote": case "pre": case "center": case "dl": case "dt": case "dd":
        case "form": case "fieldset": case "section": case "article": case "header":
        case "footer": case "nav": case "main": case "aside": case "figure": case "figcaption":
          return new Block(name, attrs, mSSM);
        default:
          // Every other element, known or not, becomes an inline.
          return new Inline(name, attrs, mSSM);
      }
    }

    /** An HTML font size 1 to 7, or relative +n/-n to 3, in points. */
    private static String fontSize(String size)
    {
      int[] points = { 8, 10, 12, 14, 18, 24, 36 };
      try
      {
        String s = size.trim();
        // Relative sizes count from 3: "+2" gives 5, and "-1" parses as -1 to give 2. Results
        // clamp to 1..7, so "9" gives 36pt and "0" gives 8pt.
        int n = (s.startsWith("+") || s.startsWith("-"))
          ? 3 + Integer.parseInt(s.startsWith("+") ? s.substring(1) : s) : Integer.parseInt(s);
        return points[Math.max(1, Math.min(7, n)) - 1] + "pt";
      }
      catch (NumberFormatException e)
      {
        // An unparseable size such as "12pt" or "+x" is returned unchanged.
        return size;
      }
    }
  }
}
