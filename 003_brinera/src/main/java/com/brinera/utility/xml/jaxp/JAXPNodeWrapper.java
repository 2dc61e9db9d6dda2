/*
 * Base adapter holding one DOM Node, used by the attribute, element, document and text wrappers.
 * Navigation and tree-editing calls forward to the held node and wrap any node they return by its
 * DOM type: Attr, Element and Text get their own wrappers and any other node a plain
 * JAXPNodeWrapper. A fresh wrapper is built on every call, so two calls for the same node give
 * distinct objects; compare their getNode() results instead. With no node set, the query methods
 * return null, or 0 for the node type.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLNamedNodeMap;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class JAXPNodeWrapper implements IADMXMLNode
{
	/**
	 * Protected so subclasses can cast it to their own DOM interface; it stays null until setNode
	 * is called.
	 */
	protected Node	m_node	= null;

	public JAXPNodeWrapper()
	{
	}

	public IADMXMLNamedNodeMap getAttributes()
	{
		if (m_node != null)
		{
			// For nodes other than elements DOM returns no map; the wrapper then holds null and
			// reports length 0.
			NamedNodeMap namedNodeMap = m_node.getAttributes();
			JAXPNamedNodeMapWrapper namedNodeMapWrapper = new JAXPNamedNodeMapWrapper();
			namedNodeMapWrapper.setNamedNodeMap(namedNodeMap);
			return namedNodeMapWrapper;
		}
		return null;
	}

	public IADMXMLNodeList getChildNodes()
	{
		if (m_node != null)
		{
			// DOM node lists are live, so the wrapper reflects later additions and removals of
			// children.
			NodeList nodeList = m_node.getChildNodes();
			JAXPNodeListWrapper nodeListWrapper = new JAXPNodeListWrapper();
			nodeListWrapper.setNodeList(nodeList);
			return nodeListWrapper;
		}
		return null;
	}

	public IADMXMLNode getFirstChild()
	{
		if (m_node != null)
		{
			Node node = m_node.getFirstChild();
			// The chain ends in an instanceof Node test that fails only for null, so a childless
			// node returns null rather than an empty wrapper; the same pattern repeats in the
			// other navigation and editing methods.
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

	public IADMXMLNode getLastChild()
	{
		if (m_node != null)
		{
			Node node = m_node.getLastChild();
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

	public IADMXMLNode getNextSibling()
	{
		if (m_node != null)
		{
			// The last child, or any node without a following sibling, gives null.
			Node node = m_node.getNextSibling();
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

	/**
	 * Callers that build a wrapper must call this before any other method; it accepts any Node, so
	 * subclasses depend on the caller passing the right DOM type.
	 */
	public void setNode(Node node)
	{
		m_node = node;
	}

	public Node getNode()
	{
		return m_node;
	}

	public String getNodeName()
	{
		if (m_node != null)
		{
			return m_node.getNodeName();
		}
		return null;
	}

	public short getNodeType()
	{
		if (m_node != null)
		{
			return m_node.getNodeType();
		}
		// DOM node type constants start at 1, so 0 signals that no node is held.
		return 0;
	}

	public String getNodeValue()
	{
		if (m_node != null)
		{
			// DOM gives null here for elements and documents; text and attribute nodes return
			// their content.
			return m_node.getNodeValue();
		}
		return null;
	}

	public IADMXMLNode getPreviousSibling()
	{
		if (m_node != null)
		{
			// Mirrors getNextSibling in the other direction; the first child, or a node with no
			// earlier sibling, gives null.
			Node node = m_node.getPreviousSibling();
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

	public IADMXMLNode appendChild(IADMXMLNode newChild)
	{
		if (m_node != null)
		{
			// The child must be a JAXPNodeWrapper; if it already sits in a tree, DOM moves it, and
			// a node from another document must first pass through importNode.
			Node childNode = m_node.appendChild(((JAXPNodeWrapper) newChild).getNode());
			if (childNode instanceof Attr)
			{
				JAXPAttrWrapper attrWrapper = new JAXPAttrWrapper();
				attrWrapper.setNode(childNode);
				return attrWrapper;
			}
			else if (childNode instanceof Element)
			{
				JAXPElementWrapper elementWrapper = new JAXPElementWrapper();
				elementWrapper.setNode(childNode);
				return elementWrapper;
			}
			else if (childNode instanceof Text)
			{
				JAXPTextWrapper textWrapper = new JAXPTextWrapper();
				textWrapper.setNode(childNode);
				return textWrapper;
			}
			else if (childNode instanceof Node)
			{
				JAXPNodeWrapper nodeWrapper = new JAXPNodeWrapper();
				nodeWrapper.setNode(childNode);
				return nodeWrapper;
			}
		}
		return null;
	}

	public IADMXMLNode cloneNode(boolean deep)
	{
		if (m_node != null)
		{
			// The clone has no parent; deep false copies an element with its attributes but not
			// its children.
			Node node = m_node.cloneNode(deep);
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

	public IADMXMLNode insertBefore(IADMXMLNode newChild, IADMXMLNode refChild)
	{
		if (m_node != null)
		{
			Node newChildNode = ((JAXPNodeWrapper) newChild).getNode();
			Node refChildNode;
			// A null reference child is passed straight to DOM, which then appends the new child
			// at the end, as appendChild does.
			if (refChild == null)
			{
				refChildNode = null;
			}
			else
			{
				refChildNode = ((JAXPNodeWrapper) refChild).getNode();
			}
			// DOM returns the inserted child, so the result wraps newChild's node again in a fresh
			// wrapper.
			Node node = m_node.insertBefore(newChildNode, refChildNode);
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

	public IADMXMLNode removeChild(IADMXMLNode newChild)
	{
		if (m_node != null)
		{
			// The argument must be a current child of the held node, otherwise DOM raises a
			// DOMException; the removed node is returned wrapped.
			Node node = m_node.removeChild(((JAXPNodeWrapper) newChild).getNode());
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
}
