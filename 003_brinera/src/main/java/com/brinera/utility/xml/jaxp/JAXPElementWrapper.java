/*
 * Exposes attribute access and the tag name of a wrapped DOM Element; the held node must be an
 * Element or each call throws ClassCastException.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLElement;

import org.w3c.dom.Element;

public class JAXPElementWrapper extends JAXPNodeWrapper implements IADMXMLElement
{
	public JAXPElementWrapper()
	{
	}

	public void setAttribute(String name, String value)
	{
		((Element) m_node).setAttribute(name, value);
	}

	public String getAttribute(String name)
	{
		return ((Element) m_node).getAttribute(name);
	}

	public String getTagName()
	{
		return ((Element) m_node).getTagName();
	}
}
