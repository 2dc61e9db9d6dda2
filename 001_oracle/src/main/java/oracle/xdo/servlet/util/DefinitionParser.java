package oracle.xdo.servlet.util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler of one part of an XML document, read with SAX: it names the
 * handler of each child element (itself, or another) and is told when that
 * child ends.
 */
public interface DefinitionParser
{
  void characters(char[] ch, int start, int length) throws SAXException;

  void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException;

  DefinitionParser startChild(String uri, String localName, String qName, Attributes attributes)
    throws SAXException;

  void endElement(String uri, String localName, String qName) throws SAXException;

  void endChild(String uri, String localName, String qName) throws SAXException;
}
