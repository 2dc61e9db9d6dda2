/*
 * Parses a variable element into a string or string-array bound value on the report. startElement
 * requires a name and reads the type and an optional value attribute, characters appends the
 * element's text to that value, and endElement trims the result and asks the factory for the bound
 * value that matches the type. A merge child is handed to a new MergeParser given the variable's
 * name.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VariableParser extends ReportParser
{
  /** name of the variable */
  private String          m_name;
  /** type of the variable */
  private String          m_type;
  
  /**
   * The value attribute comes first, then the text content: value="a" with text " b " gives "a b
   * ", stored as "a b".
   */
  private StringBuffer m_value = new StringBuffer();
  
  public VariableParser ()
  {
    super();
  }
  
  public void characters(char[] ch, int start, int length, Report r)
                                                    throws SAXException
  {
    String localName = m_localNameStack.isEmpty() ? null :
                                                    m_localNameStack.peek();
    if ("variable".equals(localName) &&
        ch != null && ch.length > 0)
    {
      m_value.append(ch, start, length);
    }  
  }
  
  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
  throws SAXException
  {
    if ("variable".equals(localName))
    {
      m_name = getAttrValue("name", attributes);
      if (m_name == null || m_name.length() < 1)
      {
        throw new SAXException("Attribute \"name\" expected");
      }
      m_type = getAttrValue("type", attributes);
      String value = getAttrValue("value", attributes);
      if (value != null)
      {
        m_value.append(value);
      }
      
    }
    
    m_localNameStack.push(localName);
  }
  
  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
  throws SAXException
  {
    // Any child other than merge aborts the parse.
    if ("merge".equals(localName))
      return new MergeParser(m_name); 
    else
      throw new SAXException("Unexpected element: " + localName);
  }
      
  public void endElement(String uri, String localName, String qName,
                         Report r)
                         throws SAXException
  {
    m_localNameStack.pop();
    
    try
    {
      // A type that is neither a string nor a string array creates no bound value.
      if (ReportFactory.isStringType(m_type))
        ReportFactory.getFactory().createStringBoundValue(r, m_name, m_value.toString().trim());
      else if (ReportFactory.isStringArrayType(m_type))
        ReportFactory.getFactory().createStringArrayBoundValue(r, m_name, m_value.toString().trim());
    }
    catch (Exception e)
    {
      throw new SAXException(e);
    }
  }
}
