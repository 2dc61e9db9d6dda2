/*
 * Builds a "select" report parameter from a select element and its item children. startElement
 * keeps the select's label, multiple and all attributes and the label and value of the current
 * item. endElement adds each finished item's pair to the two lists and, when select closes,
 * gathers everything into a table that it passes, with the attribute names from the constructor,
 * to the report factory.
 */
package oracle.xdo.servlet.definition;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SelectParser extends ReportParser
{
  /** prompt */
  private String          m_prompt;
  /** label */
  private String          m_label;
  /** value */
  private String          m_value;
  /** isMultiple */
  private String          m_isMultiple;
  /** hasAll */
  private String          m_hasAll;
  
  /** labels of the menu parameter */
  private Vector          m_labels;
  /** values of the menu parameter */
  private Vector          m_values;
  
  /**
   * Passed through unchanged as the attributes argument of createReportParameter.
   */
  private String[]        m_attrs;
  
  public SelectParser (String[] attributes)
  {
    m_attrs = attributes;
    m_labels = new Vector();
    m_values = new Vector();
  }
  
  public void characters(char[] ch, int start, int length, Report r)
                                                    throws SAXException
  {
  }
  
  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
                           throws SAXException
  {
    if ("select".equals(localName))
    {
      m_prompt = getAttrValue("label", attributes);
      m_isMultiple = getAttrValue("multiple", attributes);
      m_hasAll = getAttrValue("all", attributes);
    }
    else if ("item".equals(localName))
    {
      // Only the latest item's label and value are held; they are copied into the lists when the
      // item closes.
      m_label = getAttrValue("label", attributes);
      m_value = getAttrValue("value", attributes);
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
    
    if ("item".equals(localName))
    {
      // An item lacking a label or value attribute adds null at its position, so both lists keep
      // the same length and stay aligned by index.
      m_labels.add(m_label);
      m_values.add(m_value);
    }

    if ("select".equals(localName))
    {
      //After parsing the whole <select>, check that labels and values pair up
      if (m_labels.size() != m_values.size())
      {
        throw new SAXException("Label and value must be pairs");
      }
        
      // Hashtable rejects null values, so each key is added only when its value exists; a select
      // without an "all" attribute, for example, yields a table with no "all" key.
      Hashtable selectAttrs = new Hashtable(3);
      if (m_prompt != null)
        selectAttrs.put("prompt", m_prompt);
      if (m_labels != null)
        selectAttrs.put("labels", m_labels);
      if (m_values != null)
        selectAttrs.put("values", m_values);
      if (m_isMultiple != null)
        selectAttrs.put("multiple", m_isMultiple);
      if (m_hasAll != null)
        selectAttrs.put("all", m_hasAll);
          
      try
      {
        ReportFactory.getFactory().createReportParameter(r,
                                                         "select",
                                                         m_attrs,
                                                         selectAttrs);
      }
      catch (Exception e)
      {
        // Factory failures are rethrown wrapped in SAXException.
        throw new SAXException(e);
      }
    }
  }
    
}
