/*
 * Collects the parts of a plsqlQuery element for one data set: the required dataSourceRef
 * attribute, the PL/SQL text from plsql elements, and the attributes of each input and output
 * element. startChild returns this parser for all nested elements, so one instance sees the whole
 * subtree. When plsqlQuery closes, endElement passes everything to the report factory, together
 * with the data set name, cache flag and timeout given to the constructor.
 */
package oracle.xdo.servlet.definition;

import java.util.Vector;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PLSQLQueryParser extends ReportParser
{
    private String m_dataSetName;
    private String m_dataSourceRef;
    private StringBuffer m_plsql;
    /**
     * Each entry is a String array {value, position, dataType}, in document order; an attribute
     * that is absent is stored as null.
     */
    private Vector m_inputs;
    /**
     * Each entry is a String array {name, position, dataType}; unlike m_inputs, the first slot
     * holds the name.
     */
    private Vector m_outputs;
    private boolean m_cacheEnabled;
    private int m_timeout;
    
    public PLSQLQueryParser(String dataSetName, boolean cache, int timeout)
    {
        super();
        m_dataSetName = dataSetName;
        m_plsql = new StringBuffer();
        m_inputs = new Vector();
        m_outputs = new Vector();
        m_cacheEnabled = cache;
        m_timeout = timeout;
    }
    
    public void characters(char[] ch, int start, int length, Report r)
    throws SAXException
    {
        // Only text whose innermost open element is plsql is kept; text in any other element is
        // ignored.
        String localName = m_localNameStack.isEmpty() ? null :
                m_localNameStack.peek();
        if (ELEM_PLSQL.equals(localName))
        {
            // strip off whitespace and new line characters
            String s = new String(ch, start, length).trim();
            // Each chunk is trimmed before it is appended, so chunks of whitespace alone add
            // nothing.
            if (s != null && s.length() > 0)
                m_plsql.append(s);
        }
    }

    public void startElement(String uri, String localName, String qName,
            Attributes attributes, Report r)
        throws SAXException
    {
        if(ELEM_PLSQLQUERY.equals(localName))
        {
            // getAttrValue trims, so a value made only of spaces counts as missing and fails here.
            m_dataSourceRef = getAttrValue(ATTR_DATASOURCEREF, attributes);
            if (m_dataSourceRef == null || m_dataSourceRef.length() < 1)
                throw new SAXException("Attribute \"dataSourceRef\" expected");
        } else if (ELEM_INPUT.equals(localName))
        {
            // input and output are matched by local name alone, in any namespace.
            String position = getAttrValue(ATTR_POSITION, attributes);
            String value = getAttrValue(ATTR_VALUE, attributes);
            String dataTypeName = getAttrValue(ATTR_DATATYPE, attributes);
            m_inputs.addElement(new String[]{value, position, dataTypeName});
        } else if (ELEM_OUTPUT.equals(localName))
        {
            String name = getAttrValue(ATTR_NAME, attributes);
            String position = getAttrValue(ATTR_POSITION, attributes);
            String dataTypeName = getAttrValue(ATTR_DATATYPE, attributes);
            m_outputs.addElement(new String[]{name, position, dataTypeName});
        }
        // Every element is pushed, so the pops in endElement stay matched and characters can peek
        // at the innermost name.
        m_localNameStack.push(localName);
        m_namespaceURIStack.push(uri);
        m_qNameStack.push(qName);
    }
    
    public DefinitionParser startChild(String uri, String localName,
            String qName, Attributes attributes, Report r)
        throws SAXException
    {
        return this;
    }
    
    public void endElement(String uri, String localName, String qName,
            Report r)
        throws SAXException
    {
        m_localNameStack.pop();
        m_namespaceURIStack.pop();
        m_qNameStack.pop();
        // The trimmed PL/SQL text and both vectors go to the factory in one call; a failure there
        // is rethrown as a SAXException carrying the cause.
        if(ELEM_PLSQLQUERY.equals(localName))
        {
            try
            {
                ReportFactory.getFactory().createPLSQLQueryBoundValue(r,
                        m_dataSetName, m_cacheEnabled, m_timeout, 
                        m_dataSourceRef, m_plsql.toString().trim(), m_inputs, m_outputs);
            }
            catch(Exception e)
            {
                throw new SAXException(e);
            }
        }
    }
}
