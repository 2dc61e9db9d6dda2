package com.brinera.utility.xml.dom;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLText extends IADMXMLNode
{
	/**
	 * Returns the text content, or null when no node is held.
	 */
	public String getData();
}
