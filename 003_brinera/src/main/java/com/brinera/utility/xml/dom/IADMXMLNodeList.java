package com.brinera.utility.xml.dom;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLNodeList
{
	public int getLength();

	/**
	 * Valid indexes run from 0 up to getLength() minus 1.
	 */
	public IADMXMLNode item(int index);
}
