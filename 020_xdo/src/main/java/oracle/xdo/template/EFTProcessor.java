package oracle.xdo.template;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.xdo.XDOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * EFTProcessor writes eText (electronic funds transfer and similar flat
 * files) from XML data and an eText template.
 * <p>
 * Stands in for the eText template engine, which this program does not
 * have, in its plainest real form. The template is an RTF document of
 * tables. A setup table holds "Template Type" (FIXED_POSITION_BASED or
 * DELIMITER_BASED), "Output Character Set" and "New Record Character"
 * (Carriage Return or Line Feed). The data tables hold levels: a
 * &lt;LEVEL&gt; row names the data element that repeats, &lt;END LEVEL&gt;
 * closes it; a header row names the columns (Position, Length, Format, Pad,
 * Data for fixed position; Maximum Length, Format, Data, Tag for delimited);
 * a &lt;NEW RECORD&gt; row starts a record, whose fields follow, and in a
 * delimited record &lt;DELIMITER&gt; rows give the text between fields.
 * Data is an XPath expression on the level's element. Format is Alpha,
 * Number (with a pattern such as "Number, ###0.00") or Date (with a pattern
 * such as "Date, YYYYMMDD"); Pad is "L" or "R" and the character, such as
 * "L, '0'". The records of a level are written for each of its elements,
 * followed by its inner levels.
 */
public class EFTProcessor
{
  private Object mData;
  private InputStream mTemplate;
  private OutputStream mOutput;
  private String mXSL;
  private Properties mConfig = new Properties();
  private final Hashtable mSequences = new Hashtable();

  public EFTProcessor()
  {
  }

  public void setData(InputStream data)
  {
    mData = data;
  }

  public void setData(String fileName)
  {
    mData = fileName;
  }

  public void setTemplate(InputStream template)
  {
    mTemplate = template;
  }

  /**
   * The file for the template's intermediate stylesheet; this engine reads
   * the template directly and leaves it unused.
   */
  public void setXSL(String path)
  {
    mXSL = path;
  }

  public void setOutput(OutputStream out)
  {
    mOutput = out;
  }

  public void setConfig(Properties config)
  {
    mConfig = (config == null) ? new Properties() : config;
  }

  /** The last values of the template's periodic sequences, by name. */
  public Hashtable getPeriodicSequenceNumbers()
  {
    return mSequences;
  }

  public void process() throws XDOException
  {
    if (mData == null || mTemplate == null || mOutput == null)
      throw new XDOException("Data, template and output are required");
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = mTemplate.read(buf)) > 0; )
        bos.write(buf, 0, n);
      Template t = readTemplate(new RTFProcessor.RTFParser(bos.toByteArray()).parse());

      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Document data;
      if (mData instanceof String)
      {
        try (InputStream in = new FileInputStream((String)mData))
        {
          data = f.newDocumentBuilder().parse(in);
        }
      }
      else
      {
        data = f.newDocumentBuilder().parse((InputStream)mData);
      }

      Writer w = new OutputStreamWriter(mOutput, t.charset);
      XPath xpath = XPathFactory.newInstance().newXPath();
      for (Level level : t.levels)
        write(level, data, xpath, t, w);
      w.flush();
    }
    catch (XDOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  // --------------------------------------------------------------- template

  static final class Field
  {
    int length = -1;
    String format = "Alpha";
    String pad;
    String data = "";
    boolean delimiter;
  }

  static final class Level
  {
    String element;
    final List<Object> items = new ArrayList<Object>(); // List<Field> records, Level
  }

  static final class Template
  {
    boolean delimited;
    String charset = "UTF-8";
    String newRecord = "\n";
    final List<Level> levels = new ArrayList<Level>();
  }

  private static String text(List<RTFProcessor.Para> cell)
  {
    StringBuilder sb = new StringBuilder();
    for (RTFProcessor.Para p : cell)
    {
      if (sb.length() > 0)
        sb.append(' ');
      for (RTFProcessor.Run r : p.runs)
        sb.append(r.text);
    }
    return sb.toString().replace('\u00a0', ' ').trim();
  }

  private Template readTemplate(RTFProcessor.Doc doc) throws XDOException
  {
    Template t = new Template();
    List<Level> open = new ArrayList<Level>();
    List<Field> record = null;
    String[] header = null;
    for (Object o : doc.body)
    {
      if (!(o instanceof RTFProcessor.Row))
        continue;
      RTFProcessor.Row row = (RTFProcessor.Row)o;
      String[] cells = new String[row.cells.size()];
      for (int i = 0; i < cells.length; i++)
        cells[i] = text(row.cells.get(i));
      if (cells.length == 0 || cells[0].length() == 0 && cells.length < 2)
        continue;
      String first = cells[0].toUpperCase(Locale.ENGLISH);
      String second = (cells.length > 1) ? cells[1] : "";

      if (first.startsWith("TEMPLATE TYPE"))
        t.delimited = second.toUpperCase(Locale.ENGLISH).startsWith("DELIM");
      else if (first.startsWith("OUTPUT CHARACTER SET"))
        t.charset = second.length() > 0 ? second : t.charset;
      else if (first.startsWith("NEW RECORD CHARACTER"))
        t.newRecord = second.toUpperCase(Locale.ENGLISH).startsWith("CARRIAGE") ? "\r\n" : "\n";
      else if (first.equals("<LEVEL>"))
      {
        Level l = new Level();
        l.element = second;
        if (open.isEmpty())
          t.levels.add(l);
        else
          open.get(open.size() - 1).items.add(l);
        open.add(l);
        record = null;
      }
      else if (first.equals("<END LEVEL>"))
      {
        if (open.isEmpty())
          throw new XDOException("<END LEVEL> " + second + " without its <LEVEL>");
        open.remove(open.size() - 1);
        record = null;
      }
      else if (first.equals("<NEW RECORD>"))
      {
        if (open.isEmpty())
          throw new XDOException("<NEW RECORD> " + second + " outside a <LEVEL>");
        record = new ArrayList<Field>();
        open.get(open.size() - 1).items.add(record);
      }
      else if (isHeader(cells))
      {
        header = new String[cells.length];
        for (int i = 0; i < cells.length; i++)
          header[i] = cells[i].toUpperCase(Locale.ENGLISH);
      }
      else if (record != null && header != null)
      {
        record.add(field(header, cells, first.equals("<DELIMITER>")));
      }
    }
    if (!open.isEmpty())
      throw new XDOException("<LEVEL> " + open.get(open.size() - 1).element + " without its <END LEVEL>");
    return t;
  }

  private static boolean isHeader(String[] cells)
  {
    for (String c : cells)
    {
      String u = c.toUpperCase(Locale.ENGLISH);
      if (u.equals("DATA"))
        return true;
    }
    return false;
  }

  private static Field field(String[] header, String[] cells, boolean delimiter)
  {
    Field f = new Field();
    f.delimiter = delimiter;
    for (int i = 0; i < header.length && i < cells.length; i++)
    {
      String h = header[i], v = cells[i];
      if (h.equals("LENGTH") || h.equals("MAXIMUM LENGTH"))
      {
        try
        {
          f.length = Integer.parseInt(v.trim());
        }
        catch (NumberFormatException e)
        {
          f.length = -1;
        }
      }
      else if (h.equals("FORMAT") && v.length() > 0)
        f.format = v;
      else if (h.equals("PAD") && v.length() > 0)
        f.pad = v;
      else if (h.equals("DATA"))
        f.data = v;
    }
    return f;
  }

  // ------------------------------------------------------------------ output

  private void write(Level level, Node context, XPath xpath, Template t, Writer w)
    throws XPathExpressionException, IOException, XDOException
  {
    String select = level.element.matches("[A-Za-z_][\\w.\\-]*") ? ".//" + level.element : level.element;
    NodeList nodes = (NodeList)xpath.evaluate(select, context, XPathConstants.NODESET);
    for (int n = 0; n < nodes.getLength(); n++)
    {
      Node node = nodes.item(n);
      for (Object item : level.items)
      {
        if (item instanceof Level)
        {
          write((Level)item, node, xpath, t, w);
          continue;
        }
        StringBuilder line = new StringBuilder();
        for (Object o : (List<?>)item)
        {
          Field f = (Field)o;
          String value = value(f, node, xpath);
          line.append(t.delimited || f.delimiter ? cut(value, f.length) : fixed(f, value));
        }
        w.write(line.toString());
        w.write(t.newRecord);
      }
    }
  }

  private static String value(Field f, Node node, XPath xpath) throws XDOException
  {
    String v;
    String data = f.data.trim();
    if (data.length() == 0)
      return "";
    try
    {
      v = xpath.evaluate(data, node);
    }
    catch (XPathExpressionException e)
    {
      v = data; // literal text
    }
    if (f.delimiter)
      return v;
    String format = f.format.trim();
    int comma = format.indexOf(',');
    String kind = (comma < 0 ? format : format.substring(0, comma)).trim().toUpperCase(Locale.ENGLISH);
    String pattern = (comma < 0) ? null : format.substring(comma + 1).trim();
    if (v.length() == 0 || pattern == null || pattern.length() == 0)
      return v;
    try
    {
      if (kind.startsWith("NUMBER"))
        return new DecimalFormat(pattern.replace('9', '0'), DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(v.trim()));
      if (kind.startsWith("DATE"))
      {
        Date d = DatatypeFactory.newInstance().newXMLGregorianCalendar(v.trim())
          .toGregorianCalendar().getTime();
        String p = pattern.replace("YYYY", "yyyy").replace("YY", "yy").replace("DD", "dd")
          .replace("HH24", "HH").replace("MI", "mm").replace("SS", "ss");
        return new SimpleDateFormat(p).format(d);
      }
    }
    catch (Exception e)
    {
      throw new XDOException("Field " + data + ": cannot format '" + v + "' as " + format);
    }
    return v;
  }

  private static String cut(String v, int length)
  {
    return (length >= 0 && v.length() > length) ? v.substring(0, length) : v;
  }

  /**
   * The value cut and padded to the field's length: on the side and with
   * the character of Pad, by default numbers on the left with zeros and
   * other values on the right with spaces.
   */
  private static String fixed(Field f, String v)
  {
    if (f.length < 0)
      return v;
    boolean number = f.format.trim().toUpperCase(Locale.ENGLISH).startsWith("NUMBER");
    boolean left = number;
    char padChar = number ? '0' : ' ';
    if (f.pad != null)
    {
      String p = f.pad.trim();
      left = p.toUpperCase(Locale.ENGLISH).startsWith("L");
      int q = p.indexOf('\'');
      if (q >= 0 && q + 1 < p.length())
        padChar = p.charAt(q + 1);
    }
    v = cut(v, f.length);
    StringBuilder sb = new StringBuilder();
    for (int i = v.length(); i < f.length; i++)
      sb.append(padChar);
    return left ? sb + v : v + sb;
  }
}
