/*
 * Collects one SQL query definition from SAX events and turns it into a bound value on the report
 * once its sqlQuery element closes. startElement records the required dataSourceRef and the input
 * and output bindings, characters gathers the text of the sql element, and endElement passes all
 * of it, with the dataset name, cache flag and timeout, to the report factory. The name stacks
 * pushed in startElement and popped in endElement tell characters which element its text belongs
 * to, so the two calls must stay balanced.
 */
package oracle.xdo.servlet.definition;

import java.util.Vector;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SQLQueryParser extends ReportParser
{
  // the name of the dataset that hold this query
  private String          m_dataSetName;
  /** name of the data source where the query will be run */
  private String          m_dataSourceRef;
  /** sql of the query */
  private StringBuffer    m_sql;
  
  /**
   * Cache flag and timeout come from the constructor unchanged and are only forwarded to the
   * factory.
   */
  private boolean m_cacheEnabled;
  
  private int m_timeout;
  
  /** external bindings for the sql query */
  private Vector          m_inputs;
  /**
   * Each output entry is a two-element array of name and data type, while input entries are
   * three-element arrays of name, value and data type; a slot is null when its attribute is
   * absent.
   */
  private Vector          m_outputs;

  public SQLQueryParser (String dataSetId, boolean cache, int timeout)
  {
    m_dataSetName = dataSetId;
    m_sql = new StringBuffer();
    m_inputs = new Vector();
    m_outputs = new Vector();
    m_cacheEnabled = cache;
    m_timeout = timeout;
  }
  
  public void characters(char[] ch, int start, int length, Report r)
                           throws SAXException
  {
    // The top of the stack is the innermost open element, so text outside sql, or before any
    // element opens, is ignored.
    String localName = m_localNameStack.isEmpty() ? null :
                                                    m_localNameStack.peek();
    if ("sql".equals(localName))
    {
      // A parser may split the SQL text into several chunks, so each is appended: chunks "SELECT *
      // " and "FROM t\n" give "SELECT * FROM t\n", which is trimmed to "SELECT * FROM t" when the
      // query is created.
      String s = new String(ch, start, length);
      if (s != null && s.length() > 0)
      {
        // Empty chunks are skipped.
        m_sql.append(s);
      }
    }
  }
  
  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
                           throws SAXException
  {
    if ("sqlQuery".equals(localName))
    {
      m_dataSourceRef = getAttrValue("dataSourceRef", attributes);

      // A missing or empty data source aborts the parse here, before any bindings are read.
      if (m_dataSourceRef == null || m_dataSourceRef.length() < 1)
      {
        throw new SAXException("Attribute \"dataSourceRef\" expected");
      }
    }
    else if ("input".equals(localName))
    {
      String name = getAttrValue("name", attributes);
      String value = getAttrValue("value", attributes);
      String dataTypeName = getAttrValue("dataType", attributes);
      m_inputs.addElement(new String[]{ name, value, dataTypeName });
    }
    else if ("output".equals(localName))
    {
      String name = getAttrValue("name", attributes);
      String dataTypeName = getAttrValue("dataType", attributes);
      m_outputs.addElement(new String[]{name, dataTypeName });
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
    
    if ("sqlQuery".equals(localName))
    {
      try
      {
        ReportFactory.getFactory().createSQLQueryBoundValue(r,
                                                            m_dataSetName,
                                                            m_cacheEnabled,
                                                            m_timeout,
                                                            m_dataSourceRef,
                                                            m_sql.toString().trim(),
                                                            m_inputs,
                                                            m_outputs);
      }
      catch (Exception e)
      {
        // Factory failures are wrapped so they surface as the parser's own exception type.
        throw new SAXException(e);
      }
    }
  }
}
