/*
 * A SAX-style element handler that also gets the Report being built. startChild returns the parser
 * that takes over a child element: the shown implementations return either a new parser for a
 * known element or themselves, and CheckBoxParser throws instead.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface DefinitionParser
{
  public void characters(char ch[], int start, int length, Report r) throws SAXException;

  public void endChild(String uri, String localName, String qName, Report r) throws SAXException;

  public void endElement(String uri, String localName, String qName, Report r) throws SAXException;

  /**
   * Returning this keeps the child element with the current parser; returning another parser hands
   * the element to it.
   */
  public DefinitionParser startChild(String uri, String localName, String qName, Attributes attributes, Report r) throws SAXException;

  public void startElement(String uri, String localName, String qName, Attributes attributes, Report r) throws SAXException;
}
