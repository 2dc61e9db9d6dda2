/*
 * Handles the top level of a 1.1 definition. startElement reads the report and property attributes
 * and pushes the local name, namespace and qualified name of every element. characters collects
 * title and description text whenever one of those is the innermost element. endElement pops the
 * three stacks and, when report closes, stores the trimmed text. startChild picks a dedicated
 * parser by local name, but only inside NAMESPACE_URI.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a version 1.1 report definition (namespace http://xmlns.oracle.com/oxp/xmlp): its title,
 * description, default data source and properties go to the report context; variables, value
 * sets, parameters, templates and bursting go to their own parsers. The parsers of the 1.1 and 2.0
 * definition parts extend it for its element stacks and attribute lookup.
 */
public class ReportParser extends oracle.xdo.servlet.definition.ReportParser
{
  /**
   * Children from any other namespace are never handed off; they stay with this parser.
   */
  public static final String NAMESPACE_URI = "http://xmlns.oracle.com/oxp/xmlp";

  /**
   * These are buffers because SAX may deliver one element's text in several chunks; all chunks are
   * appended and trimmed once at the end.
   */
  private StringBuffer m_description = new StringBuffer();
  private StringBuffer m_title = new StringBuffer();

  public ReportParser()
  {
    super();
  }

  public void characters(char ch[], int start, int length, Report r)
    throws SAXException
  {
    // With an empty stack the name is null, so no text is collected before the first element
    // starts.
    String localName = m_localNameStack.isEmpty() ? null : m_localNameStack.peek();
    // Text counts only while description or title is the innermost open element, whatever its
    // namespace, so text inside an element nested in them is dropped.
    if ("description".equals(localName))
      m_description.append(ch, start, length);
    else if ("title".equals(localName))
      m_title.append(ch, start, length);
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException
  {
    if ("report".equals(localName))
    {
      // A missing attribute leaves the context's default data source as it was.
      String dataSourceRef = getAttrValue("defaultDataSourceRef", attributes);
      if (dataSourceRef != null)
        r.getReportContext().setDefaultDataSourceName(dataSourceRef);
    }
    else if ("property".equals(localName))
    {
      String name = getAttrValue(ATTR_NAME, attributes);
      // An empty name is rejected, but an empty value is not: value="" stores an empty property.
      if (name == null || name.length() < 1)
        throw new SAXException("Attribute \"name\" expected");
      String value = getAttrValue(ATTR_VALUE, attributes);
      if (value == null)
        throw new SAXException("Attribute \"value\" expected");
      r.getReportContext().setProperty(name, value);
    }
    // Every element is pushed, including report and property, so that endElement can always pop.
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  }

  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
    throws SAXException
  {
    if (!NAMESPACE_URI.equals(uri))
      return this;
    if ("variable".equals(localName))
      return new VariableParser();
    if ("valueSets".equals(localName))
      return new ValueSetParser();
    // Both element names go to the same ParameterParser.
    if ("parameters".equals(localName) || "reportParameters".equals(localName))
      return new ParameterParser();
    if ("templates".equals(localName))
      return new TemplateParser();
    if ("bursting".equals(localName))
      return new BurstParser();
    // An unknown element in the namespace stays here, so its own start and end pass through
    // startElement and endElement of this parser.
    return this;
  }

  public void endElement(String uri, String localName, String qName, Report r)
    throws SAXException
  {
    // The stacks are popped before the name check, matching the push for every element.
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();
    // Title and description are stored only when report closes, trimmed; for example, "  Sales\n"
    // becomes "Sales".
    if ("report".equals(localName))
    {
      r.getReportContext().setDescription(m_description.toString().trim());
      r.getReportContext().setTitle(m_title.toString().trim());
    }
  }
}
