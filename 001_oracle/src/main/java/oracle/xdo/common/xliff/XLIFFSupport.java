/*
 * Builds XLIFF from a DOM document and writes translations back into it. texts walks the tree
 * depth first through collect, which builds each id from local names and sibling positions.
 * extract turns the id/text pairs into trans-units. apply reads the units of an XLIFF document and
 * hands each target to set, which walks the id back down the tree. The id is the only link between
 * the two directions, so if element order changes between extract and apply, a target lands on
 * whichever element now holds that position, or nowhere.
 */
package oracle.xdo.common.xliff;

import java.util.ArrayList;
import java.util.List;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The translatable texts of a definition document, and XLIFF documents of
 * them. Translatable are the attributes label, title, text, description,
 * displayName, prompt and caption (and any whose name ends in "-text"), and
 * the text of elements of those names that hold only text. Each is known by
 * its path, like /report[1]/parameters[1]/parameter[2]/@label or
 * /report[1]/description[1]/text(), which is the id of its trans-unit.
 */
class XLIFFSupport
{
  private static final String[] NAMES =
  { "label", "title", "text", "description", "displayName", "prompt", "caption" };

  private XLIFFSupport()
  {
  }

  /**
   * Names are matched case-sensitively: "footer-text" and "prompt" are translatable, "Label" is
   * not.
   */
  private static boolean isTranslatable(String name)
  {
    for (String n : NAMES)
    {
      if (n.equals(name))
        return true;
    }
    return name.endsWith("-text");
  }

  private static String localName(Node n)
  {
    // Nodes built without namespace support have no local name, so the qualified name is used
    // instead.
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  /** Pairs of id and text of the translatable texts, in document order. */
  static List<String[]> texts(Document doc)
  {
    List<String[]> list = new ArrayList<String[]>();
    Element root = doc.getDocumentElement();
    if (root != null)
      collect(root, "/" + localName(root) + "[1]", list);
    return list;
  }

  private static void collect(Element e, String path, List<String[]> list)
  {
    NamedNodeMap atts = e.getAttributes();
    for (int i = 0; i < atts.getLength(); i++)
    {
      Attr a = (Attr) atts.item(i);
      String v = a.getValue();
      // Attributes holding only whitespace are skipped; the test uses the local name while the id
      // uses the qualified name.
      if (isTranslatable(localName(a)) && v.trim().length() > 0)
        list.add(new String[] { path + "/@" + a.getName(), v });
    }
    boolean hasElements = false;
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.ELEMENT_NODE)
      {
        hasElements = true;
        // Each child's step carries its 1-based rank among same-named siblings, so the second
        // parameter element gives parameter[2].
        collect((Element) c, path + "/" + localName(c) + "[" + position((Element) c) + "]", list);
      }
    }
    String text = e.getTextContent();
    // Only an element with no element children contributes its text, so an element with mixed
    // content gives no text unit, though its attributes still count.
    if (!hasElements && isTranslatable(localName(e)) && text.trim().length() > 0)
      list.add(new String[] { path + "/text()", text });
  }

  private static int position(Element e)
  {
    // Counts preceding element siblings with the same local name: with siblings a, b, a, the
    // second a gets 2.
    int p = 1;
    for (Node s = e.getPreviousSibling(); s != null; s = s.getPreviousSibling())
    {
      if (s.getNodeType() == Node.ELEMENT_NODE && localName(s).equals(localName(e)))
        p++;
    }
    return p;
  }

  /** An XLIFF document of the translatable texts of doc, from the file original. */
  static XMLDocument extract(Document doc, String original)
  {
    XMLDocument x = new XMLDocument();
    Element xliff = x.createElement("xliff");
    xliff.setAttribute("version", "1.0");
    x.appendChild(xliff);
    Element file = x.createElement("file");
    file.setAttribute("source-language", "en-US");
    file.setAttribute("target-language", "en-US");
    file.setAttribute("datatype", "xml");
    file.setAttribute("original", original == null ? "" : original);
    xliff.appendChild(file);
    Element body = x.createElement("body");
    file.appendChild(body);
    for (String[] t : texts(doc))
    {
      Element unit = x.createElement("trans-unit");
      unit.setAttribute("id", t[0]);
      unit.setAttribute("translate", "yes");
      Element source = x.createElement("source");
      source.appendChild(x.createTextNode(t[1]));
      Element target = x.createElement("target");
      // The target starts as a copy of the source, so applying an unedited extract writes every
      // text back unchanged.
      target.appendChild(x.createTextNode(t[1]));
      unit.appendChild(source);
      unit.appendChild(target);
      body.appendChild(unit);
    }
    return x;
  }

  /** Puts the targets of the XLIFF document's trans-units into doc, at their ids. */
  static void apply(Document doc, Document xliff)
  {
    // The namespace wildcard finds trans-units in any namespace; when it finds none, as in a
    // document built without namespace support, the plain tag-name lookup is tried.
    NodeList units = xliff.getElementsByTagNameNS("*", "trans-unit");
    if (units.getLength() == 0)
      units = xliff.getElementsByTagName("trans-unit");
    for (int i = 0; i < units.getLength(); i++)
    {
      Element unit = (Element) units.item(i);
      Element target = child(unit, "target");
      // A unit without a target element is skipped; a missing id reads as an empty string, which
      // set ignores.
      if (target == null)
        continue;
      set(doc, unit.getAttribute("id"), target.getTextContent());
    }
  }

  private static Element child(Element e, String name)
  {
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.ELEMENT_NODE && localName(c).equals(name))
        return (Element) c;
    }
    return null;
  }

  private static void set(Document doc, String id, String value)
  {
    if (id == null || !id.startsWith("/"))
      return;
    String[] steps = id.substring(1).split("/");
    Node node = doc;
    // Each step but the last names an element and its position; the walk stops quietly, leaving
    // doc unchanged, when a step is malformed or names no existing element.
    for (int i = 0; i < steps.length && node != null; i++)
    {
      String step = steps[i];
      if (i == steps.length - 1 && step.startsWith("@"))
      {
        Element e = (Element) node;
        // An attribute is only overwritten, never added: if the element lacks it, nothing is set.
        if (e.hasAttribute(step.substring(1)))
          e.setAttribute(step.substring(1), value);
        return;
      }
      if (i == steps.length - 1 && step.equals("text()"))
      {
        node.setTextContent(value);
        return;
      }
      int b = step.indexOf('[');
      if (b < 0 || !step.endsWith("]"))
        return;
      String name = step.substring(0, b);
      int index;
      try
      {
        index = Integer.parseInt(step.substring(b + 1, step.length() - 1));
      }
      catch (NumberFormatException ex)
      {
        return;
      }
      Node found = null;
      for (Node c = node.getFirstChild(); c != null && found == null; c = c.getNextSibling())
      {
        // index counts down on each same-named element child, so [2] stops at the second one; with
        // [0] it never reaches zero and the walk ends.
        if (c.getNodeType() == Node.ELEMENT_NODE && localName(c).equals(name) && --index == 0)
          found = c;
      }
      node = found;
    }
  }
}
