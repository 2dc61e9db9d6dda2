/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class is a named or anonymous
 * declaration or type of them.
 */
package oracle.xml.parser.schema;

import org.w3c.dom.Element;

public class XSDNode
{
  final XMLSchema mSchema;
  /** The declaring element of the schema document; null for a built-in type. */
  final Element mDecl;
  private final String mName;
  private final String mTargetNS;

  XSDNode(XMLSchema schema, Element decl, String name, String targetNS)
  {
    mSchema = schema;
    mDecl = decl;
    mName = name;
    mTargetNS = targetNS;
  }

  /** The name, or null for an anonymous type. */
  public String getName()
  {
    return mName;
  }

  public String getTargetNS()
  {
    return mTargetNS;
  }
}
