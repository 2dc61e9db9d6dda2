package com.brinera.utility.xml.parsers;

import com.brinera.utility.xml.dom.IADMXMLDocument;

import org.xml.sax.InputSource;

public interface IADMXMLDocumentBuilder
{
	public void setFeature(String sFeature, boolean bFlag);	// method to set a specific parser feature
	
	public IADMXMLDocument newDocument();	// method to create a new XML document

	/**
	 * No checked exception is declared, so callers get no compile-time signal that parsing can
	 * fail.
	 */
	public IADMXMLDocument parse(InputSource inputsource);	// method to parse XML content from an inputSource

}
