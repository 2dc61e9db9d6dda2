package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The styles part (xl/styles.xml): the distinct cell styles of the
 * workbook, each written as a cell format (xf) with its number format,
 * font, fill and border. Cells refer to a style by its index.
 */
public class StylesXml extends XmlPart
{
  /** The number formats that a workbook knows by id without listing them. */
  public static final String[] BUILTIN_FORMATS = new String[50];
  static
  {
    String[][] f = { { "0", "General" }, { "1", "0" }, { "2", "0.00" }, { "3", "#,##0" }, { "4", "#,##0.00" },
      { "9", "0%" }, { "10", "0.00%" }, { "11", "0.00E+00" }, { "12", "# ?/?" }, { "13", "# ??/??" },
      { "14", "mm-dd-yy" }, { "15", "d-mmm-yy" }, { "16", "d-mmm" }, { "17", "mmm-yy" }, { "18", "h:mm AM/PM" },
      { "19", "h:mm:ss AM/PM" }, { "20", "h:mm" }, { "21", "h:mm:ss" }, { "22", "m/d/yy h:mm" },
      { "37", "#,##0 ;(#,##0)" }, { "38", "#,##0 ;[Red](#,##0)" }, { "39", "#,##0.00;(#,##0.00)" },
      { "40", "#,##0.00;[Red](#,##0.00)" }, { "45", "mm:ss" }, { "46", "[h]:mm:ss" }, { "47", "mmss.0" },
      { "48", "##0.0E+0" }, { "49", "@" } };
    for (int i = 0; i < f.length; i++)
      BUILTIN_FORMATS[Integer.parseInt(f[i][0])] = f[i][1];
  }

  private Vector mStyles = new Vector();
  private Hashtable mStyleIds = new Hashtable();

  public StylesXml()
  {
    super("xl/styles.xml");
    getStyleId(new CellStyle());
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml";
  }

  /** Returns the index of the style, adding it when it is new. */
  public int getStyleId(CellStyle s)
  {
    if (s == null)
      return 0;
    String key = key(s);
    Integer id = (Integer)mStyleIds.get(key);
    if (id != null)
      return id.intValue();
    mStyles.addElement(new CellStyle(s));
    mStyleIds.put(key, new Integer(mStyles.size() - 1));
    return mStyles.size() - 1;
  }

  private static String key(CellStyle s)
  {
    return s.getNumberFormat() + '\u0000' + s.fontXML() + s.fillXML() + s.borderXML() + s.alignmentXML();
  }

  private static int builtinFormatId(String fmt)
  {
    for (int i = 0; i < BUILTIN_FORMATS.length; i++)
      if (fmt.equals(BUILTIN_FORMATS[i]))
        return i;
    return -1;
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    Vector fmts = new Vector();
    Vector fonts = new Vector();
    Vector fills = new Vector();
    Vector borders = new Vector();
    fills.addElement("<fill><patternFill patternType=\"none\"/></fill>");
    fills.addElement("<fill><patternFill patternType=\"gray125\"/></fill>");
    StringBuffer xfs = new StringBuffer();
    for (int i = 0; i < mStyles.size(); i++)
    {
      CellStyle s = (CellStyle)mStyles.elementAt(i);
      int fmtId = builtinFormatId(s.getNumberFormat());
      if (fmtId < 0)
      {
        if (!fmts.contains(s.getNumberFormat()))
          fmts.addElement(s.getNumberFormat());
        fmtId = 164 + fmts.indexOf(s.getNumberFormat());
      }
      String fill = s.getFillPattern() == 0 ? (String)fills.elementAt(0) : s.fillXML();
      xfs.append("<xf numFmtId=\"").append(fmtId).append("\" fontId=\"").append(indexOf(fonts, s.fontXML()))
         .append("\" fillId=\"").append(indexOf(fills, fill)).append("\" borderId=\"")
         .append(indexOf(borders, s.borderXML())).append("\" xfId=\"0\" applyNumberFormat=\"1\" applyFont=\"1\"")
         .append(" applyFill=\"1\" applyBorder=\"1\" applyAlignment=\"1\">").append(s.alignmentXML()).append("</xf>");
    }
    out.print("<styleSheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">");
    if (fmts.size() > 0)
    {
      out.print("<numFmts count=\"" + fmts.size() + "\">");
      for (int i = 0; i < fmts.size(); i++)
        out.print("<numFmt numFmtId=\"" + (164 + i) + "\" formatCode=\"" + esc((String)fmts.elementAt(i)) + "\"/>");
      out.print("</numFmts>");
    }
    writeList(out, "fonts", fonts);
    writeList(out, "fills", fills);
    writeList(out, "borders", borders);
    out.print("<cellStyleXfs count=\"1\"><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\"/></cellStyleXfs>");
    out.print("<cellXfs count=\"" + mStyles.size() + "\">" + xfs + "</cellXfs>");
    out.println("<cellStyles count=\"1\"><cellStyle name=\"Normal\" xfId=\"0\" builtinId=\"0\"/></cellStyles></styleSheet>");
  }

  private static int indexOf(Vector v, String s)
  {
    int i = v.indexOf(s);
    if (i < 0)
    {
      v.addElement(s);
      i = v.size() - 1;
    }
    return i;
  }

  private static void writeList(ZIPWriter out, String tag, Vector v) throws IOException
  {
    out.print("<" + tag + " count=\"" + v.size() + "\">");
    for (int i = 0; i < v.size(); i++)
      out.print((String)v.elementAt(i));
    out.print("</" + tag + ">");
  }
}
