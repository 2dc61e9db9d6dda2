package com.brinera.utility.xml.dom;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLDocument extends IADMXMLNode
{
	public IADMXMLElement getDocumentElement();

	// Redeclared from IADMXMLNode
	public IADMXMLNode appendChild(IADMXMLNode newChild);

	public IADMXMLElement createElement(String tagName);

	public IADMXMLText createTextNode(String data);

	/**
	 * Copies a node from another document into this one; deep also copies its subtree.
	 */
	public IADMXMLNode importNode(IADMXMLNode importedNode, boolean deep);
}
