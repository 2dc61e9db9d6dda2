package com.brinera.utility.xml.dom;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLElement extends IADMXMLNode
{
	public void setAttribute(String name, String value);

	/**
	 * As in DOM, an absent attribute reads as an empty string.
	 */
	public String getAttribute(String name);

	public String getTagName();
}
