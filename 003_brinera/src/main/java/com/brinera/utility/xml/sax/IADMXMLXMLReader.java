package com.brinera.utility.xml.sax;

import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;

public interface IADMXMLXMLReader {

	/**
	 * Takes the SAX1 DocumentHandler callback interface, not the SAX2 ContentHandler.
	 */
	public void setDocumentHandler(DocumentHandler iadmxmlddHandler);	// method to specify a document handler that will be used to supply callbacks to the client

	public void parse(InputSource source) throws Exception;	// method to initiate parsing from an inputSource
}
