/*
 * Forwards handler registration and parsing to a SAX Parser supplied at construction; the handler
 * must be set before parse so events reach it.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.sax.IADMXMLXMLReader;

import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;

public class JAXPSAXParserWrapper implements IADMXMLXMLReader
{
	Parser	m_parser	= null;

	public JAXPSAXParserWrapper(Parser xmlReader)
	{
		m_parser = xmlReader;
	}

	public void setDocumentHandler(DocumentHandler handler)
	{
		m_parser.setDocumentHandler(handler);
	}

	public void parse(InputSource input) throws Exception
	{
		m_parser.parse(input);
	}
}
