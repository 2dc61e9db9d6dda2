/*
 * Adapts a JAXP DocumentBuilder to IADMXMLDocumentBuilder, handing back each new or parsed DOM
 * Document inside a JAXPDocumentWrapper.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JAXPDocumentBuilderWrapper implements IADMXMLDocumentBuilder
{
	/**
	 * Builder supplied at construction; it must be non-null before newDocument or parse is called.
	 */
	DocumentBuilder	m_parser	= null;

	public JAXPDocumentBuilderWrapper(DocumentBuilder docBuilder)
	{
		m_parser = docBuilder;
	}

	public void setFeature(String featureId, boolean state)
	{
	}

	public IADMXMLDocument newDocument()
	{
		Document document = m_parser.newDocument();
		IADMXMLDocument jaxpDocument = new JAXPDocumentWrapper();
		jaxpDocument.setNode(document);
		return jaxpDocument;
	}

	public IADMXMLDocument parse(InputSource is)
	{
		Document doc = null;
		try
		{
			// The resolver is installed on the shared builder before every parse, so it also stays
			// in force for any later use of the same DocumentBuilder.
			m_parser.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String pubId, String sysId)
						throws SAXException, IOException
				{
					// Replace every external entity, DTDs included, with empty content
					Reader reader = new StringReader("");
					InputSource source = new InputSource(reader);
					source.setPublicId(pubId);
					source.setSystemId(sysId);
					return source;
				}
			});
			// If parsing throws, the error is printed and doc stays null, so callers receive a
			// wrapper whose node is null rather than an exception.
			doc = m_parser.parse(is);
		}
		catch (SAXException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		catch (IOException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		JAXPDocumentWrapper docWrapper = new JAXPDocumentWrapper();
		docWrapper.setNode(doc);
		return docWrapper;
	}
}
