/*
 * Collects one web service data source definition and turns it into a bound value on the report
 * when its webService element closes. startElement reads the operation from the wsdl element and
 * records input and output bindings, characters gathers the wsdl element's text as the service
 * address, and endElement passes these, with the dataset name, cache flag and timeout, to the
 * report factory. The name stacks pushed and popped around each element tell characters which
 * element its text belongs to.
 */
package oracle.xdo.servlet.definition;

import java.util.Vector;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WebServiceParser extends ReportParser
{
  // the name of the dataset that hold this web service query
  private String          m_dataSetName;
  
  private StringBuffer          m_url;
  
  private String          m_operation;
  
  /** external bindings for the web service */
  private Vector          m_inputs;
  private Vector          m_outputs;
  
  private boolean m_cacheEnabled;

  private int m_timeout;
  
  public WebServiceParser (String dataSetName, boolean cache, int timeout)
  {
    m_dataSetName = dataSetName;
    m_url = new StringBuffer();
    m_inputs = new Vector();
    m_outputs = new Vector();
    
    m_cacheEnabled = cache;
    m_timeout = timeout;
  }
  
  public void characters(char[] ch, int start, int length, Report r)
                                                    throws SAXException
  {
    String localName = m_localNameStack.isEmpty() ? null :
                                                    m_localNameStack.peek();
    if ("wsdl".equals(localName))
    {
      // Each chunk is trimmed before it is appended, so whitespace at a chunk edge is dropped:
      // chunks "abc " and " def" become "abcdef".
      String s = new String(ch, start, length).trim();
      if (s != null && s.length() > 0)
      {
        m_url.append(s);
      }
    }
  }
  
  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
                           throws SAXException
  {
    if ("wsdl".equals(localName))
    {
      // A wsdl element without an operation attribute leaves the operation null, and null is
      // passed on as is.
      m_operation = getAttrValue("operation", attributes);
    }
    else if ("input".equals(localName))
    {
      String name = getAttrValue("name", attributes);
      String value = getAttrValue("value", attributes);
      // Inputs here are two-element arrays of name and value with no data type, unlike the
      // three-element SQL inputs; absent attributes give null slots.
      m_inputs.addElement(new String[]{ name, value });
    }
    else if ("output".equals(localName))
    {
      String name = getAttrValue("name", attributes);
      String dataTypeName = getAttrValue("dataType", attributes);
      m_outputs.addElement(new String[]{ name, dataTypeName });
    }
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  }
  
  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
                                     throws SAXException
  {
    return this; //there is no child
  }
  
  public void endElement(String uri, String localName, String qName,
                         Report r)
                         throws SAXException
  {
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();
    
    // Only the close of webService creates the bound value; closing wsdl, input or output just
    // pops the stacks.
    if ("webService".equals(localName))
    {
      try
      {
        ReportFactory.getFactory().createWebServiceBoundValue(r,
                                                              m_dataSetName,
                                                              m_cacheEnabled,
                                                              m_timeout,
                                                              m_url.toString().trim(),
                                                              m_operation,
                                                              m_inputs,
                                                              m_outputs);
      }
      catch (Exception e)
      {
        // Factory failures are rethrown wrapped in SAXException.
        throw new SAXException(e);
      }
    }
  }
}
