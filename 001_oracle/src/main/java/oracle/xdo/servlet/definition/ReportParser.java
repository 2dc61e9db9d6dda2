/*
 * Serves as the base parser for report definition XML and as the handler for the report element
 * itself. It defines the element, attribute and namespace names its subclasses share, keeps stacks
 * describing the open elements, and gathers the text of description and type elements. That text
 * is stored, trimmed, in the report context when report closes. startChild decides which parser
 * handles each child element: it returns this for elements it reads itself and for containers, and
 * a new specialized parser for variables, data sets, layouts and parameters. getAttrValue is the
 * attribute lookup the subclasses shown rely on.
 */
package oracle.xdo.servlet.definition;

import java.util.Stack;

import oracle.xdo.servlet.Report;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReportParser implements DefinitionParser
{
    /**
     * NAMESPACE_URI and NAMESPACE_URI_XDO hold the same string, so either one matches the same
     * elements.
     */
    public static final String NAMESPACE_URI = "http://xmlns.oracle.com/xdo/servlet";
    public static final String NAMESPACE_URI_XDO = "http://xmlns.oracle.com/xdo/servlet";
    public static final String NAMESPACE_URI_XAPI = "http://xmlns.oracle.com/oxp/xapi/";
    /**
     * Element local names; the parsers compare these with equals against the SAX localName, mostly
     * without checking the namespace.
     */
    public static final String ELEM_DATAMODEL = "dataModel";
    public static final String ELEM_DATADEF = "dataDef";
    public static final String ELEM_REPORT = "report";
    public static final String ELEM_DESCRIPTION = "description";
    public static final String ELEM_TYPE = "type";
    public static final String ELEM_VARIABLE = "variable";
    public static final String ELEM_DATASETS = "dataSets";
    public static final String ELEM_DATASET = "dataSet";
    public static final String ELEM_DATASOURCEREF = "dataSourceRef";
    public static final String ELEM_REFNAME = "refName";
    public static final String ELEM_PROCESS = "process";
    public static final String ELEM_PROCESSOMMAND = "processCommand";
    public static final String ELEM_QUERY = "query";
    public static final String ELEM_QUERYCOMMAND = "queryCommand";
    public static final String ELEM_SERIALIZE = "serialize";
    public static final String ELEM_REPORTPARAMETERS = "reportParameters";
    public static final String ELEM_CHOOSE = "choose";
    public static final String ELEM_WHEN = "when";
    public static final String ELEM_OTHERWISE = "otherwise";
    public static final String ELEM_FOREACH = "forEach";
    public static final String ELEM_RENDERER = "renderer";
    public static final String ELEM_LAYOUT = "layOut";
    public static final String ELEM_REPORTPARAMETER = "reportParameter";
    public static final String ELEM_SELECT = "select";
    public static final String ELEM_SELECT1 = "select1";
    public static final String ELEM_INPUT = "input";
    public static final String ELEM_CHOICES = "choices";
    public static final String ELEM_ITEM = "item";
    public static final String ELEM_VALUE = "value";
    public static final String ELEM_REQUEST = "request";
    public static final String ELEM_TEMPLATE = "template";
    public static final String ELEM_DOCUMENT = "document";
    public static final String ELEM_MERGE = "merge";
    public static final String ELEM_NODELIST = "nodeList";
    public static final String ELEM_DATA = "data";
    public static final String ELEM_TEMPLATES = "templates";
    public static final String ELEM_MASTER_TEMPLATE = "masterTemplate";
    public static final String ELEM_PROPERTY = "property";
    public static final String ELEM_SQLQUERY = "sqlQuery";
    public static final String ELEM_PLSQLQUERY = "plsqlQuery";
    public static final String ELEM_ADVANCEDQUERY = "advancedQuery";
    public static final String ELEM_DATATEMPLATE = "dataTemplate";
    public static final String ELEM_OUTPUT = "output";
    public static final String ELEM_SQL = "sql";
    public static final String ELEM_PLSQL = "plsql";
    public static final String ELEM_HTTP = "http";
    public static final String ELEM_WEBSERVICE = "webService";
    public static final String ELEM_WSDL = "wsdl";
    /**
     * Attribute names, read through getAttrValue, which accepts a match by either qualified or
     * local name.
     */
    public static final String ATTR_SECURITYMODEL = "securityModel";
    public static final String ATTR_PERMISSION = "permission";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_CACHE = "cache";
    public static final String ATTR_TIMEOUT = "timeout";
    public static final String ATTR_DEFAULTVALUE = "defaultValue";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_TEST = "test";
    public static final String ATTR_BIND = "bind";
    public static final String ATTR_LOCATION = "location";
    public static final String ATTR_OUTPUTTYPE = "output-type";
    public static final String ATTR_TITLE = "title";
    public static final String ATTR_COLUMNS = "columns";
    public static final String ATTR_LOGO = "logo";
    public static final String ATTR_TOPFRAMEHEIGHT = "topFrameHeight";
    public static final String ATTR_TARGET = "target";
    public static final String ATTR_SUBMITONCHANGE = "submitOnChange";
    public static final String ATTR_SCOPE = "scope";
    public static final String ATTR_LABEL = "label";
    public static final String ATTR_SELECT = "select";
    public static final String ATTR_LOCALE = "locale";
    public static final String ATTR_URL = "url";
    public static final String ATTR_ISDEFAULT = "isDefault";
    public static final String ATTR_DATASOURCEREF = "dataSourceRef";
    public static final String ATTR_DATATYPE = "dataType";
    public static final String ATTR_POSITION = "position";
    public static final String ATTR_METHOD = "method";
    public static final String ATTR_REALM = "realm";
    public static final String ATTR_OPERATION = "operation";
    public static final String ATTR_MULTIPLE = "multiple";
    public static final String ATTR_ALL = "all";
    public static final String ATTR_FORMAT = "format";
    public static final String ATTR_OUTPUTFORMAT = "outputFormat";
    /**
     * Element names for data sources, connections, security, roles and authentication; startChild
     * in this class dispatches none of them, so they are rejected at this level.
     */
    public static final String ELEM_DATASOURCES = "dataSources";
    public static final String ELEM_DATASOURCE = "dataSource";
    public static final String ELEM_CONNECTION = "connection";
    public static final String ELEM_CONNECTIONTYPE = "connectionType";
    public static final String ELEM_URL = "url";
    public static final String ELEM_USERNAME = "username";
    public static final String ELEM_PASSWORD = "password";
    public static final String ELEM_DRIVER = "driver";
    public static final String ELEM_JNDINAME = "jndiName";
    public static final String ELEM_SECURITY = "security";
    public static final String ELEM_MODEL = "model";
    public static final String ELEM_PERMISSIONS = "permissions";
    public static final String ELEM_PERMISSION = "permission";
    public static final String ELEM_ALLOW = "allow";
    public static final String ELEM_DENY = "deny";
    public static final String ELEM_USER = "user";
    public static final String ELEM_GROUP = "group";
    public static final String ELEM_INCLUDE = "include";
    public static final String ELEM_ROLES = "roles";
    public static final String ELEM_ROLE = "role";
    public static final String ELEM_USERMEMBER = "userMember";
    public static final String ELEM_GROUPMEMBER = "groupMember";
    public static final String ELEM_AUTHENTICATION = "authentication";
    public static final String ELEM_SCHEME = "scheme";
    public static final String ATTR_ROLENAME = "roleName";
    public static final String ATTR_USERNAME = "username";
    public static final String ATTR_PASSWORD = "password";
    public static final String ATTR_MASKEDPASSWORD = "maskedPassword";
    /**
     * Stacks of the open elements' local names, namespace URIs and qualified names; characters
     * peeks m_localNameStack to learn which element its text belongs to, and each subclass pushes
     * and pops these in its own startElement and endElement.
     */
    protected Stack<String> m_localNameStack;
    protected Stack<String> m_namespaceURIStack;
    protected Stack<String> m_qNameStack;
    /**
     * Text of description elements, appended across characters calls and trimmed only when report
     * ends.
     */
    private StringBuffer m_desc;
    /**
     * Text of type elements, built the same way as m_desc.
     */
    private StringBuffer m_reportType;

    public ReportParser()
    {
        m_desc = new StringBuffer();
        m_reportType = new StringBuffer();
        m_localNameStack = new Stack<String>();
        m_namespaceURIStack = new Stack<String>();
        m_qNameStack = new Stack<String>();
    }

    /**
     * SAX may split one text node over several calls, so text is appended rather than replaced;
     * text in any element other than description or type is dropped.
     */
    public void characters(char ch[], int start, int length, Report r)
        throws SAXException
    {
        String localName = m_localNameStack.isEmpty() ? (String)
            null : m_localNameStack.peek();
        if(ELEM_DESCRIPTION.equals(localName))
            m_desc.append(new String(ch, start, length));
        else
        if(ELEM_TYPE.equals(localName))
            m_reportType.append(new String(ch, start, length));
    }

    public void startElement(String uri, String localName, String qName,
        Attributes attributes, Report r)
        throws SAXException
    {
        // This version pushes the qualified name onto m_namespaceURIStack after the URI and leaves
        // m_qNameStack unchanged; endElement pops that stack twice to match, so the two methods
        // must change together.
        m_localNameStack.push(localName);
        m_namespaceURIStack.push(uri);
        m_namespaceURIStack.push(qName);
    }

    /**
     * Dispatches by local name; only report and reportParameters also require the XDO namespace,
     * so every other name matches in any namespace.
     */
    public DefinitionParser startChild(String uri, String localName,
        String qName, Attributes attributes, Report r)
        throws SAXException
    {
        // report, description and type are read by this parser itself, so it returns itself for
        // them, as it does for the dataSets container.
        if(ELEM_REPORT.equals(localName) && NAMESPACE_URI_XDO.equals(uri))
            return this;
        if(ELEM_DESCRIPTION.equals(localName))
            return this;
        if(ELEM_TYPE.equals(localName))
            return this;
        if(ELEM_VARIABLE.equals(localName))
            return new VariableParser();
        if(ELEM_DATASET.equals(localName))
            return new DataSetParser();
        // renderer and layOut both get a new LayoutParser.
        if(ELEM_RENDERER.equals(localName))
            return new LayoutParser();
        // reportParameters gets a fresh ParameterParser; any name not listed in this method stops
        // parsing with a SAXException.
        if(ELEM_REPORTPARAMETERS.equals(localName) &&
           NAMESPACE_URI_XDO.equals(uri))
            return new ParameterParser();
        if(ELEM_DATASETS.equals(localName))
            return this;
        if(ELEM_LAYOUT.equals(localName))
            return new LayoutParser();
        else
            throw new SAXException("Unexpected element: " + localName);
    }

    public void endElement(String uri, String localName, String qName,
        Report r)
        throws SAXException
    {
        m_localNameStack.pop();
        m_namespaceURIStack.pop();
        m_namespaceURIStack.pop();
        // Description and type are stored only when report closes, after all their text has
        // arrived; if neither element appeared, empty strings are stored.
        if(ELEM_REPORT.equals(localName))
        {
            r.getReportContext().setDescription(m_desc.toString().trim());
            r.getReportContext().setType(m_reportType.toString().trim());
        }
    }

    /**
     * Does nothing; a RecordableParser wrapping this parser forwards endChild here.
     */
    public void endChild(String uri, String localName, String qName, Report r)
        throws SAXException
    {
    }

    /**
     * Looks up the attribute by qualified name first with the SAX getValue(String), then falls
     * back to matching each attribute's local name; e.g. an attribute written xdo:select is found
     * for "select" only by the fallback, and the first match wins.
     */
    protected String getAttrValue(String attrName, Attributes attributes)
    {
        String value = attributes.getValue(attrName);
        if(value == null)
        {
            int len = attributes.getLength();
            for(int i = 0; i < len; i++)
                if(attributes.getLocalName(i).equals(attrName))
                {
                    value = attributes.getValue(i);
                    break;
                }

        }
        // A missing attribute stays null; otherwise the value is trimmed, so " x " reads as "x"
        // and a value of spaces alone becomes empty, which the callers' name and dataSourceRef
        // checks treat as missing.
        return value == null ? value : value.trim();
    }
}
