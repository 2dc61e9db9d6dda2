/*
 * Wraps a DOM NodeList, like the one from JAXPNodeWrapper.getChildNodes, returning each item in
 * the wrapper class that fits its DOM type.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class JAXPNodeListWrapper implements IADMXMLNodeList
{
	NodeList	m_nodeList	= null;

	public JAXPNodeListWrapper()
	{
	}

	public int getLength()
	{
		// Unlike item, this reads the list without a null test, so setNodeList must have been
		// called first.
		return m_nodeList.getLength();
	}

	public IADMXMLNode item(int index)
	{
		if (m_nodeList != null)
		{
			Node node = m_nodeList.item(index);
			// Attr is tested before Element and Text; a CDATA section counts as Text, while
			// comments and processing instructions get the plain node wrapper.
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

	protected void setNodeList(NodeList nodeList)
	{
		m_nodeList = nodeList;
	}
}
