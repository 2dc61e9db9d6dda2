package oracle.xdo.servlet.definition;

import java.util.Vector;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A parser for the http element  
 *  
 */
public class HTTPParser extends ReportParser
{
	/** name of the dataSet element this element belongs to. */
	private String m_dataSetName;
	
	/** text content of the url element. This is the url of the http request */
	private StringBuffer m_url;
	
	/** value of the method attribute. */
	private String m_method;
	
	/** realm attribute for the HTTP authentication */
	private String m_realm;
	
	/** username attribute for the HTTP authentication */
	private String m_username;

	/** password attribute for the HTTP authentication */
	private String m_password;
	
	/** list of String[2] (name, value) of the input elements */
	private Vector m_inputs;
	
	/** list of String[1] (name) of the output elements */
	private Vector m_outputs;

	/** cache setting of the enclosing dataSet */
	private boolean m_cacheEnabled;

	/** timeout setting of the enclosing dataSet */
	private int m_timeout;

	/**
	 * Creates a new instance of the HTTPParser to collect the information
	 * to create the HTTP bound value
	 */
	public HTTPParser(String dataSetName, boolean cache, int timeout)
	{
		m_dataSetName = dataSetName;
		m_url = new StringBuffer();
		m_inputs = new Vector();
		m_outputs = new Vector();
		m_cacheEnabled = cache;
		m_timeout = timeout;
	}

	public void characters(char[] ch, int start, int length, Report r)	throws SAXException
	{
		// An empty stack means no element is open, and the text is then ignored.
		String localName = m_localNameStack.isEmpty() ? null : m_localNameStack.peek();
		if ("url".equals(localName))
		{
			// Each chunk is trimmed before it is appended. A URL delivered as "a " and "b" across
			// two calls becomes "ab", and whitespace inside is lost.
			String s = new String(ch, start, length).trim();
			if (s != null && s.length() > 0)
			{
				m_url.append(s);
			}
		}
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes, Report r) throws SAXException
	{
		if ("http".equals(localName))
		{
			m_method = getAttrValue("method", attributes);
		}
		else if ("url".equals(localName))
		{
			// The credentials are attributes of url, not of http.
			m_realm = getAttrValue("realm", attributes);
			m_username = getAttrValue("username", attributes);
			m_password = getAttrValue("password", attributes);
		}
		else if ("input".equals(localName))
		{
			String name = getAttrValue("name", attributes);
			String value = getAttrValue("value", attributes);
			m_inputs.addElement(new String[]{name, value});
		}
		else if ("output".equals(localName))
		{
			String name = getAttrValue("name", attributes);
			m_outputs.addElement(new String[]{name});
		}
		// Pushed after the attributes are read. characters relies on the top of the stack being
		// the open element.
		m_localNameStack.push(localName);
		m_namespaceURIStack.push(uri);
		m_qNameStack.push(qName);
	}

	public DefinitionParser startChild(String uri, String localName, String qName, Attributes attributes, Report r)
	{
	  return this;
	}

	public void endElement(String uri, String localName, String qName, Report r) throws SAXException
	{
		// Popped before the bound value is built, keeping the stacks balanced even when creation
		// fails.
		m_localNameStack.pop();
		m_namespaceURIStack.pop();
		m_qNameStack.pop();
		
		if ("http".equals(localName))
		{
			try
			{
        // now create a http container in the report which can
        // create a bound value when invoked by the datatemplate engine
				ReportFactory.getFactory().createHTTPBoundValue(r, 
        				m_dataSetName,
                m_cacheEnabled, 
                m_timeout, 
                m_url.toString().trim(), 
                m_method, 
                new String[]{	m_realm,
                								m_username,
                								m_password
                							},
                m_inputs, 
                m_outputs
        );
			}
			catch(Exception e)
			{
				// Wrapping makes any creation failure abort the SAX parse.
				throw new SAXException(e);
			}
		}
	}	

}
