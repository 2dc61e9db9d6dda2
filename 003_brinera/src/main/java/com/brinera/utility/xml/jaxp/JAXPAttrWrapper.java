/*
 * Marks a wrapped DOM node as an attribute; all behaviour comes from JAXPNodeWrapper.
 */
package com.brinera.utility.xml.jaxp;

import com.brinera.utility.xml.dom.IADMXMLAttr;

public class JAXPAttrWrapper extends JAXPNodeWrapper implements IADMXMLAttr
{
	public JAXPAttrWrapper()
	{
	}
}
