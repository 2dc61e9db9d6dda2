/*
 * Reads the dataSet element's name, cache and timeout attributes, then picks a parser for each
 * child query element and passes it those three values. The attributes must be read in
 * startElement before any child is dispatched, because each child gets whatever the fields hold at
 * that moment. Names are pushed on the inherited stacks at each start and popped at each end,
 * which keeps them balanced.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Sample XML Fragment:
 *
 * <dataSet name="DEPT" cache="true" timeout="10">
 * </dataSet>
 *
 */
/**
 * A parser for the dataSet element  
 *  
 */
public class DataSetParser extends ReportParser
{
	private String m_dataSetName;
	private boolean m_enableCache = false;
	private int m_timeout = 0;

	public DataSetParser()
	{
		super();
	}

	public void characters(char[] ch, int start, int length, Report r)
			throws SAXException
	{
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes, Report r) throws SAXException
	{
		if ("dataSet".equals(localName))
		{
			m_dataSetName = getAttrValue("name", attributes);
			// A missing or empty name aborts the parse.
			if (m_dataSetName == null || m_dataSetName.length() < 1)
			{
				throw new SAXException("Attribute \"name\" expected");
			}
			String m_cache = getAttrValue("cache", attributes);
			// Only "true", in any letter case, enables caching; any other value or a missing
			// attribute leaves it false.
			if("true".equalsIgnoreCase(m_cache))
			{
				m_enableCache = true;
			}
			String timeout = getAttrValue("timeout", attributes);
			if(timeout != null)
			{
				// A non-numeric timeout throws NumberFormatException, which is not wrapped in a
				// SAXException here.
				m_timeout = Integer.parseInt(timeout);
			}
		}
		m_localNameStack.push(localName);
		m_namespaceURIStack.push(uri);
		m_qNameStack.push(qName);
	}

	public DefinitionParser startChild(String uri, String localName,
			String qName, Attributes attributes, Report r) throws SAXException
	{

		// Only sqlQuery also requires the namespace URI; the other children match on local name
		// alone.
		if ("sqlQuery".equals(localName)
				&& "http://xmlns.oracle.com/xdo/servlet".equals(uri))
		{
			return new SQLQueryParser(m_dataSetName, m_enableCache, m_timeout);
		}
		else if ("plsqlQuery".equals(localName))
		{
			return new PLSQLQueryParser(m_dataSetName, m_enableCache, m_timeout);
		}
		else if ("http".equals(localName))
		{
			return new HTTPParser(m_dataSetName, m_enableCache, m_timeout);
		}
		else if ("webService".equals(localName))
		{
			return new WebServiceParser(m_dataSetName, m_enableCache, m_timeout);
		}
		else if ("advancedQuery".equals(localName))
		{
			return new AdvancedQueryParser(m_dataSetName, m_enableCache, m_timeout); 
		}
		else if ("dataSet".equals(localName))
		{
			return this;
		}
		else
		{
			// Any other child element aborts the parse.
			throw new SAXException("Unexpected element: " + localName);
		}

	}

	public void endElement(String uri, String localName, String qName, Report r)
			throws SAXException
	{
		m_localNameStack.pop();
		m_namespaceURIStack.pop();
		m_qNameStack.pop();
	}
}
