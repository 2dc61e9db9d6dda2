/*
 * Handles one reportParameter element in the XDO namespace. startElement records its name, default
 * value, scope and lower-cased submitOnChange attribute, and startChild hands a select or input
 * child to a SelectParser or InputParser built from those four values. If neither child appears,
 * endElement registers the parameter with the report factory as type "hidden". isHidden carries
 * that decision from startElement through startChild to endElement.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParameterParser extends ReportParser
{
    private String m_paramName;
    private String m_defaultValue;
    private String m_scope;
    private String m_submitOnChange;
    /**
     * Set true when a reportParameter opens and cleared once it gets a select or input child.
     */
    private boolean isHidden;

    public ParameterParser()
    {
    }

    public void characters(char ch[], int start, int length, Report r)
        throws SAXException
    {
    }

    public void startElement(String uri, String localName, String qName,
        Attributes attributes, Report r)
        throws SAXException
    {
        if(ELEM_REPORTPARAMETER.equals(localName))
        {
        	isHidden = true;
            String name = getAttrValue(ATTR_NAME, attributes);
            // getAttrValue trims, so a blank name is rejected as missing.
            if(name == null || name.length() < 1)
                throw new SAXException("Attribute \"name\" required");
            m_paramName = name;
            String submit = getAttrValue(ATTR_SUBMITONCHANGE, attributes);
            // Stored lower-cased, e.g. "True" becomes "true"; an absent attribute stays null.
            if(submit != null)
                m_submitOnChange = submit.toLowerCase();
            else
                m_submitOnChange = null;
            m_scope = getAttrValue(ATTR_SCOPE, attributes);
            m_defaultValue = getAttrValue(ATTR_DEFAULTVALUE, attributes);
        }
        m_localNameStack.push(localName);
        m_namespaceURIStack.push(uri);
        m_qNameStack.push(qName);
    }

    public DefinitionParser startChild(String uri, String localName,
            String qName, Attributes attributes, Report r)
        throws SAXException
    {
        // lname is the innermost open element, that is, the parent of the element now starting.
        String lname = m_localNameStack.isEmpty() ? (String)
            null : m_localNameStack.peek();
        // The reportParameter element itself, in the XDO namespace, stays with this parser.
        if(ELEM_REPORTPARAMETER.equals(localName) &&
           NAMESPACE_URI_XDO.equals(uri))
            return this;
        // Only select and input are accepted directly under reportParameter; any other child, or
        // any element under another parent, stops parsing.
        if(ELEM_REPORTPARAMETER.equals(lname))
        {
            if(ELEM_SELECT.equals(localName))
            {
            	isHidden = false;
                // The array order {name, defaultValue, submitOnChange, scope} is the same one used
                // for the hidden parameter in endElement.
                return new SelectParser(new String[] {
                    m_paramName, m_defaultValue, m_submitOnChange, m_scope
                });
            }
            if(ELEM_INPUT.equals(localName))
            {
            	isHidden = false;
                return new InputParser(new String[] {
                    m_paramName, m_defaultValue, m_submitOnChange, m_scope
                });
            } else
            {
                throw new SAXException("Unexpected element: " + localName);
            }
        } else
        {
            throw new SAXException("Unexpected element: " + localName);
        }
    }

    public void endElement(String uri, String localName, String qName,
            Report r)
        throws SAXException
    {
        m_localNameStack.pop();
        m_namespaceURIStack.pop();
        m_qNameStack.pop();
        if(ELEM_REPORTPARAMETER.equals(localName))
        {
            try
            {
            	// Only parameters without a select or input child are created here, with a null
            	// final argument; factory failures are wrapped so the parse stops.
            	if(isHidden)
            		 ReportFactory.getFactory().createReportParameter(r,"hidden",
                         new String[] {m_paramName, m_defaultValue, m_submitOnChange, m_scope}, null);
            }
            catch(Exception e)
            {
                throw new SAXException(e);
            }
        }
    }
}
