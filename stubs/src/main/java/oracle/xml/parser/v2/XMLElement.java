/*
 * Stand-in for the maker's XML parser (its DOM element class), which no registry may serve here.
 * It wraps an element of the JDK's JAXP DOM and hands the work on to it.
 */
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

public class XMLElement extends XMLNode implements Element
{
  /** For subclasses that keep their own state rather than a DOM element. */
  public XMLElement()
  {
  }

  XMLElement(Node dom)
  {
    super(dom);
  }

  /** Appends a text node holding the text. */
  public void addText(String text)
  {
    mDom.appendChild(mDom.getOwnerDocument().createTextNode(text));
  }

  /** The element's name split in prefix and local part. */
  public QualifiedName getQName()
  {
    return new QualifiedName(mDom.getNodeName());
  }

  /** The namespace declarations in scope on this element, by prefix ("" for the default). */
  public Hashtable<String, String> getAllNamespaceAttrs()
  {
    Hashtable<String, String> table = new Hashtable<String, String>();
    for (Node e = mDom; e != null && e.getNodeType() == ELEMENT_NODE; e = e.getParentNode())
    {
      NamedNodeMap attrs = e.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
      {
        String name = attrs.item(i).getNodeName();
        String prefix = name.equals("xmlns") ? "" : name.startsWith("xmlns:") ? name.substring(6) : null;
        if (prefix != null && !table.containsKey(prefix))
          table.put(prefix, attrs.item(i).getNodeValue());
      }
    }
    return table;
  }

  /** The child elements with the given tag name ("*" for all). */
  public NodeList getChildrenByTagName(String name)
  {
    List<Node> list = new ArrayList<Node>();
    for (Node n = mDom.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == ELEMENT_NODE && ("*".equals(name) || n.getNodeName().equals(name)))
        list.add(n);
    }
    return new XMLNodeList(list);
  }

  /** The descendant elements with the local name in the namespace. */
  public NodeList getElementsByTagName(String localName, String namespaceURI)
  {
    return getElementsByTagNameNS(namespaceURI, localName);
  }

  public String getTagName() { return mDom.getNodeName(); }

  public String getAttribute(String name) { return ((Element)mDom).getAttribute(name); }

  public void setAttribute(String name, String value) { ((Element)mDom).setAttribute(name, value); }

  public void removeAttribute(String name) { ((Element)mDom).removeAttribute(name); }

  public Attr getAttributeNode(String name)
  {
    return (Attr)wrap(((Element)mDom).getAttributeNode(name));
  }

  public Attr setAttributeNode(Attr attr)
  {
    return (Attr)wrap(((Element)mDom).setAttributeNode((Attr)unwrap(attr)));
  }

  public Attr removeAttributeNode(Attr attr)
  {
    return (Attr)wrap(((Element)mDom).removeAttributeNode((Attr)unwrap(attr)));
  }

  public NodeList getElementsByTagName(String name)
  {
    return new XMLNodeList(((Element)mDom).getElementsByTagName(name));
  }

  public String getAttributeNS(String uri, String localName)
  {
    return ((Element)mDom).getAttributeNS(uri, localName);
  }

  public void setAttributeNS(String uri, String qualifiedName, String value)
  {
    ((Element)mDom).setAttributeNS(uri, qualifiedName, value);
  }

  public void removeAttributeNS(String uri, String localName)
  {
    ((Element)mDom).removeAttributeNS(uri, localName);
  }

  public Attr getAttributeNodeNS(String uri, String localName)
  {
    return (Attr)wrap(((Element)mDom).getAttributeNodeNS(uri, localName));
  }

  public Attr setAttributeNodeNS(Attr attr)
  {
    return (Attr)wrap(((Element)mDom).setAttributeNodeNS((Attr)unwrap(attr)));
  }

  public NodeList getElementsByTagNameNS(String uri, String localName)
  {
    return new XMLNodeList(((Element)mDom).getElementsByTagNameNS(uri, localName));
  }

  public boolean hasAttribute(String name) { return ((Element)mDom).hasAttribute(name); }

  public boolean hasAttributeNS(String uri, String localName)
  {
    return ((Element)mDom).hasAttributeNS(uri, localName);
  }

  public TypeInfo getSchemaTypeInfo() { return ((Element)mDom).getSchemaTypeInfo(); }

  public void setIdAttribute(String name, boolean isId)
  {
    ((Element)mDom).setIdAttribute(name, isId);
  }

  public void setIdAttributeNS(String uri, String localName, boolean isId)
  {
    ((Element)mDom).setIdAttributeNS(uri, localName, isId);
  }

  public void setIdAttributeNode(Attr attr, boolean isId)
  {
    ((Element)mDom).setIdAttributeNode((Attr)unwrap(attr), isId);
  }

  /** A qualified name: prefix and local part. */
  public static class QualifiedName
  {
    private final String mQName;

    QualifiedName(String qname)
    {
      mQName = qname;
    }

    public String getQName()
    {
      return mQName;
    }

    /** The prefix, or "" where there is none. */
    public String getPrefix()
    {
      int colon = mQName.indexOf(':');
      return colon < 0 ? "" : mQName.substring(0, colon);
    }
  }
}
