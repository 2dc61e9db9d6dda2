package oracle.xdo.common.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Helpers for reading the XML parts of an Open XML package with StAX.
 */
public class StAXUtil
{
  static XMLStreamReader createReader(InputStream in) throws XMLStreamException
  {
    XMLInputFactory factory = XMLInputFactory.newInstance();
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    return factory.createXMLStreamReader(in);
  }

  /**
   * Returns the attributes of the current start element, by their qualified
   * names ("r:id" for an attribute with a prefix).
   */
  public static Properties getAttributes(XMLStreamReader reader)
  {
    Properties atts = new Properties();
    for (int i = 0; i < reader.getAttributeCount(); i++)
    {
      String prefix = reader.getAttributePrefix(i);
      String name = reader.getAttributeLocalName(i);
      if (prefix != null && prefix.length() > 0)
        name = prefix + ":" + name;
      atts.setProperty(name, reader.getAttributeValue(i));
    }
    return atts;
  }

  /**
   * Returns the contents of the current element as XML text, without the
   * element itself, and leaves the reader at its end tag.
   */
  public static String getContentsAsString(XMLStreamReader reader) throws XMLStreamException
  {
    StringBuffer buf = new StringBuffer();
    int depth = 0;
    // the prefixes that each open element of the contents declares, innermost first
    LinkedList<Set<String>> scopes = new LinkedList<Set<String>>();
    while (reader.hasNext())
    {
      int event = reader.next();
      switch (event)
      {
        case XMLStreamConstants.START_ELEMENT:
          depth++;
          buf.append('<').append(qname(reader.getPrefix(), reader.getLocalName()));
          Set<String> declared = new HashSet<String>();
          for (int i = 0; i < reader.getNamespaceCount(); i++)
            declare(buf, reader.getNamespacePrefix(i), reader.getNamespaceURI(i), declared, null);
          scopes.addFirst(declared);
          String elemUri = reader.getNamespaceURI();
          if (elemUri != null && elemUri.length() > 0)
            declare(buf, reader.getPrefix(), elemUri, declared, scopes);
          for (int i = 0; i < reader.getAttributeCount(); i++)
          {
            String attPrefix = reader.getAttributePrefix(i);
            if (attPrefix != null && attPrefix.length() > 0)
              declare(buf, attPrefix, reader.getAttributeNamespace(i), declared, scopes);
          }
          for (int i = 0; i < reader.getAttributeCount(); i++)
          {
            buf.append(' ').append(qname(reader.getAttributePrefix(i), reader.getAttributeLocalName(i)));
            buf.append("=\"").append(escape(reader.getAttributeValue(i))).append('"');
          }
          buf.append('>');
          break;
        case XMLStreamConstants.END_ELEMENT:
          if (depth == 0)
            return buf.toString();
          depth--;
          scopes.removeFirst();
          buf.append("</").append(qname(reader.getPrefix(), reader.getLocalName())).append('>');
          break;
        case XMLStreamConstants.CHARACTERS:
        case XMLStreamConstants.SPACE:
        case XMLStreamConstants.CDATA:
          buf.append(escape(reader.getText()));
          break;
      }
    }
    return buf.toString();
  }

  /**
   * Declares the prefix on the element being written, unless the element or, where scopes are
   * given, an open element around it already declares it; the xml prefix is never declared.
   */
  private static void declare(StringBuffer buf, String prefix, String uri, Set<String> declared,
                              List<Set<String>> scopes)
  {
    if (prefix == null)
      prefix = "";
    if (prefix.equals("xml"))
      return;
    if (scopes != null)
      for (Set<String> scope : scopes)
        if (scope.contains(prefix))
          return;
    if (!declared.add(prefix))
      return;
    buf.append(' ').append(prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix);
    buf.append("=\"").append(escape(uri == null ? "" : uri)).append('"');
  }

  private static String qname(String prefix, String local)
  {
    return (prefix == null || prefix.length() == 0) ? local : prefix + ":" + local;
  }

  /**
   * Escapes the characters that XML text and attribute values can't hold as
   * they are.
   */
  public static String escape(String s)
  {
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '&': buf.append("&amp;"); break;
        case '"': buf.append("&quot;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Closes the reader and the stream, ignoring what fails.
   */
  public static void safeClose(XMLStreamReader reader, InputStream in)
  {
    try
    {
      if (reader != null)
        reader.close();
    }
    catch (XMLStreamException e)
    {
    }
    try
    {
      if (in != null)
        in.close();
    }
    catch (IOException e)
    {
    }
  }
}
