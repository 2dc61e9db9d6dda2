/*
 * Reads the bursting element, keeping only the local name stack and leaving the namespace and
 * qualified name stacks untouched. Every burst child goes to a new BurstParser, whatever its
 * namespace, and any other child stays here.
 */
package oracle.xdo.servlet.definition.v2;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.definition.DefinitionParser;
import oracle.xdo.servlet.definition.v11.BurstParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The bursting element of a 2.0 definition: each burst element in it is read by a BurstParser.
 */
public class BurstingParser extends ReportParser
{
  public BurstingParser()
  {
    super();
  }

  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
    throws SAXException
  {
    // Only the local name is compared, so a burst element in any namespace is handed off.
    if ("burst".equals(localName))
      return new BurstParser();
    return this;
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException
  {
    // Only the local name is pushed; endElement pops the same stack, so the two must stay paired.
    m_localNameStack.push(localName);
  }

  public void endElement(String uri, String localName, String qName, Report r)
    throws SAXException
  {
    m_localNameStack.pop();
  }
}
