/*
 * Turns a report definition into a default RTF layout. A layout is made by createDefaultLayout,
 * then given a definition through setInput or setMTemplateDocument, and optionally a data
 * processor through setXMLPGEN. writeLayout prefers the first dataStructure element found in the
 * definition and falls back to the data processor's parsed root group. Both structure walkers
 * write through the same openGroup, field and closeGroup helpers, so both sources give the same
 * RTF shape.
 */
package oracle.xdo.dataengine.util.layout;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataElement;
import oracle.xdo.dataengine.DataGroup;
import oracle.xdo.dataengine.XMLPGEN;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a default RTF layout for a data template or data model: for each group a heading, a
 * for-each over its rows with one line per element ("LABEL: <?ELEMENT?>"), nested groups
 * inside. The structure is read from the definition's dataStructure, else from the data
 * processor's parsed groups.
 */
public class DefaultLayout
{
  /** Layout type: RTF. */
  public static final int RTF = 1;

  /**
   * Read only by the error message of writeLayout when neither structure source is available.
   */
  private final int m_templateType;
  private XMLPGEN m_xmlpgen;
  private Document m_document;

  private DefaultLayout(int templateType)
  {
    m_templateType = templateType;
  }

  /**
   * @param layoutType 1, RTF, the one layout type written
   * @param templateType 0 for a data template, 1 for a data model
   */
  public static DefaultLayout createDefaultLayout(int layoutType, int templateType) throws XDOException
  {
    if (layoutType != RTF)
      throw new XDOException("Unsupported default layout type: " + layoutType);
    return new DefaultLayout(templateType);
  }

  public void setXMLPGEN(XMLPGEN xmlpgen)
  {
    m_xmlpgen = xmlpgen;
  }

  public void setMTemplateDocument(Document document)
  {
    m_document = document;
  }

  /**
   * Reads the definition (data template or data model) from a stream.
   */
  public void setInput(InputStream in) throws XDOException
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      // With this feature, any definition that carries a DOCTYPE declaration fails to parse, and
      // the failure surfaces as an XDOException.
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      m_document = f.newDocumentBuilder().parse(in);
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  public void writeLayout(OutputStream out) throws XDOException
  {
    StringBuffer body = new StringBuffer();
    // When no document was set, or it has no dataStructure, control falls through to the data
    // processor's parsed groups.
    Element structure = m_document == null ? null : findStructure(m_document.getDocumentElement());
    if (structure != null)
      writeDefinitionGroups(structure, body, 0);
    else if (m_xmlpgen != null && m_xmlpgen.getDataContext().getRootGroup() != null)
      writeParsedGroups(m_xmlpgen.getDataContext().getRootGroup(), body, 0);
    else
      throw new XDOException("No data structure for a default layout (template type " + m_templateType + ")");
    // In RTF, \fs counts half-points, so \fs20 sets a 10 point default body in font 0, Arial.
    String rtf = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\f0\\fs20\n" + body + "}\n";
    try
    {
      out.write(rtf.getBytes("US-ASCII"));
      out.flush();
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  private static Element findStructure(Element e)
  {
    if (e == null)
      return null;
    // Comparing local names lets a prefixed tag such as "dm:dataStructure" match as well. The
    // search is depth-first in document order, and the first match wins.
    if ("dataStructure".equals(localName(e)))
      return e;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
      {
        Element found = findStructure((Element)n);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static String localName(Node n)
  {
    String name = n.getNodeName();
    // When there is no colon, indexOf returns -1, so substring(0) keeps the whole name.
    return name.substring(name.indexOf(':') + 1);
  }

  private void writeDefinitionGroups(Element parent, StringBuffer sb, int level)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element)n;
      String name = e.getAttribute("name");
      if ("group".equals(localName(e)))
      {
        openGroup(sb, name, e.getAttribute("label"), level);
        // Nesting level only changes the heading size. Inner groups sit between the outer for-each
        // and its end, so they repeat once per outer row.
        writeDefinitionGroups(e, sb, level + 1);
        closeGroup(sb);
      }
      else if ("element".equals(localName(e)))
        field(sb, name, e.getAttribute("label"));
    }
  }

  private void writeParsedGroups(DataGroup parent, StringBuffer sb, int level)
  {
    for (Iterator it = parent.getChildComponent(); it.hasNext(); )
    {
      Object comp = it.next();
      if (comp instanceof DataGroup)
      {
        DataGroup dg = (DataGroup)comp;
        openGroup(sb, dg.getName(), dg.getLabel(), level);
        writeParsedGroups(dg, sb, level + 1);
        closeGroup(sb);
      }
      else if (comp instanceof DataElement)
        field(sb, ((DataElement)comp).getName(), ((DataElement)comp).getLabel());
    }
  }

  private static void openGroup(StringBuffer sb, String name, String label, int level)
  {
    // Top-level headings get \fs28 (14 point) and nested ones \fs24 (12 point). The heading text
    // falls back to the group name when the label is null or empty.
    sb.append("{\\pard\\b\\fs").append(level == 0 ? 28 : 24).append(' ')
      .append(escape(label == null || label.length() == 0 ? name : label)).append("\\par}\n");
    sb.append("{\\pard <?for-each:").append(escape(name)).append("?>\\par}\n");
  }

  private static void closeGroup(StringBuffer sb)
  {
    sb.append("{\\pard <?end for-each?>\\par}\n");
  }

  private static void field(StringBuffer sb, String name, String label)
  {
    sb.append("{\\pard ").append(escape(label == null || label.length() == 0 ? name : label))
      .append(": <?").append(escape(name)).append("?>\\par}\n");
  }

  private static String escape(String s)
  {
    StringBuffer out = new StringBuffer();
    for (char c : s.toCharArray())
    {
      // Backslash and braces are RTF control characters, so "{A}" is written as "\{A\}".
      if (c == '\\' || c == '{' || c == '}')
        out.append('\\').append(c);
      else if (c > 127)
        out.append("\\u").append((int)(short)c).append('?');
      else
        out.append(c);
    }
    return out.toString();
  }
}
