/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class is a simple type,
 * built in or declared.
 */
package oracle.xml.parser.schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;

public class XSDSimpleType extends XSDNode
{
  XSDSimpleType(XMLSchema schema, Element decl, String name, String targetNS)
  {
    super(schema, decl, name, targetNS);
  }

  /** The member types of a union, or null for a type that is not one. */
  public Vector<XSDSimpleType> getMemberTypes()
  {
    Element union = mDecl == null ? null : XMLSchema.child(mDecl, "union");
    if (union == null)
      return null;
    Vector<XSDSimpleType> members = new Vector<XSDSimpleType>();
    for (String qname : union.getAttribute("memberTypes").trim().split("\\s+"))
    {
      XSDNode member = qname.length() == 0 ? null : mSchema.type(union, qname);
      if (member instanceof XSDSimpleType)
        members.add((XSDSimpleType)member);
    }
    for (Element inline : XMLSchema.children(union))
    {
      if ("simpleType".equals(inline.getLocalName()))
        members.add(new XSDSimpleType(mSchema, inline, null, getTargetNS()));
    }
    return members;
  }

  /** The type this one restricts (or lists), anySimpleType where none is named. */
  public XSDNode getBase()
  {
    if (mDecl != null)
    {
      for (Element e : XMLSchema.children(mDecl))
      {
        String attr = "restriction".equals(e.getLocalName()) ? "base"
          : "list".equals(e.getLocalName()) ? "itemType" : null;
        if (attr == null)
          continue;
        if (e.hasAttribute(attr))
          return mSchema.type(e, e.getAttribute(attr));
        Element inline = XMLSchema.child(e, "simpleType");
        if (inline != null)
          return new XSDSimpleType(mSchema, inline, null, getTargetNS());
      }
    }
    return new XSDSimpleType(mSchema, null, "anySimpleType", XMLSchema.XSD_NS);
  }

  /** The facets of the restriction. */
  public XSDConstrainingFacet[] getFacets()
  {
    List<XSDConstrainingFacet> facets = new ArrayList<XSDConstrainingFacet>();
    Element restriction = mDecl == null ? null : XMLSchema.child(mDecl, "restriction");
    if (restriction != null)
    {
      for (Element e : XMLSchema.children(restriction))
      {
        if (!"annotation".equals(e.getLocalName()) && !"simpleType".equals(e.getLocalName()))
          facets.add(new XSDConstrainingFacet(mSchema, e));
      }
    }
    return facets.toArray(new XSDConstrainingFacet[facets.size()]);
  }
}
