package oracle.xdo.servlet.ui;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.html.HTMLWebBean;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds the node tree of a page from its view file (.uix) and fills it in. The view is XML:
 * each element of the UI namespace is a node of that name, its attributes are the node's
 * attributes, the elements in its &lt;contents&gt; are its indexed children and any other child
 * element holds the named child of that name. An element of the HTML namespace is that HTML
 * element, with its child elements as indexed children and its text as its text.
 */
public class UIXHelper
{
  private UIXHelper()
  {
  }

  /** The node tree of the view file at the path. */
  public static BaseMutableUINode getNodeTreeFromUIX(HttpServletRequest req, RenderingContext ctx,
                                                     String path)
    throws IOException
  {
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return createNode(dbf.newDocumentBuilder().parse(new File(path)).getDocumentElement());
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot read the view " + path + ": " + e.getMessage(), e);
    }
  }

  private static BaseMutableUINode createNode(Element element)
  {
    String ns = element.getNamespaceURI();
    boolean html = HTMLWebBean.HTML_NAMESPACE.equals(ns);
    BaseMutableUINode node = html ? new HTMLWebBean(element.getLocalName())
      : new BaseMutableUINode(ns == null ? UIConstants.MARLIN_NAMESPACE : ns,
                              element.getLocalName());
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr attr = (Attr)attrs.item(i);
      if (attr.getNamespaceURI() == null)
        node.setAttributeValue(attr.getLocalName(), attr.getValue());
    }
    StringBuilder text = new StringBuilder();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.TEXT_NODE)
      {
        text.append(n.getNodeValue());
        continue;
      }
      if (!(n instanceof Element))
        continue;
      Element child = (Element)n;
      if (html)
        node.addIndexedChild(createNode(child));
      else if ("contents".equals(child.getLocalName()))
      {
        for (Node c = child.getFirstChild(); c != null; c = c.getNextSibling())
          if (c instanceof Element)
            node.addIndexedChild(createNode((Element)c));
      }
      else
      {
        for (Node c = child.getFirstChild(); c != null; c = c.getNextSibling())
          if (c instanceof Element)
          {
            node.setNamedChild(child.getLocalName(), createNode((Element)c));
            break;
          }
      }
    }
    if (html && text.toString().trim().length() > 0)
      node.setAttributeValue(UIConstants.TEXT_ATTR, text.toString().trim());
    return node;
  }

  /**
   * The first node under root (root included, indexed children before named ones, depth first)
   * whose id is the given one, or null.
   */
  public static BaseMutableUINode findIndexedChildRecursive(RenderingContext ctx, UINode root,
                                                            String id)
  {
    if (root == null)
      return null;
    if (id.equals(root.getID()) && root instanceof BaseMutableUINode)
      return (BaseMutableUINode)root;
    int count = root.getIndexedChildCount(ctx);
    for (int i = 0; i < count; i++)
    {
      BaseMutableUINode found = findIndexedChildRecursive(ctx, root.getIndexedChild(ctx, i), id);
      if (found != null)
        return found;
    }
    for (Iterator names = root.getChildNames(ctx); names.hasNext();)
    {
      BaseMutableUINode found =
        findIndexedChildRecursive(ctx, root.getNamedChild(ctx, (String)names.next()), id);
      if (found != null)
        return found;
    }
    return null;
  }

  /**
   * Gives each node whose id is a key of values that value: a text field its text, a choice
   * its selected value, a check box its checked state, a hidden value its value.
   */
  public static void setNodeValues(RenderingContext ctx, UINode root, Map values)
  {
    for (Iterator i = values.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry)i.next();
      BaseMutableUINode node = findIndexedChildRecursive(ctx, root, (String)entry.getKey());
      if (node == null)
        continue;
      String name = node.getLocalName();
      if (name.endsWith("hoice") || name.equals("list"))
        node.setAttributeValue(UIConstants.SELECTED_VALUE_ATTR, entry.getValue());
      else if (name.endsWith("heckBox"))
        node.setAttributeValue(UIConstants.CHECKED_ATTR, entry.getValue());
      else if (name.equals("formValue"))
        node.setAttributeValue(UIConstants.VALUE_ATTR, entry.getValue());
      else
        node.setAttributeValue(UIConstants.TEXT_ATTR, entry.getValue());
    }
  }

  /** Renders or hides each node whose id is a key of visible, as its Boolean value says. */
  public static void setNodesVisible(RenderingContext ctx, UINode root, Map visible)
  {
    for (Iterator i = visible.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry)i.next();
      BaseMutableUINode node = findIndexedChildRecursive(ctx, root, (String)entry.getKey());
      if (node != null)
        node.setRendered(((Boolean)entry.getValue()).booleanValue());
    }
  }
}
