/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class is an attribute declaration.
 */
package oracle.xml.parser.schema;

import org.w3c.dom.Element;

public class XSDAttribute extends XSDNode
{
  XSDAttribute(XMLSchema schema, Element decl, String name, String targetNS)
  {
    super(schema, decl, name, targetNS);
  }
}
