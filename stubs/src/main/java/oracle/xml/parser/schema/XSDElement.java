/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class is an element
 * declaration, global or local.
 */
package oracle.xml.parser.schema;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class XSDElement extends XSDNode
{
  /** The particle that uses the declaration: it holds minOccurs and maxOccurs. */
  private final Element mParticle;

  XSDElement(XMLSchema schema, Element particle, Element decl)
  {
    super(schema, decl, decl.getAttribute("name"), namespace(decl));
    mParticle = particle;
  }

  /** Global and qualified local elements are in the target namespace, others in none. */
  private static String namespace(Element decl)
  {
    boolean global = decl.getParentNode() == decl.getOwnerDocument().getDocumentElement();
    String form = decl.hasAttribute("form") ? decl.getAttribute("form")
      : decl.getOwnerDocument().getDocumentElement().getAttribute("elementFormDefault");
    return global || "qualified".equals(form) ? XMLSchema.targetNS(decl) : "";
  }

  public XSDNode getType()
  {
    return mSchema.typeOf(mDecl);
  }

  /** The element declarations of the content, or null where the content has none. */
  public XSDNode[] getChildElements()
  {
    XSDNode type = getType();
    if (!(type instanceof XSDComplexType))
      return null;
    List<XSDNode> list = new ArrayList<XSDNode>();
    mSchema.collect(type.mDecl, true, list);
    return list.isEmpty() ? null : list.toArray(new XSDNode[list.size()]);
  }

  public XSDAttribute[] getAttributeDeclarations()
  {
    XSDNode type = getType();
    List<XSDNode> list = new ArrayList<XSDNode>();
    if (type instanceof XSDComplexType)
      mSchema.collect(type.mDecl, false, list);
    return list.toArray(new XSDAttribute[list.size()]);
  }

  public int getMinOccurs()
  {
    String min = mParticle.getAttribute("minOccurs");
    return min.length() == 0 ? 1 : Integer.parseInt(min);
  }

  /** Integer.MAX_VALUE stands for unbounded. */
  public int getMaxOccurs()
  {
    String max = mParticle.getAttribute("maxOccurs");
    if ("unbounded".equals(max))
      return Integer.MAX_VALUE;
    return max.length() == 0 ? 1 : Integer.parseInt(max);
  }
}
