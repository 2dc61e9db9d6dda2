/*
 * Wraps a DOM NamedNodeMap, such as the attribute map produced by JAXPNodeWrapper.getAttributes,
 * and treats a missing map as empty: length 0 and null lookups.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLNamedNodeMap;
import com.brinera.utility.xml.dom.IADMXMLNode;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class JAXPNamedNodeMapWrapper implements IADMXMLNamedNodeMap
{
	private NamedNodeMap	m_namedNodeMap;

	public JAXPNamedNodeMapWrapper()
	{
	}

	public int getLength()
	{
		if (m_namedNodeMap != null)
		{
			return m_namedNodeMap.getLength();
		}
		return 0;
	}

	public IADMXMLNode getNamedItem(String name)
	{
		if (m_namedNodeMap != null)
		{
			// No match gives a null node, but a wrapper is still returned, so callers must check
			// getNode() rather than the result for null; the wrapper is always a plain
			// JAXPNodeWrapper.
			Node node = m_namedNodeMap.getNamedItem(name);
			JAXPNodeWrapper nodeWrapper = new JAXPNodeWrapper();
			nodeWrapper.setNode(node);
			return nodeWrapper;
		}
		return null;
	}

	public IADMXMLNode item(int index)
	{
		if (m_namedNodeMap != null)
		{
			Node node = m_namedNodeMap.item(index);
			// An index outside 0 to getLength()-1 yields null from the map, which matches no
			// branch and ends in return null.
			if (node instanceof Attr)
			{
				JAXPAttrWrapper attrWrapper = new JAXPAttrWrapper();
				attrWrapper.setNode(node);
				return attrWrapper;
			}
			else if (node instanceof Element)
			{
				JAXPElementWrapper elementWrapper = new JAXPElementWrapper();
				elementWrapper.setNode(node);
				return elementWrapper;
			}
			else if (node instanceof Text)
			{
				JAXPTextWrapper textWrapper = new JAXPTextWrapper();
				textWrapper.setNode(node);
				return textWrapper;
			}
			else if (node instanceof Node)
			{
				JAXPNodeWrapper nodeWrapper = new JAXPNodeWrapper();
				nodeWrapper.setNode(node);
				return nodeWrapper;
			}
		}
		return null;
	}

	protected void setNamedNodeMap(NamedNodeMap namedNodeMap)
	{
		m_namedNodeMap = namedNodeMap;
	}
}
