/*
 * Collects an advancedQuery definition from SAX events: the required dataSourceRef, input
 * name/value pairs and output names. Every event from the dataTemplate start tag through its end
 * tag is also forwarded to a separate content handler. Because startChild returns this same
 * instance, all nested elements arrive here. When advancedQuery closes, the handler's content and
 * the collected lists go to the report factory, which builds the bound value on the report.
 */
package oracle.xdo.servlet.definition;

import java.util.Vector;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AdvancedQueryParser extends ReportParser
{

	private String m_dataSetName;
	private String m_dataSourceRef;
	private Vector m_inputs;
	private Vector m_outputs;
	private NormalizedContenthandler m_handler;
	/**
	 * True only between the dataTemplate start and end tags; it gates forwarding to m_handler.
	 */
	private boolean m_dataTemplateStart;
	private boolean m_cacheEnabled;
	private int m_timeout;

	public AdvancedQueryParser(String dataSetName, boolean cache, int timeout)
	{
		m_dataSetName = dataSetName;
		m_inputs = new Vector();
		m_outputs = new Vector();
		m_handler = new NormalizedContenthandler();
		m_cacheEnabled = cache;
		m_timeout = timeout;
	}

	public void characters(char[] ch, int start, int length, Report r)
			throws SAXException
	{
		if (m_dataTemplateStart)
		{
			m_handler.characters(ch, start, length);
		}
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes, Report r) throws SAXException
	{
		if ("advancedQuery".equals(localName))
		{
			m_dataSourceRef = getAttrValue("dataSourceRef", attributes);
			if (m_dataSourceRef == null || m_dataSourceRef.length() < 1)
			{
				throw new SAXException("Attribute \"dataSourceRef\" expected");
			}
		}
		else if ("input".equals(localName))
		{
			String name = getAttrValue("name", attributes);
			String value = getAttrValue("value", attributes);
			// Input and output elements are recorded wherever they appear, including inside the
			// dataTemplate, because the name test runs before the forwarding test.
			m_inputs.addElement(new String[] { name, value });
		}
		else if ("output".equals(localName))
		{
			String name = getAttrValue("name", attributes);
			m_outputs.addElement(new String[] { name });
		}
		else if ("dataTemplate".equals(localName))
		{
			// The flag is set before the forwarding check below, so the dataTemplate start tag
			// itself reaches the handler.
			m_dataTemplateStart = true;
		}
		if (m_dataTemplateStart)
		{
			m_handler.startElement(uri, localName, qName, attributes);
		}
	}

	public DefinitionParser startChild(String uri, String localName,
			String qName, Attributes attributes, Report r) throws SAXException
	{
		return this;
	}

	public void endElement(String uri, String localName, String qName, Report r)
			throws SAXException
	{
		// Forwarding comes before the flag is cleared, so the handler also receives the closing
		// dataTemplate tag.
		if (m_dataTemplateStart)
		{
			m_handler.endElement(uri, localName, qName);
		}
		if ("advancedQuery".equals(localName))
		{
			try
			{
				String content = m_handler.getContent();
				ReportFactory rf = ReportFactory.getFactory();
				rf.createAdvancedQueryBoundValue(r, m_dataSetName, m_cacheEnabled, m_timeout,
																						m_dataSourceRef, content, m_inputs,
																						m_outputs);
			}
			catch (Exception e)
			{
				// Any factory failure, checked or not, is rethrown as a SAXException so that the
				// parse stops.
				throw new SAXException(e);
			}
		}
		else if ("dataTemplate".equals(localName))
		{
			m_dataTemplateStart = false;
		}
	}

}
