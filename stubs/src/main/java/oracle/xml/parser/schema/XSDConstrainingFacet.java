/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class is a facet of a simple type
 * restriction (enumeration, pattern, maxLength, ...).
 */
package oracle.xml.parser.schema;

import org.w3c.dom.Element;

public class XSDConstrainingFacet extends XSDNode
{
  XSDConstrainingFacet(XMLSchema schema, Element decl)
  {
    super(schema, decl, decl.getLocalName(), XMLSchema.XSD_NS);
  }

  public String getLexicalValue()
  {
    return mDecl.getAttribute("value");
  }
}
