package com.brinera.utility.xml.dom;

/**
 * @rational Wrapper onto the JAXP class
 * @patterns Wrapper pattern
 */
public interface IADMXMLAttr extends IADMXMLNode
{
}
