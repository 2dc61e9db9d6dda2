/*
 * Returns the character data of a wrapped DOM Text node, or null when no node is held.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLText;

import org.w3c.dom.Text;

public class JAXPTextWrapper extends JAXPNodeWrapper implements IADMXMLText
{
	public JAXPTextWrapper()
	{
	}

	public String getData()
	{
		if (m_node != null)
		{
			return ((Text) m_node).getData();
		}
		return null;
	}
}
