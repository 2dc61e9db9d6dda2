/*
 * Handles a date element nested in a parameter. startElement records the label, size, format,
 * maxValue and minValue attributes, and the closing date tag hands them, with the parameter's
 * attribute array, to createDateParameter. That method registers a DateParameterDefinition and
 * then a DateParameterBoundValue under the parameter name. Any child element aborts the parse.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.bind.DateParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * DateParser is the child parser for the date elements.  Internally,
 * we create a date parameter definition and its bound value.
 */
public class DateParser extends ReportParser
{
  private String m_label;
  private String m_size;
  private String m_style;
  private String m_maxValue;
  private String m_minValue;
  /**
   * Supplied by ParameterParser in this order: name, default value, data type, visible, row
   * placement.
   */
  private String[] m_attrs;

  public DateParser(String[] properties)
  {
    m_attrs = properties;
  }

  public void startElement(String uri, String localName, String qName, 
                           Attributes attributes, Report r)
    throws SAXException
  {
    if ("date".equals(localName))
    {
      m_label = getAttrValue("label", attributes);
      m_size = getAttrValue("size", attributes);
      // The format attribute becomes the date style and is also passed to the bound value.
      m_style = getAttrValue("format", attributes);
      m_maxValue = getAttrValue("maxValue", attributes);
      m_minValue = getAttrValue("minValue", attributes);
    }
  }

  public DefinitionParser startChild(String uri, String localName, 
                                     String qName, Attributes attributes, 
                                     Report r)
    throws SAXException
  {
    // A date element takes no children.
    throw new SAXException("Unexpected element: " + localName);
  }

  public void endElement(String uri, String localName, String qName, 
                         Report r)
    throws SAXException
  {
    if ("date".equals(localName))
    {
      // Wraps any exception, runtime ones included, in a SAXException so the parse stops.
      try
      {
        createDateParameter(r, m_attrs, m_label, m_size, 
                                m_style, m_maxValue, m_minValue);
      }
      catch (Exception e)
      {
        throw new SAXException(e);
      }
    }
  }

  /**
   * Needs at least four entries in attrs; entry 0 serves as both the definition name and the
   * bound-value key, and null entries leave the definition's own defaults in place.
   */
  public void createDateParameter(Report r, String[] attrs, String label, 
                                  String size, String style, String max, String min)
  {
    DateParameterDefinition tp = new DateParameterDefinition();

    tp.setPrompt(label);
    tp.setName(attrs[0]);
    if (attrs[2] != null) tp.setDataType(attrs[2]);
    if (attrs[3] != null) tp.setVisible(Boolean.valueOf(attrs[3]));
    // The row placement is trimmed before parsing, so " 3 " gives 3; a value like "3a" is logged
    // and skipped.
    if (attrs.length > 4 && attrs[4] != null)
    {
      try
      {
        tp.setDisplayRowNumber(Integer.parseInt(attrs[4].trim()));
      }
      catch (NumberFormatException nfe)
      {
        Logger.log(nfe, Logger.EXCEPTION);
      }
    }

    if (size != null)
    {
      try
      {
        // size is not trimmed, so " 10" throws, and the size is logged and left unset.
        tp.setSize(Integer.parseInt(size));
      }
      catch (NumberFormatException nfe)
      {
        Logger.log(nfe, Logger.EXCEPTION);
      }
    }
    tp.setDateStyle(style);
    tp.setMaxValue(max);
    tp.setMinValue(min);

    r.getReportContext().addParameterDefinition(tp);

    DateParameterBoundValue bv;
    // The bound value gets the parameter's default value (entry 1) and the same date style.
    bv = new DateParameterBoundValue(attrs[0], attrs[1], style);
    r.getReportContext().setBoundValue(attrs[0], bv);
  }
}
