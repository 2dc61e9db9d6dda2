/*
 * Parses the input into a DOM, walks it once with collect to gather rows, then writes them with
 * writeXML or writeCSV. setData and setOutput must be called before process, which reads mData and
 * writes to mOutput. collect fills two parallel lists, rowNames and rows, which share one index
 * per row.
 */
package oracle.xdo.common.xml.flatten;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.XDOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Flattens hierarchical XML data into rows. An element with element children
 * is a group, one without is a field. Each innermost group gives one row: its
 * own fields after the fields of all the groups around it (an inner field
 * replaces an outer one of the same name).
 * <p>
 * Output type 0 writes the rows as XML (the root element holding one element
 * per row, named after the innermost group); output type 1 writes them as
 * CSV, with a header line of the column names. Settings: XML2CSV_DELIMITER_CHAR
 * (the CSV delimiter, "," by default) and flattenxml-trim-whitespaces
 * ("true" trims the values).
 */
public class FlattenXML
{
  public static final int OUTPUT_XML = 0;
  public static final int OUTPUT_CSV = 1;

  private InputStream mData;
  private OutputStream mOutput;
  /**
   * Any value other than OUTPUT_CSV writes XML.
   */
  private int mOutputType = OUTPUT_XML;
  private String mEncoding = "UTF-8";
  private String mDelimiter = ",";
  private boolean mTrim = false;

  public void setData(InputStream in)
  {
    mData = in;
  }

  public void setOutput(OutputStream out)
  {
    mOutput = out;
  }

  public void setOutputType(int type)
  {
    mOutputType = type;
  }

  public void setOutputEncoding(String encoding)
  {
    mEncoding = encoding;
  }

  public void setConfig(Properties props)
  {
    // An empty or missing delimiter keeps the current one.
    String d = props.getProperty("XML2CSV_DELIMITER_CHAR");
    if (d != null && d.length() > 0)
      mDelimiter = d;
    // Each call resets trimming: it is on only when the property is "true" in any letter case.
    mTrim = "true".equalsIgnoreCase(props.getProperty("flattenxml-trim-whitespaces"));
  }

  /** Reads the data and writes the rows to the output. */
  public void process() throws XDOException
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setExpandEntityReferences(false);
      // A document with a DOCTYPE declaration fails to parse and is reported as an XDOException.
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Element root = f.newDocumentBuilder().parse(mData).getDocumentElement();

      List<String> rowNames = new ArrayList<String>();
      List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
      // The root is handled like any group, so a root holding only fields gives a single row named
      // after it.
      collect(root, new LinkedHashMap<String, String>(), rowNames, rows);

      // The writer is flushed, not closed, so mOutput stays open for the caller.
      Writer w = new OutputStreamWriter(mOutput, mEncoding);
      if (mOutputType == OUTPUT_CSV)
        writeCSV(w, rows);
      else
        writeXML(w, root.getNodeName(), rowNames, rows);
      w.flush();
    }
    catch (Exception e)
    {
      // Parse, I/O and encoding failures all surface as one XDOException that wraps the cause.
      throw new XDOException(e);
    }
  }

  /**
   * An element is a group if it has at least one element child; text and other nodes do not count.
   */
  private static boolean isGroup(Element e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE)
        return true;
    }
    return false;
  }

  private void collect(Element group, Map<String, String> outer, List<String> rowNames,
                       List<Map<String, String>> rows)
  {
    // Each group works on a copy, so the fields of one branch never leak into a sibling branch.
    Map<String, String> fields = new LinkedHashMap<String, String>(outer);
    List<Element> groups = new ArrayList<Element>();
    for (Node n = group.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element e = (Element) n;
      if (isGroup(e))
      {
        groups.add(e);
      }
      else
      {
        String v = e.getTextContent();
        // Removing before putting moves a reused name to the end: outer {NAME, ID} with an inner
        // NAME gives the order ID, NAME, with the inner value.
        fields.remove(e.getNodeName());
        fields.put(e.getNodeName(), mTrim ? v.trim() : v);
      }
    }
    // A group with no child groups is innermost and becomes one row.
    if (groups.isEmpty())
    {
      rowNames.add(group.getNodeName());
      rows.add(fields);
      return;
    }
    // All fields are gathered before recursing, so a field that follows a child group in the
    // document still reaches that group's rows. For example, DEPT with NAME=A and two EMP children
    // holding ID 1 and 2 gives two EMP rows, {NAME=A, ID=1} and {NAME=A, ID=2}.
    for (Element g : groups)
      collect(g, fields, rowNames, rows);
  }

  private void writeXML(Writer w, String rootName, List<String> rowNames,
                               List<Map<String, String>> rows) throws IOException
  {
    w.write("<?xml version=\"1.0\" encoding=\"" + mEncoding + "\"?>\n<" + rootName + ">\n");
    for (int i = 0; i < rows.size(); i++)
    {
      String name = rowNames.get(i);
      w.write("<" + name + ">");
      for (Map.Entry<String, String> f : rows.get(i).entrySet())
        w.write("<" + f.getKey() + ">" + escape(f.getValue()) + "</" + f.getKey() + ">");
      w.write("</" + name + ">\n");
    }
    w.write("</" + rootName + ">\n");
  }

  private void writeCSV(Writer w, List<Map<String, String>> rows) throws IOException
  {
    Set<String> columns = new LinkedHashSet<String>();
    for (Map<String, String> row : rows)
      columns.addAll(row.keySet());
    writeCSVLine(w, new ArrayList<String>(columns));
    for (Map<String, String> row : rows)
    {
      List<String> values = new ArrayList<String>();
      for (String c : columns)
        values.add(row.get(c));
      writeCSVLine(w, values);
    }
  }

  private void writeCSVLine(Writer w, List<String> values) throws IOException
  {
    for (int i = 0; i < values.size(); i++)
    {
      if (i > 0)
        w.write(mDelimiter);
      String v = values.get(i);
      if (v == null)
        continue;
      // A value is quoted when it holds the delimiter, a quote or a line break, and inner quotes
      // are doubled: a"b becomes "a""b".
      if (v.contains(mDelimiter) || v.indexOf('"') >= 0 || v.indexOf('\n') >= 0
          || v.indexOf('\r') >= 0)
        v = "\"" + v.replace("\"", "\"\"") + "\"";
      w.write(v);
    }
    w.write("\r\n");
  }

  /**
   * Quotes are left as they are, because values are written only as element text.
   */
  private static String escape(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
