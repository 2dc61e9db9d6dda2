package com.brinera.utility.xml;

import com.brinera.utility.xml.jaxp.JAXPDocumentBuilderWrapper;
import com.brinera.utility.xml.jaxp.JAXPSAXParserWrapper;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;
import com.brinera.utility.xml.sax.IADMXMLXMLReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Parser;

/////////////////////////////////////////////////////////////////
// This Class has two static Methods
// createDocumentBuilder() and createSAXParser().
//
// These methods create JAXP parsers and return them wrapped in
// classes that implement the IADMXML types, or null on failure.
//
///////////////////////////////////////////////////////////////// 
public class HssXMLFactory
{
	/**
	 * Returns a new wrapped DocumentBuilder on each call, or null if any step fails; callers must
	 * check for null.
	 */
	public static IADMXMLDocumentBuilder createDocumentBuilder()
	{
		// Default document builder to none.
		IADMXMLDocumentBuilder docBuilder = null;
			
		// If the JAXP implementation rejects either feature, setFeature throws and null is
		// returned instead of a builder without those settings.
		try
		{
			// Create a JAXP DocumentBuilderFactory.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			// Do not resolve external entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// Use factory, newDocumentBuilder Method() to return a JAXP DocumentBuilder.
			DocumentBuilder builder = factory.newDocumentBuilder();
					
			// Wrap the JAXP DocumentBuilder in a class that implements our Interface.
			docBuilder = new JAXPDocumentBuilderWrapper(builder);
		}
		catch (Exception ex) 
		{
			// The failure is printed, message to standard output and trace to standard error, and
			// is not rethrown.
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}

		//Return the Document Builder.
		return docBuilder;		
	}
	
	public static IADMXMLXMLReader createSAXParser()
	{
		// Set the Parser to null by default.
		IADMXMLXMLReader parser = null;
				
		// Create a JAXP SAXParserFactory.
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try 
		{
			// Do not resolve external entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// Use the factory, newSAXParser Method, to create a JAXP SAXParser.
			SAXParser saxParser = factory.newSAXParser();

			// Get the underlying SAX Parser and wrap it in a class that implements our Interface.
			Parser sAXParser = saxParser.getParser();
			
			// getParser exposes the SAX1 Parser interface; if the implementation cannot supply
			// one, it throws and null is returned.
			parser = new JAXPSAXParserWrapper(sAXParser);
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}
		
		// Null unless every step above succeeded.
		return parser;
	}
}
