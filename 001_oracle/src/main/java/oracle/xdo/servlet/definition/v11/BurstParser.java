/*
 * Collects one burst element's name and enabled flag, the text of its sql child and its property
 * children as SAX callbacks arrive, then on the closing burst tag builds a BurstingDefinitionImpl
 * and stores it on the report context. startChild returns this parser for every child, so sql and
 * property elements come back through the same startElement. Each start pushes and each end pops
 * the local-name stack, which lets characters tell which open element the text belongs to. State
 * builds up in fields across callbacks and is not reset here, so one instance serves one burst
 * element.
 */
package oracle.xdo.servlet.definition.v11;

import java.util.Enumeration;
import java.util.Properties;

import oracle.xdo.servlet.BurstingDefinitionImpl;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * BurstParser is the child parser for the burst elements.  Internally,
 * we build a bursting definition from the sql and property elements and
 * assign it to the report context.
 */
public class BurstParser extends ReportParser
{
    /**
     * Set while the sql element opens: its dataSourceRef, or the context's default data source
     * name when the attribute is null or empty.
     */
    private String m_dataSourceRef;
    /**
     * Gathers sql text across characters callbacks; the capacity of 1000 only presizes the buffer.
     */
    private StringBuffer m_sql = new StringBuffer(1000);
    private String m_burstName;
    /**
     * True unless the enabled attribute is exactly "false", so a missing attribute gives true.
     */
    private boolean m_burstEnabled;
    private Properties m_properties = new Properties();
    /**
     * Mirrors the GROUP_DATABY_SPLITKEY property and stays false when that property is absent.
     */
    private boolean m_groupDataBySpiltKey = false;


    public void characters(char[] ch, int start, int length, Report r) 
      throws SAXException
    {
      // startElement pushes every element, so the top of the stack is the innermost open element,
      // and text outside sql is ignored.
      String localName = m_localNameStack.peek();
    
      if ("sql".equals(localName))
      {
        // the text may arrive in multiple callbacks...
        // let's compile all this into one string
        String s = new String(ch, start, length);
        if (s.length() > 0) m_sql.append(s);
      }
    }

    public DefinitionParser startChild(String uri, String localName, 
                                       String qName, Attributes attributes, 
                                       Report r)
      throws SAXException
    {
      // Returning this routes the burst element's children through this parser's own startElement
      // and endElement.
      return this;
    }

    public void startElement(String uri, String localName, String qName, 
                             Attributes attributes, Report r)
      throws SAXException
    {
        if ("burst".equals(localName))
        {
          m_burstName = getAttrValue("name", attributes);
          String enabled = getAttrValue("enabled", attributes);
          // The comparison is case sensitive: enabled="FALSE" leaves bursting enabled.
          m_burstEnabled = !"false".equals(enabled);
        }
        else if ("sql".equals(localName))
        {
          m_dataSourceRef = getAttrValue("dataSourceRef", attributes);
          // A missing or empty attribute raises an error only when the context has no default data
          // source either.
          if (m_dataSourceRef == null || m_dataSourceRef.length() < 1)
              if (r.getReportContext().getDefaultDataSourceName() == null)
                  throw new SAXException("Attribute \"dataSourceRef\" expected");
              else
                  m_dataSourceRef = r.getReportContext().getDefaultDataSourceName();
        }
        else if ("property".equals(localName)) 
        {
            String name  = getAttrValue("name", attributes);
            if (name ==null  || name.length() < 1)
                throw new SAXException("Attribute \"name\" expected");

            String value = getAttrValue("value", attributes);
            if (value ==null)
                throw new SAXException("Attribute \"value\" expected");

            m_properties.setProperty(name, value);
            // Boolean.valueOf is true only for "true" in any case, so a value such as "yes" leaves
            // the flag false.
            if (name.equals("GROUP_DATABY_SPLITKEY"))
                m_groupDataBySpiltKey = Boolean.valueOf(value);
        }
          
        // Pushed for every element, burst included, so the unconditional pop in endElement stays
        // balanced.
        m_localNameStack.push(localName);
    }

    public void endElement(String uri, String localName, String qName, 
                           Report r)
      throws SAXException
    {
      m_localNameStack.pop();
      if ("burst".equals(localName))
      {
        // A burst without a name attribute uses the no-argument constructor.
        BurstingDefinitionImpl burst = m_burstName == null ?
            new BurstingDefinitionImpl() : new BurstingDefinitionImpl(m_burstName);
        burst.setBurstingEnabled(m_burstEnabled);
        burst.setGroupDataBySplitkey(m_groupDataBySpiltKey);
        burst.setDataSourceRef(m_dataSourceRef);
        burst.setSQL(m_sql.toString());
        // Copies each collected property, GROUP_DATABY_SPLITKEY included, onto the definition.
        Enumeration e = m_properties.propertyNames();
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            String value = m_properties.getProperty(name);
            
            burst.setProperty(name, value);
        }
        // Overwrites the copied value with the normalized flag, so a property value of "TRUE" ends
        // up as "true".
        burst.setProperty("GROUP_DATABY_SPLITKEY", String.valueOf(m_groupDataBySpiltKey));
        r.getReportContext().setBurstingDefinition(burst);
      }
    }
}
