package oracle.xdo.servlet.definition.v2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportModelContextImpl;
import oracle.xdo.servlet.dataengine.disco.DiscoParameter;
import oracle.xdo.servlet.dataengine.saw.SAWParameter;
import oracle.xdo.servlet.definition.DefinitionParser;
import oracle.xdo.servlet.definition.EmptyParser;
import oracle.xdo.servlet.definition.RecordableParser;
import oracle.xdo.servlet.definition.v11.BurstParser;
import oracle.xdo.servlet.definition.v11.ValueSetParser;
import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the <code>&lt;dataModel&gt;</code> element from the namespace
 * <code>http://xmlns.oracle.com/oxp/xmlp</code>.
 */
public class DataModelParser extends ReportParser
{

  /**
   * the XML represented as a string.
   */
  private StringBuilder out = new StringBuilder(16384);

  /**
   * if we should use CDATA elements around character data.
   */
  private boolean useCDATA = false;

  /**
   * Parser for parameters element.
   */
  private RecordableParser recordableParser =
    new RecordableParser(new oracle.xdo.servlet.definition.v11.ParameterParser());

  /**
   * Stacks of the names of the currently open elements.
   */
  protected Stack m_localNameStack;
  protected Stack m_namespaceURIStack;
  protected Stack m_qNameStack;

  private StringBuffer m_desc = new StringBuffer(300);
  private StringBuffer m_title = new StringBuffer(100);
  /* 
  ** get a handle to the data set parser. 
  */
  private DataSetParser m_datasetParser = null;

  /**
  ** A collection to store the arguments of each dataset
  */
  private List m_datasetArgs = new ArrayList();

  /**
   * Constructs the parser.
   */
  public DataModelParser()
  {
    m_localNameStack = new Stack();
    m_namespaceURIStack = new Stack();
    m_qNameStack = new Stack();
  }

  /**
   * Gets the parser for the child element.
   * @param uri namespace URI
   * @param localName local name
   * @param qName qualified name
   * @param attributes attributes
   * @param r report
   * @throws SAXException parsing error
   * @return the parser for the child element.
   */
  public DefinitionParser startChild(String uri, String localName, 
                                     String qName, Attributes attributes,
                                     Report r)
    throws SAXException    
  {
      // Known child elements get their own parsers. Every other child, including unknown ones,
      // stays with this parser, so its markup is copied into the rebuilt XML.
      if("dataModel".equals(localName) && 
         "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
           return this;
      else if ("title".equals(localName) && 
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
           return this;
      else if ("description".equals(localName) && 
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
        return this;
      else if ("valueSets".equals(localName) && 
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
        return new ValueSetParser();
      else if (("properties".equals(localName) ||
                "property".equals(localName)
                ) &&
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
        return this;
      else if ("parameters".equals(localName) && 
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
        return recordableParser;
      else if ("burst".equals(localName) &&
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
           return new BurstParser();
      else if("display".equals(localName) && 
              "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
           return new EmptyParser(); 
  
      else if ("dataSet".equals(localName) && 
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri) )
      {
        // Each dataSet gets a new parser with an empty table, so arguments from one data set never
        // carry into the next. The reference is kept so endChild can collect its XML and
        // arguments.
        m_datasetParser = new DataSetParser(new Hashtable());
        return m_datasetParser;
      }
      else
          return this;
  }

  /**
   * Handles character data.
   * @param ch the characters from the XML document.
   * @param start the start position in the array.
   * @param length the number of characters to read.
   * @param r report
   * @throws SAXException for parsing error
   */
  public void characters(char ch[], int start, int length, Report r)
    throws SAXException 
  {
      // Character data is copied, including whitespace between elements; text outside CDATA
      // sections is escaped. getContent trims only the ends of the whole string.
      if (useCDATA)
        out.append(ch, start, length);
      else
        out.append(XMLUtils.escapeXML(new String(ch, start, length)));
      // collect all description and title element's content
      String localName = m_localNameStack.isEmpty() ? null : (String) 
        m_localNameStack.peek();
        // Title and description text is collected only while that element is the innermost open
        // one. Chunks are appended because one element's text may arrive in several calls.
        if("description".equals(localName)) 
          m_desc.append(new String(ch, start, length));
        else if ("title".equals(localName)) 
          m_title.append(new String(ch, start, length));        
  }
  
  public void startElement(String uri, String localName, String qName, 
                           Attributes attributes, Report r)
    throws SAXException
  {
    // Every start element resets the CDATA flag. Text inside these elements is wrapped, so
    // <sql>a<b</sql> is rebuilt as <sql><![CDATA[a<b]]></sql>.
    if ("sql".equals(localName) || "description".equals(localName) || 
        "querySelect".equals(localName) ||
        "queryFilter".equals(localName) ||
        "olapQuery".equals(localName) || "query".equals(localName)) 
      useCDATA = true;
    else
      useCDATA = false;
    // Only local names are written, so prefixes are dropped from the rebuilt markup.
    out.append('<').append(localName);
    if (attributes != null) 
    {
      int len = attributes.getLength();
      for (int i = 0; i < len; i++) 
      {
        String attributeName = attributes.getLocalName(i);
        // Values are escaped before they are written. At log level 1 both the raw and the escaped
        // value are logged.
        String attributeValue = XMLUtils.escapeXML(attributes.getValue(i));
        if (Logger.isEnabled(Logger.STATEMENT))
        {
          Logger.log("attribute [name: " + attributeName + 
                     ", value: " + attributes.getValue(i) +
                     ", escaped value: " + attributeValue +"]", 
                     Logger.STATEMENT);
        }
        out.append(' ').append(attributeName).append("=\"");
        out.append(attributeValue).append("\"");
      }
    }
    out.append('>');
    // The CDATA section opens right after '>' so that the "]]>" written in endElement closes it.
    if (useCDATA) 
      out.append("<![CDATA[");
    if ("dataModel".equals(localName) &&
        "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) 
    {
      // Only version "2.0" is accepted. A missing version attribute yields null and is rejected
      // too.
      String version = getAttrValue("version", attributes);
      if (!"2.0".equals(version)) 
        throw new SAXException
          ("Report definition has a version not supported: " + version);
      // The default data source is optional and is set only when the attribute is present.
      String dataSourceRef = getAttrValue("defaultDataSourceRef", attributes);
      if (dataSourceRef != null) 
        r.getReportContext().setDefaultDataSourceName(dataSourceRef);
    } 
    else if ("property".equals(localName)) 
    {
      // A property needs a non-empty name and a value attribute, but the value may be an empty
      // string.
      String name = getAttrValue("name", attributes);
      if( name == null || name.length() < 1 )
        throw new SAXException( "Attribute \"name\" expected" );
      String value = getAttrValue( "value", attributes );
      if( value == null )
        throw new SAXException( "Attribute \"value\" expected" );
      r.getReportContext().setProperty(name, value);
    }
    // Names are pushed after the element is handled, so characters() sees this element on top of
    // the stack.
    m_localNameStack.push( localName );
    m_namespaceURIStack.push( uri );
    m_namespaceURIStack.push( qName );
  }

  public void endElement(String uri, String localName, String qName, Report r)
    throws SAXException
  {
    // The flag is true only if the last element started was a CDATA element, so "]]>" is written
    // once before its end tag.
    if (useCDATA) 
    {
      out.append("]]>");
      useCDATA = false;
    }
    out.append("</" + localName);
    out.append(">");
    // The URI stack is popped twice because startElement pushes both uri and qName onto it.
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_namespaceURIStack.pop();
    // This test does not check the namespace. Report parameters for answer and disco data sets are
    // created before the data model XML is stored.
    if ("dataModel".equals(localName) )
    {
      String content = getContent(); 
      if( Logger.isEnabled(Logger.STATEMENT) ) 
        Logger.log("Setting data model: " + content, Logger.STATEMENT);

      /*
      ** Check if the collection has some dataset arguments saved
      ** to create the report parameters 
      */
      if( m_datasetArgs.size() > 0 ) 
      {
        createReportParameters(r);
      }

      r.getReportContext().setDescription(m_desc.toString().trim());
      r.getReportContext().setTitle(m_title.toString().trim());
      ReportModelContextImpl context = 
        (ReportModelContextImpl)r.getReportContext(); 
      try
      {
        context.setDataModelXML(getContent());
        
      } 
      catch (Exception e) 
      {
        // Any failure while storing the data model XML is reported as a parse error.
        throw new SAXException(e);
      }
    }
  }
  public void endChild(String uri, String localName, String qName, Report r)
    throws SAXException
  {
      // The parameters parser records its own XML, which is appended here at the point the element
      // closes.
      if("parameters".equals(localName) &&
         "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
      {
          out.append(recordableParser.getContent());
      }
    else if ("dataSet".equals(localName) && 
             "http://xmlns.oracle.com/oxp/xmlp".equals(uri) )
    {
          out.append(m_datasetParser.getContent());
        
        // Only data sets that recorded arguments are kept, so an empty table is never queued.
        if( m_datasetParser.getDataSetArgs().size() > 0 ) 
        {
          m_datasetArgs.add(m_datasetParser.getDataSetArgs());
        }

      // The finished data set parser is released. The next dataSet start creates a new one.
      m_datasetParser = null;
    }
  }

  /**
   * @return the XML content so far.
   */
  public String getContent() 
  {
    // Leading and trailing whitespace around the rebuilt document is removed.
    return out.toString().trim();
  }

  /**
  * Creates the report parameters for all the 
  * answer and disco datasets.
  *
  * @param r the report object.
  */
  protected void createReportParameters( Report r) throws SAXException
  {
    // Answer data sets use their name and reportPath, and disco data sets use their name and
    // worksheet. Other types are skipped. Any exception raised here is rethrown as a SAXException.
    try {
       if( m_datasetArgs.size() > 0 )
       { 
         Iterator it = m_datasetArgs.iterator();
         while( it.hasNext() ) 
         {
           Hashtable args = (Hashtable)it.next();
           if( args.get("datasetType").equals("answer") ) 
           {
             SAWParameter.createParameters( (String)args.get("name"), 
                                            (String)args.get("reportPath"), r );
           }
           else if( args.get("datasetType").equals("disco") ) 
           {
             DiscoParameter.createParameters( (String)args.get("name"),
                                              (String)args.get("worksheet"), r );
           }
         }
       }
      
    } catch (Exception e) 
    {
      throw new SAXException(e);
    }
  }
}
