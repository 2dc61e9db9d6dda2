package oracle.xdo.template.rtf.master.util;

import java.util.Vector;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Finds and tests the elements of an XSL-FO stylesheet by their tag names
 * (prefixed as the RTF template engine writes them), and puts master
 * template styles in place of the elements they style.
 */
public final class XSLFOElementUtility
{
  private XSLFOElementUtility()
  {
  }

  public static boolean isEven(int n)
  {
    return n % 2 == 0;
  }

  /** The first child element of PARENT named TAGNAME; null when none is. */
  public static Element getFirstChildNodeByTagName(Node parent, String tagName)
  {
    Vector all = getAllChildNodeByTagName(parent, tagName);
    return all.isEmpty() ? null : (Element)all.firstElement();
  }

  /** The last child element of PARENT named TAGNAME; null when none is. */
  public static Element getLastChildNodeByTagName(Node parent, String tagName)
  {
    Vector all = getAllChildNodeByTagName(parent, tagName);
    return all.isEmpty() ? null : (Element)all.lastElement();
  }

  /** The child elements of PARENT named TAGNAME, in order. */
  public static Vector getAllChildNodeByTagName(Node parent, String tagName)
  {
    Vector result = new Vector();
    for (Node n = (parent == null) ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && tagName.equals(((Element)n).getTagName()))
        result.addElement(n);
    return result;
  }

  private static boolean is(Element e, String tagName)
  {
    return e != null && tagName.equals(e.getTagName());
  }

  public static boolean isFOBlockElement(Element e)
  {
    return is(e, "fo:block");
  }

  public static boolean isFOInlineElement(Element e)
  {
    return is(e, "fo:inline");
  }

  public static boolean isFOInstreamForeignObject(Element e)
  {
    return is(e, "fo:instream-foreign-object");
  }

  public static boolean isFOStaticContentElement(Element e)
  {
    return is(e, "fo:static-content");
  }

  public static boolean isFOTableElement(Element e)
  {
    return is(e, "fo:table");
  }

  public static boolean isFOTableBodyElement(Element e)
  {
    return is(e, "fo:table-body");
  }

  public static boolean isFOTableHeaderElement(Element e)
  {
    return is(e, "fo:table-header");
  }

  public static boolean isFOTableRowElement(Element e)
  {
    return is(e, "fo:table-row");
  }

  public static boolean isFOTableCellElement(Element e)
  {
    return is(e, "fo:table-cell");
  }

  public static boolean isXSLForEachElement(Element e)
  {
    return is(e, "xsl:for-each");
  }

  public static boolean isXSLForEachGroupElement(Element e)
  {
    return is(e, "xsl:for-each-group");
  }

  public static boolean isXDOFOElement(Element e)
  {
    return e != null && e.getTagName().startsWith("xdofo:");
  }

  /** Whether the element names the master template style it takes (style-name). */
  public static boolean containsStyleNameAttribute(Element e)
  {
    return e != null && e.hasAttribute("style-name");
  }

  /**
   * Puts a copy of the style element STYLE in place of TARGET: the copy has the style's
   * attributes, the attributes of TARGET the style does not set, and the content of TARGET.
   */
  public static void replaceElement(Element style, Element target, XMLDocument doc)
  {
    Element copy = (Element)doc.importNode(style, false);
    NamedNodeMap attrs = target.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Node a = attrs.item(i);
      if (!copy.hasAttribute(a.getNodeName()))
        copy.setAttribute(a.getNodeName(), a.getNodeValue());
    }
    while (target.getFirstChild() != null)
      copy.appendChild(target.getFirstChild());
    target.getParentNode().replaceChild(copy, target);
  }

  /** Sets the attributes of the style element STYLE on TARGET. */
  public static void replaceAttributes(Element style, Element target)
  {
    NamedNodeMap attrs = style.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
      target.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
  }
}
