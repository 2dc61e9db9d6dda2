/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class holds the global
 * declarations of a schema and of the schemas it imports or includes, and resolves names.
 */
package oracle.xml.parser.schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLSchema
{
  static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  private final List<String> mTargetNS = new ArrayList<String>();
  /** Global declarations by kind, namespace and name. */
  private final Map<String, Element> mGlobals = new HashMap<String, Element>();

  XMLSchema()
  {
  }

  private static String key(String kind, String ns, String name)
  {
    return kind + "{" + (ns == null ? "" : ns) + "}" + name;
  }

  /** Registers the global declarations of one schema document. */
  void add(Element schema)
  {
    String tns = schema.getAttribute("targetNamespace");
    if (!mTargetNS.contains(tns))
      mTargetNS.add(tns);
    for (Element e : children(schema))
    {
      if (e.hasAttribute("name"))
        mGlobals.put(key(e.getLocalName(), tns, e.getAttribute("name")), e);
    }
  }

  /** The target namespaces of this schema and of those it imports. */
  public String[] getAllTargetNS()
  {
    return mTargetNS.toArray(new String[mTargetNS.size()]);
  }

  /** The global element declaration of that name, or null. */
  public XSDElement getElement(String ns, String name)
  {
    Element decl = mGlobals.get(key("element", ns, name));
    return decl == null ? null : new XSDElement(this, decl, decl);
  }

  static List<Element> children(Element parent)
  {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && XSD_NS.equals(n.getNamespaceURI()))
        list.add((Element)n);
    }
    return list;
  }

  static Element child(Element parent, String localName)
  {
    for (Element e : children(parent))
    {
      if (e.getLocalName().equals(localName))
        return e;
    }
    return null;
  }

  static String targetNS(Element decl)
  {
    return decl.getOwnerDocument().getDocumentElement().getAttribute("targetNamespace");
  }

  /** The global declaration of that kind named by a QName written in the context element. */
  Element global(String kind, Element context, String qname)
  {
    return mGlobals.get(key(kind, namespaceOf(context, qname), localPart(qname)));
  }

  private static String namespaceOf(Element context, String qname)
  {
    int colon = qname.indexOf(':');
    String ns = context.lookupNamespaceURI(colon < 0 ? null : qname.substring(0, colon));
    return ns == null ? "" : ns;
  }

  private static String localPart(String qname)
  {
    return qname.substring(qname.indexOf(':') + 1);
  }

  /** The type named by a QName written in the context element. */
  XSDNode type(Element context, String qname)
  {
    String ns = namespaceOf(context, qname);
    String name = localPart(qname);
    if (XSD_NS.equals(ns))
      return "anyType".equals(name) ? new XSDComplexType(this, null, name, ns)
        : new XSDSimpleType(this, null, name, ns);
    Element decl = mGlobals.get(key("complexType", ns, name));
    if (decl != null)
      return new XSDComplexType(this, decl, name, ns);
    decl = mGlobals.get(key("simpleType", ns, name));
    if (decl != null)
      return new XSDSimpleType(this, decl, name, ns);
    return new XSDNode(this, null, name, ns);
  }

  /** The type of an element or attribute declaration: named, inline, else anyType. */
  XSDNode typeOf(Element decl)
  {
    if (decl.hasAttribute("type"))
      return type(decl, decl.getAttribute("type"));
    Element inline = child(decl, "complexType");
    if (inline != null)
      return new XSDComplexType(this, inline, null, targetNS(decl));
    inline = child(decl, "simpleType");
    if (inline != null)
      return new XSDSimpleType(this, inline, null, targetNS(decl));
    return new XSDComplexType(this, null, "anyType", XSD_NS);
  }

  /**
   * Collects the element declarations (elements true) or the attribute declarations of a
   * complex type's content, with those of the base type it extends.
   */
  void collect(Element parent, boolean elements, List<XSDNode> out)
  {
    if (parent == null)
      return;
    for (Element e : children(parent))
    {
      String kind = e.getLocalName();
      if ("sequence".equals(kind) || "choice".equals(kind) || "all".equals(kind)
          || "complexContent".equals(kind) || "simpleContent".equals(kind)
          || "restriction".equals(kind))
        collect(e, elements, out);
      else if ("extension".equals(kind))
      {
        XSDNode base = type(e, e.getAttribute("base"));
        if (base instanceof XSDComplexType)
          collect(base.mDecl, elements, out);
        collect(e, elements, out);
      }
      else if ("group".equals(kind) && elements && e.hasAttribute("ref"))
        collect(global("group", e, e.getAttribute("ref")), elements, out);
      else if ("attributeGroup".equals(kind) && !elements && e.hasAttribute("ref"))
        collect(global("attributeGroup", e, e.getAttribute("ref")), elements, out);
      else if ("element".equals(kind) && elements)
      {
        Element decl = e.hasAttribute("ref") ? global("element", e, e.getAttribute("ref")) : e;
        if (decl != null)
          out.add(new XSDElement(this, e, decl));
      }
      else if ("attribute".equals(kind) && !elements)
      {
        Element decl = e.hasAttribute("ref") ? global("attribute", e, e.getAttribute("ref")) : e;
        if (decl != null)
          out.add(new XSDAttribute(this, decl, decl.getAttribute("name"), targetNS(decl)));
      }
    }
  }
}
