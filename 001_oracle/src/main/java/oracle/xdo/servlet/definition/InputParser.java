/*
 * Parses one empty input element: it keeps the label attribute, rejects nested elements, and at
 * the end tag has the factory create an "input" report parameter from the constructor's attributes
 * plus the label.
 */
package oracle.xdo.servlet.definition;

import java.util.Hashtable;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Sample XML Fragment.
 * <input label="..."/>
 */
/**
 * A parser for the input element
 *
 */

public class InputParser extends ReportParser {

  private String m_label;
  /**
   * Passed unchanged to the factory; this parser never reads it.
   */
  private String[] m_attrs;


  /**
   * Creates new InputParser
   */
  public InputParser(String[] attrs)
    {
      super();
      m_attrs = attrs;
    }


  public void characters(char[] ch, int start, int length, Report r)
      throws SAXException
    {
    }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r) throws SAXException
    {
      if ("input".equals(localName))
      {
        m_label = getAttrValue("label", attributes);
      }
    }

  public DefinitionParser startChild(String uri, String localName,
                                     String qName, Attributes attributes, Report r) throws SAXException
    {
      // An input element must have no children.
      throw new SAXException("Unexpected element - " + localName);
    }


  public void endElement(String uri, String localName, String qName, Report r)
      throws SAXException
    {
      if ("input".equals(localName)) {
        try
        {
          // store the label, if any, into the parameter definition holder
          Hashtable t = new Hashtable(1);
          // Hashtable rejects null values, so the label entry is added only when the attribute
          // exists; otherwise an empty table is passed.
          if (m_label != null)
          {
            t.put("label", m_label);
          }
          ReportFactory.getFactory().createReportParameter(r, "input", m_attrs, t);
        } catch (Exception e)
        {
          // Factory errors are wrapped so that they surface as parse errors.
          throw new SAXException(e);
        }
      }

    }
}
