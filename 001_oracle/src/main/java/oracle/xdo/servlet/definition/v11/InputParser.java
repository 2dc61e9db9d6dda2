/*
 * Handles an input element nested in a parameter. startElement keeps the label, size, multiple and
 * refreshParameters attributes. The closing input tag runs createInputParameter, which builds a
 * TextInputParameterDefinition from them and the parameter's attribute array, registers it and
 * binds the default value under the parameter name. Any child element aborts the parse.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * InputParser is the child parser for the input elements.  Internally,
 * we create a text input parameter definition and its bound value.
 */
public class InputParser extends ReportParser
{
  private String m_label;
  private String m_size;
  private String m_isMultiple;
  /**
   * Supplied by ParameterParser in this order: name, default value, data type, visible, row
   * placement.
   */
  private String[] m_attrs;
  /**
   * The refreshParameters attribute, read by createInputParameter rather than passed as an
   * argument.
   */
  private String m_submitOnChange;

  public InputParser(String[] properties)
  {
    m_attrs = properties;
  }

  public void startElement(String uri, String localName, String qName, 
                           Attributes attributes, Report r)
    throws SAXException
  {
    if ("input".equals(localName))
    {
      m_label = getAttrValue("label", attributes);
      m_size = getAttrValue("size", attributes);
      m_isMultiple = getAttrValue("multiple", attributes);
      m_submitOnChange = getAttrValue("refreshParameters", attributes);
    }
  }

  public DefinitionParser startChild(String uri, String localName, 
                                     String qName, Attributes attributes, 
                                     Report r)
    throws SAXException
  {
    // An input element takes no children.
    throw new SAXException("Unexpected element: " + localName);
  }

  public void endElement(String uri, String localName, String qName, 
                         Report r)
    throws SAXException
  {
    if ("input".equals(localName))
    {
      try
      {
        createInputParameter(r, m_attrs, m_label, m_size);
      }
      catch (Exception e)
      {
        throw new SAXException(e);
      }
    }
  }

  /**
   * Needs at least four entries in attrs; null entries leave the definition's defaults untouched.
   */
  public void createInputParameter(Report r, String[] attrs, 
                                   String label, String size)
  {
    TextInputParameterDefinition tp = new TextInputParameterDefinition();

    // The value is trimmed and a blank one is skipped; Boolean.parseBoolean turns anything but
    // "true" in any case, such as "yes", into false.
    if(m_submitOnChange != null)
    {
        m_submitOnChange = m_submitOnChange.trim();
        if(m_submitOnChange.length() > 0)
        {
             tp.setSubmitOnChange(Boolean.parseBoolean(m_submitOnChange));
        } 
    }

    tp.setLabel(label);
    tp.setName(attrs[0]);
    if (attrs[2] != null) tp.setDataType(attrs[2]);
    if (attrs[3] != null) tp.setVisible(Boolean.parseBoolean(attrs[3])); 
    // The row placement is trimmed first; a non-numeric value is logged and the row number stays
    // unset.
    if (attrs.length > 4 && attrs[4] != null)
    {
      try
      {        
        tp.setDisplayRowNumber(Integer.parseInt(attrs[4].trim()));
      }
      catch (NumberFormatException nfe)
      {
        Logger.log(this, nfe, Logger.EXCEPTION);
      }
    }

    if (size != null)
    {
      try
      {
        // size is parsed untrimmed, so " 20" fails, is logged and leaves the size unset.
        tp.setSize(Integer.parseInt(size));
      }
      catch (NumberFormatException nfe)
      {
        Logger.log(this, nfe, Logger.EXCEPTION);
      }
    }

    // csv is true only when multiple parses as true; multiple="false" still calls
    // setMultiple(false) explicitly.
    boolean csv = false;
    if (m_isMultiple != null)
    {
        csv =  Boolean.parseBoolean(m_isMultiple);
        tp.setMultiple(csv);
    }

    r.getReportContext().addParameterDefinition(tp);

    ReportParameterBoundValue bv;
    // The three-argument bound value is built only for a multiple input; otherwise the
    // two-argument form keeps its default behavior.
    bv = csv ? new ReportParameterBoundValue(attrs[0], attrs[1], csv) 
             : new ReportParameterBoundValue(attrs[0], attrs[1]);
    r.getReportContext().setBoundValue(attrs[0], bv);
  }
}
