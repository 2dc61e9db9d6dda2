/*
 * Builds a DOM tree under an "output" root from each field path and writes it to the stream as
 * UTF-8. render walks each path's steps through child(), which looks up or creates one named child
 * per parent through the children map, so nodeList and group elements that paths share are written
 * once.
 */
package oracle.xdo.servlet.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a map of field paths ("/DATA/ROW/AMOUNT") to data types as a businessView.xml: the first
 * step of a path is the nodeList, the steps between are groups and the last one is the element,
 * the form BusinessViewXMLParser reads back.
 */
public class BusinessViewXMLRenderer
{
  public static void render(Map<String, String> fieldTypes, OutputStream out) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element output = doc.createElement("output");
      doc.appendChild(output);
      // one map of named children for each element written, so that shared groups are written once
      Map<Element, Map<String, Element>> children = new LinkedHashMap<Element, Map<String, Element>>();
      if (fieldTypes != null)
      {
        for (Map.Entry<String, String> field : fieldTypes.entrySet())
        {
          String path = field.getKey();
          if (path == null)
            continue;
          // The leading "/" is dropped so split gives no empty first step: "/DATA/ROW/AMOUNT"
          // gives DATA, ROW, AMOUNT, written as nodeList DATA, group ROW, element AMOUNT.
          String[] steps = path.startsWith("/") ? path.substring(1).split("/") : path.split("/");
          // A single step such as "/DATA" has no element under its nodeList and is skipped.
          if (steps.length < 2)
            continue;
          Element parent = output;
          for (int i = 0; i < steps.length - 1; i++)
          {
            parent = child(doc, children, parent, i == 0 ? "nodeList" : "group", steps[i]);
          }
          Element element = child(doc, children, parent, "element", steps[steps.length - 1]);
          // A null type is written as "text"; a later path ending at the same element overwrites
          // the earlier type.
          element.setAttribute("dataType", field.getValue() == null ? "text" : field.getValue());
        }
      }
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      // The stream is not closed here; the caller keeps it.
      t.transform(new DOMSource(doc), new StreamResult(out));
    }
    catch (ParserConfigurationException e)
    {
      throw new IOException(e.getMessage(), e);
    }
    catch (TransformerException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  private static Element child(Document doc, Map<Element, Map<String, Element>> children,
                               Element parent, String tag, String name)
  {
    // Children are found by name alone under their parent, so "/DATA/ROW/AMOUNT" and
    // "/DATA/ROW/QTY" share one DATA and one ROW, and a child found again keeps the tag it was
    // created with.
    Map<String, Element> named = children.get(parent);
    if (named == null)
    {
      named = new LinkedHashMap<String, Element>();
      children.put(parent, named);
    }
    Element e = named.get(name);
    if (e == null)
    {
      e = doc.createElement(tag);
      e.setAttribute("name", name);
      parent.appendChild(e);
      named.put(name, e);
    }
    return e;
  }
}
