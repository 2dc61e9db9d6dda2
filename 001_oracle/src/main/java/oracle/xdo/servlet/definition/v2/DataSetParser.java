package oracle.xdo.servlet.definition.v2;

import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.definition.DefinitionParser;
import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for a <code>&lt;dataSet&gt;</code> element
 * from the namespace
 * <code>http://xmlns.oracle.com/oxp/xmlp</code>.
 */
public class DataSetParser extends ReportParser
{

  /**
   * Holds the rebuilt XML of this dataSet element. It is returned untrimmed.
   */
  private StringBuilder m_builder = new StringBuilder();

  /**
   * Whether to use CDATA sections when reconstructing the XML.
   */
  private boolean m_useCDATA = false;


  /**
   * Parsing stack.
   */
  private Stack<DefinitionParser> m_stack = new Stack<DefinitionParser>();

  /**
   * Type and name of the data set and its collected arguments.
   */
  private String m_dataSetType            = null;
  private String m_dataSetName            = null;
  private Hashtable m_dataSetArgs         = new Hashtable();

  /**
   * Whether character data already arrived for the element opened last.
   */
  private boolean m_continued = false;

  public static final String ATTR_SAWTIMEOUT  =  "sawTimeOut";
  public static final String ATTR_DATASETTYPE =  "datasetType";

  public static final String ELM_CONNECTION   =  "connection";
  public static final String ELM_WORKSHEET    =  "worksheet";

  /**
   * Constructor
   */

  public DataSetParser( Hashtable args ) 
  {
      // The given table is filled in place and returned by getDataSetArgs.
      m_dataSetArgs = args;
  }

  /**
   * Handles character data.
   * @param ch the characters from the XML document.
   * @param start the start position in the array.
   * @param length the number of characters to read.
   * @param r the report
   * @throws SAXException for parsing error
   */
  public void characters(char ch[], int start, int length, Report r)
    throws SAXException 
  {

    // Text goes to whichever element is innermost. Null means no element is open.
    String localName = m_localNameStack.isEmpty() ? null : m_localNameStack.peek();
    String s = new String(ch, start, length);

    // A SOAP request written as text (in CDATA) is markup, as one written as XML is.
    if( s != null && s.length() > 0 ) 
        m_builder.append(m_useCDATA || "soapRequest".equals(localName) ? s : XMLUtils.escapeXML(s));

    // Text is stored under the element's name as key. Later calls for the same element add to the
    // stored value.
    if( "reportPath".equals(localName) ) 
       m_dataSetArgs.put("reportPath", text("reportPath", s));
    else if(ELM_CONNECTION.equals(localName) ) 
       m_dataSetArgs.put(ELM_CONNECTION, text(ELM_CONNECTION, s));
    else if(ELM_WORKSHEET.equals(localName) ) 
       m_dataSetArgs.put(ELM_WORKSHEET, text(ELM_WORKSHEET, s));
    m_continued = true;

  }

  private String text(String key, String s)
  {
    Object prev = m_continued ? m_dataSetArgs.get(key) : null;
    return prev == null ? s : prev + s;
  }

  /**
   * Handles element start.  If a <code>&lt;sql&gt;</code> or
   * <code>&lt;description&gt;</code> element is reached,
   * this parser uses CDATA sections when reconstructing itself.
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException
  {

    // This list differs from the data model's. It includes "endeca" and leaves out "query".
    if ("sql".equals(localName) || 
        "description".equals(localName) || 
        "querySelect".equals(localName) ||
        "queryFilter".equals(localName) ||
        "olapQuery".equals(localName)   ||
        "endeca".equals(localName) )
      m_useCDATA = true;
    else
      m_useCDATA = false;

    m_builder.append('<').append(name(uri, localName, qName));
    
    appendAttribs(attributes);
    // markup of another namespace (a SOAP request) keeps its prefixes, declared where they are used
    if (!XMLP.equals(uri) && uri != null && uri.length() > 0)
    {
      int colon = qName.indexOf(':');
      m_builder.append(colon < 0 ? " xmlns" : " xmlns:" + qName.substring(0, colon));
      m_builder.append("=\"").append(XMLUtils.escapeXML(uri)).append('"');
    }

    m_builder.append('>');
    
    if (m_useCDATA)
        m_builder.append("<![CDATA[");
    // sawTimeOut is read for both answer and reportPath, but only the answer value is stored.
    String sawTimeOut = null;

    // The name is read at the dataSet start because answer and disco copy m_dataSetName into the
    // arguments.
    if( "dataSet".equals(localName) ) 
    {
      m_dataSetType = null;
      m_dataSetName = getAttrValue("name", attributes);
    }
    else if( "answer".equals(localName) ) 
    {
      sawTimeOut = getAttrValue( ATTR_SAWTIMEOUT, attributes );
      // DataModelParser.createReportParameters reads this type to choose how to create parameters.
      m_dataSetArgs.put(ATTR_DATASETTYPE, "answer");
      m_dataSetArgs.put("name", m_dataSetName);

      if( sawTimeOut != null)
        m_dataSetArgs.put( ATTR_SAWTIMEOUT, sawTimeOut );

      m_dataSetType ="answer";
    } 
    else if( "reportPath".equals(localName) )
    {
      sawTimeOut = getAttrValue( ATTR_SAWTIMEOUT, attributes );
    } 
    else if( "disco".equals(localName)) 
    {
      m_dataSetArgs.put(ATTR_DATASETTYPE, "disco");
      m_dataSetType ="disco";
      m_dataSetArgs.put("name", m_dataSetName);
      
    }

    // The name is pushed after handling, so characters() sees this element as the innermost.
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
    m_continued = false;
  }

  /**
   * Gets the parser for the child element.
   * @param uri namespace URI
   * @param localName local name
   * @param qName qualified name
   * @param attributes attributes
   * @param r report
   * @throws SAXException parsing error
   * @return the parser for the current element.
   */

  public DefinitionParser startChild(String uri, String localName,
                                     String qName, Attributes attributes,
                                     Report r)
    throws SAXException
  {
    return this;
  }


  /**
   * Handles end <code>&lt;dataSet&gt;</code> element.
   * Handles other end elements, such as <code>&lt;sql&gt;</code>
   * and <code>&lt;parameter&gt;</code>.
   */
  public void endElement(String uri, String localName, String qName, Report r)
    throws SAXException
  {
    
    if (m_useCDATA) 
    {
        m_builder.append("]]>");
        m_useCDATA = false;
    }
    m_builder.append("</" + name(uri, localName, qName));
    m_builder.append(">");

    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();
    m_continued = false;
    

    // Closing a dataSet currently has no effect for any type.
    if( "dataSet".equals(localName) ) 
    {
      // nothing is done here for non-answer data sets
      if( m_dataSetType != null && !m_dataSetType.equals("answer") )
      { 
          if( m_dataSetType.equals("disco") ) 
          {
          }
      }
    }
  }

  private static final String XMLP = "http://xmlns.oracle.com/oxp/xmlp";

  /** The data model's own elements are written by local name, others by qualified name. */
  private static String name(String uri, String localName, String qName)
  {
    return XMLP.equals(uri) || qName == null || qName.length() == 0 ? localName : qName;
  }

  /**
   * Writes each attribute as a local name with its escaped value in double quotes.
   */
  protected void appendAttribs(Attributes attributes)
  {
    if (attributes != null) 
    {
      int len = attributes.getLength();
      for (int i = 0; i < len; i++) 
      {
        String attributeName = attributes.getLocalName(i);
        String attributeValue = XMLUtils.escapeXML(attributes.getValue(i));
        if (Logger.isEnabled(Logger.STATEMENT))
        {
          Logger.log("attribute [name: " + attributeName +
                     ", value: " + attributes.getValue(i) +
                     ", escaped value: " + attributeValue +"]", 
                     Logger.STATEMENT);
        }
        m_builder.append(' ').append(attributeName).append("=\"");
        m_builder.append(attributeValue).append("\"");
      }
    }
  }

  /**
   * @return the XML string.
   */
  public String getContent() {
    return m_builder.toString();
  }

  /**
   * Returns the live table, not a copy.
   */
  public Hashtable getDataSetArgs()
  {
      return m_dataSetArgs;
  }
}
