/*
 * Works in three stages. parse() reads the whole input once, and RTFParser turns its groups and
 * control words into a Doc of paragraphs and table rows. A tokens pass over every paragraph then
 * fills the parameter tables. process() runs XSLWriter over that same Doc: it splits each
 * paragraph into text and field tokens again, keeps for-each and if markers on a stack that nests
 * the XSL elements, and records static texts for the XLIFF. The parameter getters and process()
 * share the single parsed Doc and the tables that parse() fills, so they may be called in any
 * order.
 */
package oracle.xdo.template;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;

/**
 * Converts an RTF template into an XSL stylesheet that produces XSL-FO.
 * <p>
 * Stands in for the RTF-template-to-XSL converter, which this program does
 * not have, in its plainest real form: paragraphs with bold, italic,
 * underline, size and alignment; tables (one table per run of rows, column
 * widths from the cell boundaries); list items with their bullets; page
 * breaks; page size and margins. Fields are
 * written in the template's text as &lt;?...?&gt;:
 * <ul>
 * <li>&lt;?NAME?&gt; the value of an element or any XPath expression;</li>
 * <li>&lt;?for-each:GROUP?&gt; ... &lt;?end for-each?&gt; repeats what lies
 * between: inside one paragraph, whole paragraphs (markers alone in their
 * paragraphs), or a table row (begin in its first cell, end in its last);</li>
 * <li>&lt;?if:TEST?&gt; ... &lt;?end if?&gt; in the same places;</li>
 * <li>&lt;?param@begin:NAME;DEFAULT;TYPE;LOV?&gt; a template parameter,
 * passed in as an XSLT parameter.</li>
 * </ul>
 * A plain element name selects among the descendants: the first one outside
 * any group, the child inside a group, and all of them for a group. Headers,
 * footers, pictures and nested tables are left out. With setExtractXLIFF or
 * setXLIFFOutput, the static text is also written as an XLIFF document whose
 * sources are the texts of the stylesheet.
 */
public class RTFProcessor
{
  private static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";
  private static final String FO_NS = "http://www.w3.org/1999/XSL/Format";

  /**
   * Holds either a file name String or an InputStream; parse() tells them apart with instanceof,
   * and writeTo does the same for mOutput.
   */
  private Object mInput;
  private Object mOutput;
  private OutputStream mXLIFFOutput;
  private boolean mExtractXLIFF = false;

  /**
   * Stays null until the first parse(); once it is set, later parse() calls return at once.
   */
  private Doc mDoc;
  private Hashtable mParams;
  private Hashtable mParamTypes;
  private Hashtable mParamLOVs;
  /**
   * Keeps the first-declaration order of parameter names, which the Hashtables do not.
   */
  private Vector mParamOrder;

  public RTFProcessor(InputStream in)
  {
    mInput = in;
  }

  /** @param fileName the RTF template file */
  public RTFProcessor(String fileName)
  {
    mInput = fileName;
  }

  public void setOutput(OutputStream out)
  {
    mOutput = out;
  }

  /** @param fileName the file the XSL is written to */
  public void setOutput(String fileName)
  {
    mOutput = fileName;
  }

  /**
   * With true, process() requires an XLIFF output to write the XLIFF of the
   * template to; the XSL is written only when an output is set.
   */
  public void setExtractXLIFF(boolean extract)
  {
    mExtractXLIFF = extract;
  }

  public void setXLIFFOutput(OutputStream out)
  {
    mXLIFFOutput = out;
  }

  /**
   * The parameters of the template, by name, with their default values
   * ("" for none).
   */
  public Hashtable getUserParameters() throws XDOException
  {
    parse();
    return mParams;
  }

  /** The parameter names in the order the template declares them. */
  public Vector getUserParametersInOriginalOrder() throws XDOException
  {
    parse();
    return mParamOrder;
  }

  /** The declared data types of the parameters, by name. */
  public Hashtable getUserParameterType() throws XDOException
  {
    parse();
    return mParamTypes;
  }

  /** The lists of values (String[]) of the parameters, by name. */
  public Hashtable getUserParameterLOV() throws XDOException
  {
    parse();
    return mParamLOVs;
  }

  /**
   * Converts the template: writes the XSL to the output and the XLIFF to
   * the XLIFF output, where they are set.
   */
  public void process() throws XDOException
  {
    parse();
    // && binds tighter than ||, so this throws when neither output is set, or when XLIFF
    // extraction is on but there is no XLIFF output. For example, setExtractXLIFF(true) with only
    // setOutput throws.
    if (mOutput == null && mXLIFFOutput == null || mExtractXLIFF && mXLIFFOutput == null)
      throw new XDOException("No output");
    // Filled by XSLWriter.inline while the stylesheet is written, so it must exist before write()
    // and is read only afterwards.
    List<String> texts = new ArrayList<String>();
    String xsl = new XSLWriter(texts).write(mDoc);
    try
    {
      if (mOutput != null)
        writeTo(mOutput, xsl);
      if (mXLIFFOutput != null)
      {
        // The writer is flushed, not closed, so the caller's stream stays open.
        Writer w = new OutputStreamWriter(mXLIFFOutput, "UTF-8");
        w.write(xliff(texts));
        w.flush();
      }
    }
    catch (IOException e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * A String target is a file that this method opens and closes itself. A stream target is only
   * flushed, and closing it is left to the caller.
   */
  private static void writeTo(Object out, String text) throws IOException
  {
    if (out instanceof String)
    {
      try (OutputStream os = new FileOutputStream((String)out))
      {
        os.write(text.getBytes("UTF-8"));
      }
    }
    else
    {
      OutputStream os = (OutputStream)out;
      os.write(text.getBytes("UTF-8"));
      os.flush();
    }
  }

  private static String xliff(List<String> texts)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    sb.append("<xliff version=\"1.0\"><file source-language=\"en-US\" target-language=\"en-US\"")
      .append(" datatype=\"XSL\" original=\"template\"><body>\n");
    int id = 0;
    // The LinkedHashSet drops repeated texts but keeps their first-seen order, so each distinct
    // text gets one trans-unit, numbered from 1, with the target copied from the source.
    for (String t : new LinkedHashSet<String>(texts))
    {
      String x = esc(t);
      sb.append("<trans-unit id=\"").append(++id).append("\"><source>").append(x)
        .append("</source><target>").append(x).append("</target></trans-unit>\n");
    }
    sb.append("</body></file></xliff>\n");
    return sb.toString();
  }

  /**
   * Reads and parses the RTF once; collects the parameters.
   */
  private void parse() throws XDOException
  {
    if (mDoc != null)
      return;
    byte[] rtf;
    try
    {
      // Only a stream opened here from a file name is closed below; a caller's stream is left
      // open.
      InputStream in = (mInput instanceof String)
        ? new FileInputStream((String)mInput) : (InputStream)mInput;
      if (in == null)
        throw new XDOException("No RTF template");
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; )
        bos.write(buf, 0, n);
      if (mInput instanceof String)
        in.close();
      rtf = bos.toByteArray();
    }
    catch (IOException e)
    {
      throw new XDOException(e);
    }
    // The first five bytes must read "{\rtf"; anything shorter or different is rejected before
    // parsing.
    if (rtf.length < 5 || !new String(rtf, 0, 5).equals("{\\rtf"))
      throw new XDOException("Not an RTF document");
    mDoc = new RTFParser(rtf).parse();
    // The tokens are thrown away here. The pass is run only so that tokens() registers every param
    // field into mDoc.params before the tables below are built.
    for (Object o : mDoc.body)
    {
      if (o instanceof Para)
        tokens((Para)o);
      else
        for (List<Para> cell : ((Row)o).cells)
          for (Para p : cell)
            tokens(p);
    }

    mParams = new Hashtable();
    mParamTypes = new Hashtable();
    mParamLOVs = new Hashtable();
    mParamOrder = new Vector();
    for (Param p : mDoc.params)
    {
      // The first declaration of a name wins.
      if (mParams.containsKey(p.name))
        continue;
      mParams.put(p.name, p.def);
      mParamOrder.add(p.name);
      // Types and lists of values are stored only for parameters that declare them, so lookups for
      // other names return null.
      if (p.type != null)
        mParamTypes.put(p.name, p.type);
      if (p.lov != null)
        mParamLOVs.put(p.name, p.lov);
    }
  }

  /**
   * Makes text usable both as element content and inside double-quoted attributes. Control
   * characters below 0x20 other than newline and tab are dropped, including carriage return, so
   * "a<b" followed by U+0001 becomes "a&lt;b".
   */
  static String esc(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default:
          if (c < 0x20 && c != '\n' && c != '\t')
            break;
          sb.append(c);
      }
    }
    return sb.toString();
  }

  // ---------------------------------------------------------------- model

  /** Character formatting of a run of text. */
  static final class Style
  {
    boolean bold, italic, underline;
    /**
     * Font size in half points; 24 is 12pt, which styled() treats as the plain size and writes no
     * font-size for.
     */
    int halfPoints = 24;

    /**
     * Runs and group states each keep their own copy, so a later \b or \fs cannot change text that
     * has already been collected.
     */
    Style copy()
    {
      Style s = new Style();
      s.bold = bold;
      s.italic = italic;
      s.underline = underline;
      s.halfPoints = halfPoints;
      return s;
    }

    /**
     * Compares all four attributes. Text with an equal style is appended to the same run, and a
     * change of style starts a new token.
     */
    boolean same(Style o)
    {
      return bold == o.bold && italic == o.italic && underline == o.underline
        && halfPoints == o.halfPoints;
    }
  }

  static final class Run
  {
    final StringBuilder text = new StringBuilder();
    final Style style;

    Run(Style style)
    {
      this.style = style;
    }
  }

  static final class Para
  {
    final List<Run> runs = new ArrayList<Run>();
    /**
     * Set from the parser's current alignment when the paragraph ends.
     */
    String align = "start";
    boolean pageBreak;
  }

  static final class Row
  {
    final List<List<Para>> cells = new ArrayList<List<Para>>();
    /**
     * Right cell boundaries in twips from \cellx, measured from the row's left edge, so widths are
     * the differences between them.
     */
    final List<Integer> cellx = new ArrayList<Integer>();
    /**
     * Set when any border control word appeared in the row definition.
     */
    boolean borders;
  }

  static final class Param
  {
    String name, def = "", type;
    String[] lov;
  }

  static final class Doc
  {
    /**
     * Holds Para and Row objects in document order.
     */
    final List<Object> body = new ArrayList<Object>();
    final List<Param> params = new ArrayList<Param>();
    /**
     * Page size and margins are in twips: 12240 x 15840 is 612pt x 792pt, 1800 is 90pt and 1440 is
     * 72pt.
     */
    int paperw = 12240, paperh = 15840;
    int margl = 1800, margr = 1800, margt = 1440, margb = 1440;
  }

  // --------------------------------------------------------------- parser

  /** Reads the RTF groups and control words into paragraphs and rows. */
  static final class RTFParser
  {
    private final byte[] mIn;
    private int mPos = 0;
    private final Doc mDoc = new Doc();

    /**
     * Per-group settings are pushed on '{' and restored on '}', so formatting set inside a group
     * ends with the group.
     */
    private static final class State
    {
      Style style = new Style();
      /**
       * skip makes text() drop characters. listText marks a bullet's list-text group, where \pard
       * must not reset the paragraph.
       */
      boolean skip, listText;
      int uc = 1;

      State copy()
      {
        State s = new State();
        s.style = style.copy();
        s.skip = skip;
        s.listText = listText;
        s.uc = uc;
        return s;
      }
    }

    private State mState = new State();
    private final List<State> mStack = new ArrayList<State>();
    private Para mPara = new Para();
    /**
     * Alignment is paragraph-level and carries over to later paragraphs until \pard or another \q
     * word changes it.
     */
    private String mAlign = "start";
    private boolean mInTable;
    /**
     * Widths and borders from the latest \trowd; a row copies them when its first cell ends and
     * again at \row.
     */
    private Row mRowDef = new Row();
    private Row mRow;
    private List<Para> mCell = new ArrayList<Para>();
    private int mSkipChars = 0;

    /**
     * Destinations whose content is not body text; their groups are skipped. fldinst hides a
     * field's instruction, while fldrslt switches skipping off again so the field's shown result
     * is kept.
     */
    private static final java.util.Set<String> SKIP = new java.util.HashSet<String>(
      java.util.Arrays.asList("fonttbl", "colortbl", "stylesheet", "info", "pict", "header",
        "headerl", "headerr", "headerf", "footer", "footerl", "footerr", "footerf", "listtable",
        "listoverridetable", "rsidtbl", "generator", "themedata", "colorschememapping",
        "latentstyles", "datastore", "xmlnstbl", "fldinst", "object", "footnote", "annotation",
        "filetbl", "revtbl", "pgdsctbl", "shp", "nonshppict", "mmathPr"));

    RTFParser(byte[] in)
    {
      mIn = in;
    }

    /**
     * Bytes are read unsigned, and plain bytes become chars by their value. Raw CR and LF are
     * ignored because RTF ends paragraphs with \par. A '}' with nothing on the stack is ignored.
     */
    Doc parse()
    {
      while (mPos < mIn.length)
      {
        int c = mIn[mPos++] & 0xff;
        if (c == '{')
        {
          mStack.add(mState);
          mState = mState.copy();
          continue;
        }
        if (c == '}')
        {
          if (!mStack.isEmpty())
            mState = mStack.remove(mStack.size() - 1);
          continue;
        }
        if (c == '\\')
        {
          controlWord();
          continue;
        }
        if (c == '\r' || c == '\n')
          continue;
        text(String.valueOf((char)c));
      }
      // The final paragraph is always added, even when empty, and a row whose \row never came is
      // still kept.
      endPara(false);
      if (mRow != null && !mRow.cells.isEmpty())
        mDoc.body.add(mRow);
      return mDoc;
    }

    private void controlWord()
    {
      if (mPos >= mIn.length)
        return;
      // A non-letter after the backslash is a control symbol. \'hh takes two hex digits as one
      // byte, decoded through windows-1252.
      int c = mIn[mPos] & 0xff;
      if (!Character.isLetter(c))
      {
        mPos++;
        switch (c)
        {
          case '\'':
            if (mPos + 2 <= mIn.length)
            {
              int v = Integer.parseInt(new String(mIn, mPos, 2), 16);
              mPos += 2;
              text(String.valueOf(cp1252((byte)v)));
            }
            break;
          case '*':
            // \* marks an optional destination, whose group is skipped even when the word itself
            // is unknown.
            mState.skip = true;
            break;
          case '~':
            text("\u00a0");
            break;
          case '_':
            text("-");
            break;
          case '-':
            break;
          case '\r':
          case '\n':
            // A backslash before a line break acts as \par.
            endPara(false);
            break;
          default:
            // Other symbols such as \\, \{ and \} stand for the character itself.
            text(String.valueOf((char)c));
        }
        return;
      }
      int start = mPos;
      // The word is a run of letters, optionally followed by a signed decimal parameter. One
      // following space is a delimiter and is consumed, so in "\fs28 Hello" the word is fs, the
      // parameter is 28 and the text starts at H.
      while (mPos < mIn.length && Character.isLetter(mIn[mPos] & 0xff))
        mPos++;
      String word = new String(mIn, start, mPos - start);
      Integer param = null;
      int ps = mPos;
      if (mPos < mIn.length && (mIn[mPos] == '-' || Character.isDigit(mIn[mPos])))
      {
        mPos++;
        while (mPos < mIn.length && Character.isDigit(mIn[mPos]))
          mPos++;
        param = Integer.valueOf(new String(mIn, ps, mPos - ps));
      }
      if (mPos < mIn.length && mIn[mPos] == ' ')
        mPos++;
      word(word, param);
    }

    private void word(String w, Integer param)
    {
      // A missing parameter counts as 1, so "\b" turns bold on and "\b0" turns it off.
      int p = (param == null) ? 1 : param.intValue();
      if (SKIP.contains(w))
      {
        mState.skip = true;
        return;
      }
      if (w.equals("fldrslt"))
      {
        // This clears skip only for the current group, so a field's result is shown even though
        // its sibling fldinst group was skipped.
        mState.skip = false;
        return;
      }
      Style s = mState.style;
      switch (w)
      {
        case "b": s.bold = p != 0; break;
        case "i": s.italic = p != 0; break;
        case "ul": s.underline = p != 0; break;
        case "ulnone": s.underline = false; break;
        case "fs": s.halfPoints = p; break;
        case "plain": mState.style = new Style(); break;
        case "uc": mState.uc = p; break;
        case "u":
          // U+F0B7 is the bullet of the Symbol font that word processors give list items
          text(String.valueOf(p == -3913 ? '\u2022' : (char)(p < 0 ? p + 65536 : p)));
          mSkipChars = mState.uc;
          return;
        // Inside a list-text group, \pard leaves alignment and the table flag unchanged, so the
        // bullet does not reset its paragraph.
        case "pard": if (!mState.listText) { mAlign = "start"; mInTable = false; } break;
        case "listtext": case "pntext": mState.listText = true; break;
        case "qc": mAlign = "center"; break;
        case "qr": mAlign = "end"; break;
        case "qj": mAlign = "justify"; break;
        case "ql": mAlign = "start"; break;
        case "par": endPara(false); break;
        case "page":
          // Any pending text is ended first, so the break is carried by a fresh empty paragraph
          // that is ended at once and becomes its own block with break-before.
          if (!mPara.runs.isEmpty())
            endPara(false);
          mPara.pageBreak = true;
          endPara(false);
          break;
        case "line": text("\n"); break;
        case "tab": text("\t"); break;
        case "intbl": mInTable = true; break;
        case "trowd": mRowDef = new Row(); break;
        case "cellx": mRowDef.cellx.add(p); break;
        // endPara(true) puts the paragraph into the cell even without \intbl, and endCell then
        // adds the cell to the row.
        case "cell": endPara(true); endCell(); break;
        case "row": endRow(); break;
        case "paperw": mDoc.paperw = p; break;
        case "paperh": mDoc.paperh = p; break;
        case "margl": mDoc.margl = p; break;
        case "margr": mDoc.margr = p; break;
        case "margt": mDoc.margt = p; break;
        case "margb": mDoc.margb = p; break;
        case "emdash": text("\u2014"); break;
        case "endash": text("\u2013"); break;
        case "lquote": text("\u2018"); break;
        case "rquote": text("\u2019"); break;
        case "ldblquote": text("\u201c"); break;
        case "rdblquote": text("\u201d"); break;
        case "bullet": text("\u2022"); break;
        default:
          if (w.startsWith("clbrdr") || w.startsWith("trbrdr"))
            mRowDef.borders = true;
      }
    }

    private void text(String t)
    {
      // Fallback skipping comes before the skip check, so fallback characters are counted even
      // inside skipped groups.
      if (mSkipChars > 0)
      {
        mSkipChars--;
        return;
      }
      if (mState.skip)
        return;
      List<Run> runs = mPara.runs;
      Run last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
      if (last == null || !last.style.same(mState.style))
      {
        // The style is copied so that later control words in the same group do not change this
        // run.
        last = new Run(mState.style.copy());
        runs.add(last);
      }
      last.text.append(t);
    }

    /**
     * Ends the paragraph: into the current cell when inside a table, else
     * into the body, where it also ends a table's run of rows.
     */
    private void endPara(boolean cellEnd)
    {
      Para p = mPara;
      // Alignment is read when the paragraph ends, so a \qc anywhere in the paragraph applies to
      // all of it.
      p.align = mAlign;
      mPara = new Para();
      if (mInTable || cellEnd)
      {
        mCell.add(p);
        return;
      }
      if (mRow != null)
        mRow = null;
      mDoc.body.add(p);
    }

    private void endCell()
    {
      // The first cell of a row creates it, copying widths and borders from mRowDef as they stand
      // at that moment.
      if (mRow == null)
      {
        mRow = new Row();
        mRow.cellx.addAll(mRowDef.cellx);
        mRow.borders = mRowDef.borders;
      }
      mRow.cells.add(mCell);
      mCell = new ArrayList<Para>();
    }

    private void endRow()
    {
      if (mRow != null && !mRow.cells.isEmpty())
      {
        // RTF may give the row properties after the cells, so widths still missing are taken from
        // mRowDef here and the borders are OR-ed in. A row with no cells is not added.
        if (mRow.cellx.isEmpty())
          mRow.cellx.addAll(mRowDef.cellx);
        mRow.borders |= mRowDef.borders;
        mDoc.body.add(mRow);
      }
      mRow = null;
      mCell = new ArrayList<Para>();
      mInTable = false;
    }

    private static char cp1252(byte b)
    {
      try
      {
        return new String(new byte[] { b }, "windows-1252").charAt(0);
      }
      catch (java.io.UnsupportedEncodingException e)
      {
        // When windows-1252 is not available, the byte's unsigned value is used as the char.
        return (char)(b & 0xff);
      }
    }
  }

  // --------------------------------------------------------------- writer

  /** A piece of a paragraph: static text with its style, or a field. */
  static final class Token
  {
    /**
     * For a field, the text between "<?" and "?>", without the delimiters.
     */
    final String text;
    final Style style;
    final boolean field;

    Token(String text, Style style, boolean field)
    {
      this.text = text;
      this.style = style;
      this.field = field;
    }

    boolean isBlank()
    {
      // Only whitespace text counts as blank, never a field, so spaces around markers are ignored
      // when looking for them.
      return !field && text.trim().length() == 0;
    }

    String kind()
    {
      if (!field)
        return "text";
      // Classified by the trimmed field text, so "<? if:total>0 ?>" is an if; any field not
      // recognised here is a value.
      String f = text.trim();
      if (f.startsWith("for-each:"))
        return "for-each";
      if (f.startsWith("if:"))
        return "if";
      if (f.equals("end for-each") || f.equals("end if"))
        return "end";
      if (f.startsWith("param@begin:"))
        return "param";
      return "value";
    }
  }

  /** Writes the parsed document as an XSL stylesheet. */
  final class XSLWriter
  {
    private final StringBuilder mOut = new StringBuilder();
    private final List<String> mTexts;
    /**
     * A stack of the trimmed texts of open for-each and if fields, such as "for-each:ROW". block()
     * and write() check it for balance, and select() reads it for group context.
     */
    private final List<String> mOpen = new ArrayList<String>();

    XSLWriter(List<String> texts)
    {
      mTexts = texts;
    }

    String write(Doc doc) throws XDOException
    {
      mOut.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      mOut.append("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"").append(XSL_NS)
        .append("\" xmlns:fo=\"").append(FO_NS).append("\">\n");
      // Each parameter's default becomes a quoted string literal, with single quotes removed so
      // that they cannot end the literal early: a default of it's becomes select="'its'".
      for (Object p : mParamOrder)
        mOut.append("<xsl:param name=\"").append(esc((String)p)).append("\" select=\"'")
          .append(esc(((String)mParams.get(p)).replace("'", ""))).append("'\"/>\n");
      mOut.append("<xsl:template match=\"/\">\n<fo:root><fo:layout-master-set>")
        .append("<fo:simple-page-master master-name=\"page\" page-width=\"").append(pt(doc.paperw))
        .append("\" page-height=\"").append(pt(doc.paperh)).append("\" margin-left=\"")
        .append(pt(doc.margl)).append("\" margin-right=\"").append(pt(doc.margr))
        .append("\" margin-top=\"").append(pt(doc.margt)).append("\" margin-bottom=\"")
        .append(pt(doc.margb)).append("\"><fo:region-body/></fo:simple-page-master>")
        .append("</fo:layout-master-set>\n<fo:page-sequence master-reference=\"page\">")
        .append("<fo:flow flow-name=\"xsl-region-body\">\n");

      boolean inTable = false;
      // The usable body width in twips, used only for rows without \cellx; with the defaults it is
      // 12240 - 1800 - 1800 = 8640.
      int width = doc.paperw - doc.margl - doc.margr;
      for (Object o : doc.body)
      {
        if (o instanceof Row)
        {
          Row row = (Row)o;
          // Consecutive rows share one table whose columns come from its first row; the next
          // paragraph closes the table.
          if (!inTable)
          {
            startTable(row, width);
            inTable = true;
          }
          row(row);
        }
        else
        {
          if (inTable)
          {
            mOut.append("</fo:table-body></fo:table>\n");
            inTable = false;
          }
          para((Para)o, true);
        }
      }
      if (inTable)
        mOut.append("</fo:table-body></fo:table>\n");
      // Anything still open at the end has no end field; the innermost one is named.
      if (!mOpen.isEmpty())
        throw new XDOException("<?" + mOpen.get(mOpen.size() - 1) + "?> without its end");
      // The closing empty block keeps the flow from being empty when the body wrote no blocks, for
      // example when it holds only marker paragraphs.
      mOut.append("<fo:block/></fo:flow></fo:page-sequence></fo:root>\n</xsl:template>\n")
        .append("</xsl:stylesheet>\n");
      return mOut.toString();
    }

    private String pt(int twips)
    {
      // Twips divided by 20, as a float: 1800 gives "90.0pt".
      return (twips / 20f) + "pt";
    }

    private void startTable(Row row, int width)
    {
      mOut.append("<fo:table table-layout=\"fixed\" width=\"100%\">");
      int prev = 0;
      for (int x : row.cellx)
      {
        // Widths are differences between successive boundaries, at least 20 twips; boundaries 2880
        // and 5760 give two 144.0pt columns.
        mOut.append("<fo:table-column column-width=\"").append(pt(Math.max(x - prev, 20)))
          .append("\"/>");
        prev = x;
      }
      if (row.cellx.isEmpty())
        for (int i = 0; i < row.cells.size(); i++)
          mOut.append("<fo:table-column column-width=\"").append(pt(width / row.cells.size()))
            .append("\"/>");
      mOut.append("<fo:table-body>\n");
    }

    /**
     * A row whose first cell begins with a group or condition that its last
     * cell ends is repeated or shown as a whole.
     */
    private void row(Row row) throws XDOException
    {
      List<List<List<Token>>> cells = new ArrayList<List<List<Token>>>();
      for (List<Para> cell : row.cells)
      {
        List<List<Token>> paras = new ArrayList<List<Token>>();
        for (Para p : cell)
          paras.add(tokens(p));
        cells.add(paras);
      }
      Token open = null;
      if (!cells.isEmpty())
      {
        Token first = firstToken(cells.get(0));
        Token last = lastToken(cells.get(cells.size() - 1));
        // The markers are removed from the cells, so block() never sees them, and open()/close()
        // wrap the whole fo:table-row. For example, "<?for-each:LINE?>Item" in the first cell and
        // "<?end for-each?>" in the last repeat the row for each LINE.
        if (first != null && last != null && last.kind().equals("end")
            && (first.kind().equals("for-each") || first.kind().equals("if")))
        {
          open = first;
          remove(cells.get(0), first);
          remove(cells.get(cells.size() - 1), last);
        }
      }
      if (open != null)
        open(open);
      mOut.append("<fo:table-row>");
      for (int i = 0; i < cells.size(); i++)
      {
        mOut.append("<fo:table-cell padding=\"2pt\"");
        if (row.borders)
          mOut.append(" border=\"0.5pt solid black\"");
        mOut.append(">");
        List<List<Token>> paras = cells.get(i);
        // An empty cell gets an empty block, because a table cell needs block content.
        if (paras.isEmpty())
          mOut.append("<fo:block/>");
        for (int j = 0; j < paras.size(); j++)
          block(paras.get(j), row.cells.get(i).get(j), false);
        mOut.append("</fo:table-cell>");
      }
      mOut.append("</fo:table-row>\n");
      if (open != null)
        close();
    }

    private Token firstToken(List<List<Token>> paras)
    {
      for (List<Token> p : paras)
        for (Token t : p)
          if (!t.isBlank())
            return t;
      return null;
    }

    private Token lastToken(List<List<Token>> paras)
    {
      for (int i = paras.size() - 1; i >= 0; i--)
        for (int j = paras.get(i).size() - 1; j >= 0; j--)
          if (!paras.get(i).get(j).isBlank())
            return paras.get(i).get(j);
      return null;
    }

    private void remove(List<List<Token>> paras, Token t)
    {
      // Tokens do not override equals, so this removes that exact object from whichever paragraph
      // holds it.
      for (List<Token> p : paras)
        p.remove(t);
    }

    /**
     * A paragraph of markers alone opens or closes around the following
     * blocks; any other paragraph becomes a block.
     */
    private void para(Para p, boolean topLevel) throws XDOException
    {
      List<Token> tokens = tokens(p);
      boolean markersOnly = true;
      boolean any = false;
      for (Token t : tokens)
      {
        if (t.isBlank())
          continue;
        String k = t.kind();
        // Param fields count as markers, so a paragraph of parameter declarations alone writes
        // nothing at all.
        if (!(k.equals("for-each") || k.equals("if") || k.equals("end") || k.equals("param")))
          markersOnly = false;
        any = true;
      }
      // Markers alone write only the opening and closing elements, letting a group span the
      // following paragraphs. A paragraph with no non-blank token is written as an empty block.
      if (any && markersOnly)
      {
        for (Token t : tokens)
        {
          String k = t.kind();
          if (k.equals("end"))
            close();
          else if (k.equals("for-each") || k.equals("if"))
            open(t);
        }
        return;
      }
      block(tokens, p, topLevel);
    }

    private void block(List<Token> tokens, Para p, boolean topLevel) throws XDOException
    {
      mOut.append("<fo:block text-align=\"").append(p.align)
        .append(p.pageBreak ? "\" break-before=\"page" : "").append("\" linefeed-treatment=\"preserve\">");
      // The stack depth is taken at the start, so an end field here may close only markers opened
      // in this paragraph, and every marker opened here must end here too. This keeps inline
      // groups inside one fo:block.
      int depth = mOpen.size();
      for (Token t : tokens)
      {
        String k = t.kind();
        if (k.equals("text"))
        {
          inline(t);
        }
        else if (k.equals("for-each") || k.equals("if"))
        {
          open(t);
        }
        else if (k.equals("end"))
        {
          if (mOpen.size() <= depth)
            throw new XDOException("<?" + t.text + "?> without its begin");
          close();
        }
        else if (k.equals("value"))
        {
          // Param tokens fall through every branch and write nothing.
          styled("<xsl:value-of select=\"" + esc(select(t.text.trim(), false)) + "\"/>", t.style);
        }
      }
      if (mOpen.size() != depth)
        throw new XDOException("<?" + mOpen.get(mOpen.size() - 1) + "?> not ended in its paragraph");
      mOut.append("</fo:block>\n");
    }

    private void inline(Token t)
    {
      // Texts are recorded trimmed and may repeat; xliff() removes the repeats.
      if (t.text.trim().length() > 0)
        mTexts.add(t.text.trim());
      // text of blanks alone is kept through xsl:text, which XSLT does not strip
      styled(t.text.trim().length() > 0 ? esc(t.text) : "<xsl:text>" + esc(t.text) + "</xsl:text>", t.style);
    }

    /** Writes the content, in an fo:inline when its style is not the plain one. */
    private void styled(String content, Style s)
    {
      if (!(s.bold || s.italic || s.underline || s.halfPoints != 24))
      {
        mOut.append(content);
        return;
      }
      mOut.append("<fo:inline");
      if (s.bold)
        mOut.append(" font-weight=\"bold\"");
      if (s.italic)
        mOut.append(" font-style=\"italic\"");
      if (s.underline)
        mOut.append(" text-decoration=\"underline\"");
      // Half points divided by two: \fs20 gives "10.0pt".
      if (s.halfPoints != 24)
        mOut.append(" font-size=\"").append(s.halfPoints / 2f).append("pt\"");
      mOut.append(">").append(content).append("</fo:inline>");
    }

    private void open(Token t)
    {
      String f = t.text.trim();
      if (f.startsWith("for-each:"))
      {
        // 9 is the length of "for-each:" and 3 the length of "if:". An if test is used as written,
        // while a for-each path goes through select().
        mOut.append("<xsl:for-each select=\"").append(esc(select(f.substring(9).trim(), true)))
          .append("\">");
      }
      else
      {
        mOut.append("<xsl:if test=\"").append(esc(f.substring(3).trim())).append("\">");
      }
      // The trimmed field is pushed onto the stack, and close() decides which end element to write
      // from its prefix.
      mOpen.add(f);
    }

    private void close() throws XDOException
    {
      if (mOpen.isEmpty())
        throw new XDOException("An end field without its begin");
      String f = mOpen.remove(mOpen.size() - 1);
      mOut.append(f.startsWith("for-each:") ? "</xsl:for-each>" : "</xsl:if>");
    }

    /**
     * A plain element name selects among the descendants; anything else is
     * taken as an XPath expression.
     */
    private String select(String expr, boolean group)
    {
      // A plain name is a letter or underscore followed by word characters, dots or hyphens;
      // anything else, such as "@id" or "total * 2", is passed through unchanged.
      if (!expr.matches("[A-Za-z_][\\w.\\-]*"))
        return expr;
      if (group)
        return ".//" + expr;
      boolean inGroup = false;
      for (String o : mOpen)
        inGroup |= o.startsWith("for-each:");
      // Only open for-each markers count, not if markers. At the top level, <?TOTAL?> becomes
      // (.//TOTAL)[1]; inside a for-each, it is TOTAL relative to the current node.
      return inGroup ? expr : "(.//" + expr + ")[1]";
    }
  }

  /**
   * Splits a paragraph into static text and &lt;?...?&gt; fields, which may
   * run across differently styled runs; parameter fields are collected.
   */
  private List<Token> tokens(Para p)
  {
    StringBuilder all = new StringBuilder();
    List<Style> styles = new ArrayList<Style>();
    // The runs are joined, and each character keeps its own style, so a field split across runs is
    // still found and each text piece keeps its formatting.
    for (Run r : p.runs)
    {
      all.append(r.text);
      for (int i = 0; i < r.text.length(); i++)
        styles.add(r.style);
    }
    List<Token> out = new ArrayList<Token>();
    String s = all.toString();
    int pos = 0;
    while (pos < s.length())
    {
      int b = s.indexOf("<?", pos);
      // Without a "?>" after a "<?", the rest of the paragraph, "<?" included, stays static text.
      int e = (b < 0) ? -1 : s.indexOf("?>", b + 2);
      int end = (b < 0 || e < 0) ? s.length() : b;
      // static text, split where the style changes
      int i = pos;
      while (i < end)
      {
        int j = i + 1;
        // Static text is cut into separate tokens wherever the style changes.
        while (j < end && styles.get(j).same(styles.get(i)))
          j++;
        out.add(new Token(s.substring(i, j), styles.get(i), false));
        i = j;
      }
      if (end == s.length())
        break;
      // The field takes the style of the character where "<?" begins.
      Token f = new Token(s.substring(b + 2, e), styles.get(b), true);
      if (f.kind().equals("param"))
        addParam(f.text.trim().substring("param@begin:".length()));
      out.add(f);
      pos = e + 2;
    }
    return out;
  }

  private void addParam(String spec)
  {
    // With the -1 limit, empty parts are kept. "P1;'10';number;\"5,10,20\"" gives name P1, default
    // 10, type number and the values 5, 10 and 20. An empty type or list of values stays null, and
    // a name already declared is ignored.
    String[] parts = spec.split(";", -1);
    Param p = new Param();
    p.name = parts[0].trim();
    if (parts.length > 1)
      p.def = unquote(parts[1]);
    if (parts.length > 2 && unquote(parts[2]).length() > 0)
      p.type = unquote(parts[2]);
    if (parts.length > 3 && unquote(parts[3]).length() > 0)
      p.lov = unquote(parts[3]).split(",");
    for (Param q : mDoc.params)
      if (q.name.equals(p.name))
        return;
    mDoc.params.add(p);
  }

  private static String unquote(String s)
  {
    s = s.trim();
    // After trimming, one matching pair of double or single quotes is stripped; a value with
    // mismatched quotes is kept as it is.
    if (s.length() >= 2 && (s.startsWith("\"") && s.endsWith("\"")
                            || s.startsWith("'") && s.endsWith("'")))
      s = s.substring(1, s.length() - 1);
    return s;
  }
}
