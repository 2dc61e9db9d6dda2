package oracle.xdo.servlet.definition.v2;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a version 2.0 report definition that takes its data from a data model: the dataModel
 * element's url (and cache attribute) go to the report context, the rest is read as in a 1.1
 * definition. The parsers of the 2.0 data model parts extend it.
 */
public class ReportParser extends oracle.xdo.servlet.definition.v11.ReportParser
{
  public ReportParser()
  {
    super();
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException
  {
    if ("dataModel".equals(localName) && NAMESPACE_URI.equals(uri))
    {
      String url = getAttrValue(ATTR_URL, attributes);
      if (url == null || url.length() < 1)
        throw new SAXException("Attribute \"url\" expected in <dataModel>");
      r.getReportContext().setDataModelURL(url, "true".equalsIgnoreCase(getAttrValue(ATTR_CACHE,
                                                                                     attributes)));
    }
    super.startElement(uri, localName, qName, attributes, r);
  }

  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
    throws SAXException
  {
    if ("dataModel".equals(localName) && NAMESPACE_URI.equals(uri))
      return this;
    return super.startChild(uri, localName, qName, attributes, r);
  }
}
