/*
 * Wraps a DOM Document and returns new elements, text nodes and imported nodes already wrapped in
 * the matching JAXP wrapper class. Every method casts the held node to Document, so setNode must
 * have been given a Document first.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLText;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class JAXPDocumentWrapper extends JAXPNodeWrapper implements IADMXMLDocument
{
	public JAXPDocumentWrapper()
	{
	}

	public IADMXMLElement getDocumentElement()
	{
		Element element = ((Document) m_node).getDocumentElement();
		JAXPElementWrapper elementWrapper = new JAXPElementWrapper();
		elementWrapper.setNode(element);
		return elementWrapper;
	}

	public IADMXMLElement createElement(String tagName)
	{
		Element ele = ((Document) m_node).createElement(tagName);
		JAXPElementWrapper eleWrapper = new JAXPElementWrapper();
		eleWrapper.setNode(ele);
		return eleWrapper;
	}

	public IADMXMLText createTextNode(String data)
	{
		Text text = ((Document) m_node).createTextNode(data);
		JAXPTextWrapper textWrapper = new JAXPTextWrapper();
		textWrapper.setNode(text);
		return textWrapper;
	}

	public IADMXMLNode importNode(IADMXMLNode importNode, boolean deep)
	{
		// The argument must be a JAXPNodeWrapper; any other IADMXMLNode implementation throws
		// ClassCastException here.
		Node node = ((JAXPNodeWrapper) importNode).getNode();
		// The copy belongs to this document but has no parent yet; with deep false an element is
		// copied with its attributes but without children.
		node = ((Document) m_node).importNode(node, deep);
		// The wrapper class follows the copy's DOM type; the final Node test fails only for null,
		// which then falls through to return null.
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
		return null;
	}
}
