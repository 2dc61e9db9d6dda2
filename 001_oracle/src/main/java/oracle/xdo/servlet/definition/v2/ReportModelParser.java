/*
 * Handles SAX events for version 2.0 report definitions and data models, recording report-level
 * settings on the Report's context and handing nested sections to other parsers. startChild
 * decides which parser gets each child element: variables, value sets, parameters, templates and
 * bursting go to new parser objects, while title, description, properties and anything unlisted
 * stay with this instance. startElement and endElement keep stacks of the open elements, and
 * characters reads the top name to collect title and description text. endElement writes that text
 * to the context when a report or dataDef element closes, so startElement must run for an element
 * before characters and endElement do.
 */
package oracle.xdo.servlet.definition.v2;

import java.util.Stack;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.definition.DefinitionParser;
import oracle.xdo.servlet.definition.v11.TemplateParser;
import oracle.xdo.servlet.definition.v11.ValueSetParser;
import oracle.xdo.servlet.definition.v11.VariableParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReportModelParser implements DefinitionParser
{
  /**
   * Namespace that the root, title, description and section matches require; the property branch
   * in startElement and the closing check in endElement compare local names only.
   */
  public static final String NAMESPACE_URI          = "http://xmlns.oracle.com/oxp/xmlp";
  public static final String NAMESPACE_XSD          = "http://wwww.w3.org/2001/XMLSchema";
  public static final String ELEM_DATADEF           = "dataDef";
  public static final String ELEM_REPORT            = "report";
  public static final String ELEM_TITLE             = "title";
  public static final String ELEM_DESCRIPTION       = "description";
  public static final String ELEM_PROPERTIES        = "properties";
  public static final String ELEM_PROPERTY          = "property";
  public static final String ELEM_DATACENTER        = "data";
  public static final String ELEM_DATAMODEL         = "dataModel";
  public static final String ELEM_DATASET           = "dataSet";
  public static final String ELEM_VALUESETS         = "valueSets";
  public static final String ELEM_VALUESET          = "valueSet";
  public static final String ELEM_SQL               = "sql";
  public static final String ELEM_FILE              = "file";
  public static final String ELEM_HTTP              = "http";
  public static final String ELEM_URL               = "url";
  public static final String ELEM_WEBSERVICE        = "webService";
  public static final String ELEM_WSDL              = "wsdl";
  public static final String ELEM_CONCATENATE       = "concatenate";
  public static final String ELEM_NODELIST          = "nodeList";
  public static final String ELEM_INPUT             = "input";
  // <nvPairs>
  public static final String ELEM_NVPAIRS           = "nvPairs";
  public static final String ELEM_NVPAIR            = "nvPair";
  // </nvPairs>
  public static final String ELEM_PARAMETERS        = "parameters";
  public static final String ELEM_PARAMETER         = "parameter";
  public static final String ELEM_REPORTPARAMETERS  = "reportParameters";
  public static final String ELEM_REPORTPARAMETER   = "reportParameter";
  public static final String ELEM_SELECT            = "select";
  public static final String ELEM_DATE              = "date";
  
  public static final String ELEM_TEMPLATE          = "template";
  public static final String ELEM_TEMPLATES         = "templates";
  public static final String ELEM_BURST             = "burst";
  public static final String ELEM_BURSTING          = "bursting";

  // attribute names
  public static final String ATTR_VERSION               = "version";
  public static final String ATTR_DEFAULTDATASOURCEREF  = "defaultDataSourceRef";
  public static final String ATTR_DATASOURCEREF         = "dataSourceRef";
  public static final String ATTR_LOCALE                = "locale";
  public static final String ATTR_DEFAULTDATASET        = "defaultDataSet";
  public static final String ATTR_ID                 = "id";
  public static final String ATTR_NAME               = "name";
  public static final String ATTR_LABEL              = "label";
  public static final String ATTR_VALUE              = "value";
  public static final String ATTR_CACHE              = "cache";
  public static final String ATTR_DATATYPE           = "dataType";
  public static final String ATTR_DATASET            = "dataSet";
  public static final String ATTR_VALUESET           = "valueSet";
  public static final String ATTR_SELECT             = "select";
  public static final String ATTR_METHOD             = "method";
  public static final String ATTR_REALM              = "realm";
  public static final String ATTR_USERNAME           = "username";
  public static final String ATTR_PASSWORD           = "password";
  public static final String ATTR_OPERATION          = "operation";
  public static final String ATTR_MULTIPLE           = "multiple";
  public static final String ATTR_VISIBLE            = "visible";
  public static final String ATTR_ALL                = "all";
  public static final String ATTR_ALL_VALUE          = "allValue";
  public static final String ATTR_REFRESHPARAMETERS  = "refreshParameters";
  public static final String ATTR_DEFAULTVALUE       = "defaultValue";
  public static final String ATTR_SIZE               = "size";
  public static final String ATTR_TYPE               = "type";
  public static final String ATTR_URL                = "url";
  public static final String ATTR_OUTPUTFORMAT       = "outputFormat";
  public static final String ATTR_DEFAULT            = "default";
  public static final String ATTR_FORMAT             = "format";
  public static final String ATTR_MAXVALUE           = "maxValue";
  public static final String ATTR_MINVALUE           = "minValue";
  public static final String ATTR_PATH               = "path";  
  public static final String ATTR_ENABLED            = "enabled";  
  public static final String ATTR_UNIQUEROWNAME      = "uniqueRowName";

  public static final String ELEM_VARIABLE = "variable";
  public static final String ELEM_CHOOSE = "choose";
  public static final String ELEM_WHEN = "when";
  public static final String ELEM_OTHERWISE = "otherwise";
  public static final String ELEM_FOREACH = "forEach";
  public static final String ELEM_ADVANCEDQUERY = "advancedQuery";

  public static final String ELEM_DATATEMPLATE     = "dataTemplate";
  public static final String ELEM_DATATEMPLATE_REF = "dataTemplateRef";

  public static final String ELEM_PLSQL     = "plsql";
  public static final String ATTR_TIMEOUT     = "timeout";

  public static final String ELEM_REPORT_REFERENCE = "reportReference";

  public static final String ELEM_SAW                 = "saw";
  public static final String ATTR_SAW_SERVER_URL      = "serverURL";
  public static final String ATTR_SAW_USERNAME        = "username";
  public static final String ATTR_SAW_PASSWORD        = "password";
  public static final String ATTR_SAW_REPORT_PATH     = "reportPath";
  public static final String ATTR_SAW_CACHE_LOV_DATA  = "cacheLOVData";		

  public static final String ELEM_ANSWER = "answer";
  public static final String ELEM_DISCO = "disco";
  public static final String ELEM_REPORT_PATH = "reportPath";
  public static final String ATTR_CACHE_LOVS = "cacheLovs";

  /**
   * One local name is pushed per startElement and popped per endElement, so the top is the
   * innermost open element, which characters checks.
   */
  protected Stack m_localNameStack;
  /**
   * Gets two entries per element, the namespace URI and then the qualified name, and endElement
   * pops twice to stay in step.
   */
  protected Stack m_namespaceURIStack;
  protected Stack m_qNameStack;

  /**
   * Text gathered by characters and never cleared, so text from every description or title element
   * this instance sees is joined before endElement stores it.
   */
  private StringBuffer m_desc;
  private StringBuffer m_title;

  public ReportModelParser()
  {
    super();
    m_desc = new StringBuffer(300);
    m_title = new StringBuffer(100);
    m_localNameStack = new Stack();
    m_namespaceURIStack = new Stack();
    m_qNameStack        = new Stack();
  }

  /**
   * Appends a chunk only while the innermost open element is title or description; SAX may split
   * one text node over several calls, which is why the text builds up in buffers. Text inside a
   * child element of title is skipped, since the top of the stack is then the child's name.
   */
  public void characters( char ch[], int start, int length, Report r)
    throws SAXException
  {
    // Null on an empty stack, so text before the first element matches neither branch.
    String localName = m_localNameStack.isEmpty() ? null : (String) m_localNameStack.peek();

    if( ELEM_DESCRIPTION.equals(localName) )
    {
      m_desc.append(new String( ch, start, length));
    }
    else if( ELEM_TITLE.equals( localName ) )
    {
      m_title.append(new String( ch, start, length));
    }
  }

  /**
   * Applies root and property settings, then records the element on the stacks; the push runs for
   * every element, matched or not, because endElement always pops.
   */
  public void startElement( String uri, String localName, String qName,
                            Attributes attributes, Report r )
    throws SAXException
  {
    if((ELEM_REPORT.equals(localName) &&
        NAMESPACE_URI.equals(uri)) ||
       (ELEM_DATAMODEL.equals(localName) &&
        NAMESPACE_URI.equals(uri)))
    {
      String version = getAttrValue(ATTR_VERSION, attributes);
      // A missing version gives null, so parsing fails with a message ending in null; a value such
      // as " 2.0 " passes because getAttrValue trims it.
      if(!"2.0".equals(version))
      {
        throw new SAXException("Report definition has a version not supported: "
                               + version);
      }
      // Optional: when absent, the context's default data source name is not set here.
      String dataSourceRef = getAttrValue(ATTR_DEFAULTDATASOURCEREF, attributes);
      if( dataSourceRef != null)
      {
        r.getReportContext().setDefaultDataSourceName(dataSourceRef);
      }
    }
    else if (ELEM_PROPERTY.equals(localName))
    {
      // Property elements are matched on local name alone; a missing or empty name is rejected,
      // while an empty value is accepted and only a missing value fails.
      String name = getAttrValue(ATTR_NAME, attributes);
      if (name == null || name.length() < 1)
      {
        throw new SAXException("Attribute \"name\" expected");
      }
      String value = getAttrValue(ATTR_VALUE, attributes);
      if (value == null)
      {
        throw new SAXException("Attribute \"value\" expected");
      }
      r.getReportContext().setProperty(name, value);
    }

    // register local
    m_localNameStack.push( localName );
    m_namespaceURIStack.push( uri );
    m_namespaceURIStack.push( qName );
  }

  /**
   * Chooses the parser for a child element and its subtree; report, dataModel, title, description,
   * properties and data return this instance, and so does any element not listed, through the
   * final return.
   */
  public DefinitionParser startChild( String uri, String localName, String qName,
                                      Attributes attributes, Report r )
    throws SAXException
  {
    if((ELEM_REPORT.equals(localName) &&
        NAMESPACE_URI.equals(uri)) ||
       (ELEM_DATAMODEL.equals(localName) &&
        NAMESPACE_URI.equals(uri)))
    {
      return this;
    }
    else if ((ELEM_TITLE.equals(localName) &&
              NAMESPACE_URI.equals(uri)))
    {
      return this;
    }
    else if ((ELEM_DESCRIPTION.equals(localName) &&
              NAMESPACE_URI.equals(uri)))
    {
      return this;
    }
    else if(ELEM_VARIABLE.equals(localName) &&
      NAMESPACE_URI.equals(uri))
    {
      // Each variable element gets its own new parser rather than sharing state with this one.
      return new VariableParser();
    }
    else if(ELEM_VALUESETS.equals(localName) &&
            NAMESPACE_URI.equals(uri))
    {
      return new ValueSetParser();
    }
    else if ((ELEM_PROPERTIES.equals(localName) ||
              ELEM_PROPERTY.equals(localName)) &&
             NAMESPACE_URI.equals(uri))
    {
      return this;
    }
    else if((ELEM_PARAMETERS.equals(localName) &&
             NAMESPACE_URI.equals(uri)) ||
            (ELEM_REPORTPARAMETERS.equals(localName) &&
             NAMESPACE_URI.equals(uri)))
    {
      // Both parameters and reportParameters map to the same v11 parameter parser, a new instance
      // per section.
      return new oracle.xdo.servlet.definition.v11.ParameterParser();
    }
    else if( ELEM_DATACENTER.equals( localName ) &&
             NAMESPACE_URI.equals( uri ) )
    {
      return this;
    }
    else if( ELEM_TEMPLATES.equals( localName ) &&
             NAMESPACE_URI.equals( uri ) )
    {
      return new TemplateParser();
    }
    else if( ELEM_BURSTING.equals( localName ) &&
        NAMESPACE_URI.equals( uri ) )
    {
      return new BurstingParser();
    }
    return this;
  }

  /**
   * Pops the same counts that startElement pushes: one local name and two namespace-stack entries.
   */
  public void endElement( String uri, String localName, String qName, Report r )
    throws SAXException
  {
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_namespaceURIStack.pop();

    // Only report or dataDef, in any namespace, publishes the collected text; when dataModel
    // closes, this method sets no title or description.
    if((ELEM_REPORT.equals(localName) ||
        ELEM_DATADEF.equals(localName)))
    {
      // Trimming removes the whitespace that indentation around the title and description text
      // adds.
      r.getReportContext().setDescription(m_desc.toString().trim());
      r.getReportContext().setTitle(m_title.toString().trim());
    }
  }

  /**
   * Takes no action when a child section ends; the state this parser keeps is updated in
   * endElement.
   */
  public void endChild( String uri, String localName, String qName, Report r )
    throws SAXException
  {
  }

  /**
   * Looks up an attribute by qualified name first, then by local name, and trims the result.
   */
  protected String getAttrValue( String attrName, Attributes attributes )
  {
    String value = attributes.getValue( attrName );

    // Fallback for prefixed attributes: for p:version="2.0" the qualified-name lookup returns
    // null, then the scan finds the local name version and returns 2.0. The first matching index
    // wins.
    if(value == null)
    {
      int len = attributes.getLength();
      for(int i = 0; i<len; i++)
      {
        if(attributes.getLocalName(i).equals(attrName))
        {
          value = attributes.getValue(i);
          break;
        }
      }
    }
    
    // Null stays null so callers can tell a missing attribute from an empty one.
    return (value == null) ? value : value.trim();
  }
}
