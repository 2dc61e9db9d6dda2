/*
 * Serializes SAX events into an XML string with a 4096-character initial buffer, writing elements
 * and attributes by local name only and escaping text and attribute values.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NormalizedContenthandler
{
  private StringBuffer out;

  public NormalizedContenthandler()
  {
    out = new StringBuffer(4096);
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    String str = new String(ch, start, length);
    write(XMLUtils.escapeXML(str));
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes)
  {
    // Only the local name is written, so any namespace prefix in the source is lost.
    write(('<' + localName));
    if (attributes != null)
    {
      int len = attributes.getLength();
      for (int i = 0; i < len; i++)
      {
        write((" " + attributes.getLocalName(i) + "=\"" +
               XMLUtils.escapeXML(attributes.getValue(i)) + "\""));
      }
    }
    write(">");
  }

  public void endElement(String uri, String localName, String qName)
  {
    write(("</" + localName));
    write(">");
  }

  private void write(String s)
  {
    out.append(s);
  }

  public String getContent()
  {
    // Only the ends are trimmed; whitespace between elements stays as received.
    return out.toString().trim();
  }
}
