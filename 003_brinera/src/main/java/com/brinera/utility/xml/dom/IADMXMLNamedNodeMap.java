package com.brinera.utility.xml.dom;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLNamedNodeMap
{
	public int getLength();

	public IADMXMLNode getNamedItem(String name);

	/**
	 * Items are indexed from 0 to getLength() minus 1.
	 */
	public IADMXMLNode item(int index);
}
