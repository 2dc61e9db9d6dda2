package com.brinera.utility.xml.dom;

import org.w3c.dom.Node;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLNode
{
	public IADMXMLNamedNodeMap getAttributes();

	public IADMXMLNodeList getChildNodes();

	public IADMXMLNode getFirstChild();

	public IADMXMLNode getLastChild();

	public IADMXMLNode getNextSibling();

	public IADMXMLNode getPreviousSibling();

	public String getNodeName();

	public short getNodeType();

	public String getNodeValue();

	public IADMXMLNode appendChild(IADMXMLNode newChild);

	public IADMXMLNode cloneNode(boolean deep);

	public IADMXMLNode insertBefore(IADMXMLNode newChild, IADMXMLNode refChild);

	public IADMXMLNode removeChild(IADMXMLNode oldChild);

	/**
	 * The wrapped DOM node, shared, not copied.
	 */
	public Node getNode();

	public void setNode(Node node);
}
