/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds.util;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Builds a metadata document in one namespace; the first tag made is its root. */
public class DocBuilder
{
  private final String namespace;
  private final Document doc;

  public DocBuilder(String namespace)
  {
    this.namespace = namespace;
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      doc = f.newDocumentBuilder().newDocument();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  public Element createTag(String name)
  {
    Element e = doc.createElementNS(namespace, name);
    if (doc.getDocumentElement() == null)
      doc.appendChild(e);
    return e;
  }

  public void setAttribute(Element element, String name, String value)
  {
    if (name.startsWith("xml:"))
      element.setAttributeNS("http://www.w3.org/XML/1998/namespace", name, value);
    else
      element.setAttribute(name, value);
  }

  public void addChild(Element parent, Element child)
  {
    parent.appendChild(child);
  }

  /** The document as XML text. */
  public Reader getDocument()
  {
    try
    {
      StringWriter w = new StringWriter();
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
      return new StringReader(w.toString());
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
