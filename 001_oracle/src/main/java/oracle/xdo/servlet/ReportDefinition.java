/*
 * Wraps a namespace-aware DOM of a report definition and edits it in place. Getters look up the
 * root's first child element by local name, setters create missing children in the report
 * namespace, and serialize writes the DOM out as text. update merges the edited top-level children
 * into a stored document. The parser is set not to load external entities, external DTDs or
 * XIncludes.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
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
import org.w3c.dom.Node;

import org.xml.sax.SAXException;

/**
 * The object model of a report definition (the .xdo document of a report, version 2.0): title,
 * description, report properties, layout templates and the data model URL, read and written in
 * the form the definition parsers read.
 */
public class ReportDefinition
{
  public static final String NAMESPACE_URI = "http://xmlns.oracle.com/oxp/xmlp";

  protected Document m_doc;

  /**
   * Reads a stored report definition.
   */
  public ReportDefinition(InputStream in)
    throws IOException
  {
    try
    {
      // A parse error comes out as an IOException wrapping the SAXException.
      m_doc = newBuilder().parse(in);
    }
    catch (SAXException e)
    {
      throw new IOException(e);
    }
  }

  protected ReportDefinition(Document doc)
  {
    m_doc = doc;
  }

  /**
   * @return a new, empty definition; setDataModelURL makes it a report on a data model
   */
  public static ReportDefinition createReportDefinition()
  {
    Document doc = newBuilder().newDocument();
    Element report = doc.createElementNS(NAMESPACE_URI, "report");
    // A new root carries only version 2.0; the title, properties, templates and dataModel children
    // appear when a setter first needs them.
    report.setAttribute("version", "2.0");
    doc.appendChild(report);
    return new ReportDefinition(doc);
  }

  public String getTitle()
  {
    return getText("title");
  }

  public void setTitle(String title)
  {
    setText("title", title);
  }

  public String getDescription()
  {
    return getText("description");
  }

  public void setDescription(String desc)
  {
    setText("description", desc);
  }

  public String getVersion()
  {
    // getAttribute gives an empty string, not null, when the root has no version.
    return m_doc.getDocumentElement().getAttribute("version");
  }

  public Properties getReportProperties()
  {
    Properties props = new Properties();
    // A missing properties element gives empty Properties, because firstChild of null is null;
    // when a name repeats, its last value wins.
    Element properties = getChild(m_doc.getDocumentElement(), "properties");
    for (Element p = firstChild(properties); p != null; p = nextSibling(p))
    {
      if ("property".equals(p.getLocalName()))
        props.setProperty(p.getAttribute("name"), p.getAttribute("value"));
    }
    return props;
  }

  public String getReportProperty(String name)
  {
    Element p = getNamed("properties", "property", "name", name);
    // A property without a value attribute gives an empty string; null means no property has the
    // name.
    return (p == null) ? null : p.getAttribute("value");
  }

  public void setReportProperty(String name, String value)
  {
    // The first property with the name is updated in place; a new one goes at the end of
    // properties, which is created if missing.
    Element p = getNamed("properties", "property", "name", name);
    if (p == null)
    {
      p = m_doc.createElementNS(NAMESPACE_URI, "property");
      p.setAttribute("name", name);
      getOrCreate("properties").appendChild(p);
    }
    p.setAttribute("value", value);
  }

  public void removeReportProperty(String name)
  {
    Element p = getNamed("properties", "property", "name", name);
    // Only the first property with the name is removed; any later duplicates stay.
    if (p != null)
      p.getParentNode().removeChild(p);
  }

  /**
   * @return the names (labels) of the layout templates
   */
  public String[] getLayoutTemplateNames()
  {
    List<String> names = new ArrayList<String>();
    Element templates = getChild(m_doc.getDocumentElement(), "templates");
    // A template without a label attribute adds an empty string.
    for (Element t = firstChild(templates); t != null; t = nextSibling(t))
    {
      if ("template".equals(t.getLocalName()))
        names.add(t.getAttribute("label"));
    }
    return names.toArray(new String[names.size()]);
  }

  /**
   * Adds the template, or replaces the one with the same name (label).
   */
  public void addLayoutTemplate(LayoutTemplate template)
  {
    Element t = m_doc.createElementNS(NAMESPACE_URI, "template");
    t.setAttribute("label", template.getName());
    t.setAttribute("url", template.getURL());
    t.setAttribute("type", template.getType());
    // Only the second entry of each format row is written, joined by commas:
    // {{"PDF","pdf"},{"HTML","html"}} gives "pdf,html"; null rows, rows shorter than two and null
    // entries are skipped.
    String[][] formats = template.getFormats();
    if (formats != null)
    {
      StringBuffer list = new StringBuffer();
      for (int i = 0; i < formats.length; i++)
      {
        if (formats[i] != null && formats[i].length > 1 && formats[i][1] != null)
          list.append(list.length() > 0 ? "," : "").append(formats[i][1]);
      }
      t.setAttribute("outputFormat", list.toString());
    }
    // A null value leaves the attribute out instead of writing an empty one.
    setAttribute(t, "defaultFormat", template.getDefaultFormat());
    setAttribute(t, "locale", template.getLocale());
    setAttribute(t, "baseLocale", template.getBaseLocale());
    t.setAttribute("active", String.valueOf(template.isVisible()));
    t.setAttribute("viewOnline", String.valueOf(template.isTabDisplay()));
    // The attribute is written only when true, so a cleared flag just leaves it out.
    if (template.isMasterTemplateDisabled())
      t.setAttribute("disableMasterTemplate", "true");

    // The new element takes the old one's place in the list, so template order is kept; a new name
    // is appended at the end.
    Element old = getNamed("templates", "template", "label", template.getName());
    if (old != null)
      old.getParentNode().replaceChild(t, old);
    else
      getOrCreate("templates").appendChild(t);
    // A template that is not the default leaves the current default name as it is, even when that
    // name is this template's.
    if (template.isDefault())
      setDefaultTemplateName(template.getName());
  }

  public void removeLayoutTemplate(String name)
  {
    Element t = getNamed("templates", "template", "label", name);
    if (t != null)
      t.getParentNode().removeChild(t);
  }

  public String getDefaultTemplateName()
  {
    Element templates = getChild(m_doc.getDocumentElement(), "templates");
    // hasAttribute is checked because getAttribute would give an empty string for a missing
    // default.
    return (templates == null || !templates.hasAttribute("default")) ? null :
           templates.getAttribute("default");
  }

  public void setDefaultTemplateName(String name)
  {
    // A null name removes the default attribute without creating a templates element.
    if (name == null)
    {
      Element templates = getChild(m_doc.getDocumentElement(), "templates");
      if (templates != null)
        templates.removeAttribute("default");
    }
    else
      getOrCreate("templates").setAttribute("default", name);
  }

  public String getDataModelURL()
  {
    Element dataModel = getChild(m_doc.getDocumentElement(), "dataModel");
    // A dataModel element without a url gives an empty string.
    return (dataModel == null) ? null : dataModel.getAttribute("url");
  }

  /**
   * Makes the report take its data from the data model at the URL.
   */
  public void setDataModelURL(String url)
  {
    // Both the root's dataModel flag and the dataModel element's url are set; update copies the
    // flag to the stored root.
    m_doc.getDocumentElement().setAttribute("dataModel", "true");
    getOrCreate("dataModel").setAttribute("url", url);
  }

  /**
   * @return this definition as an XML document
   */
  public String serialize()
  {
    return serialize(m_doc);
  }

  /**
   * Puts this definition's title, description, data model, properties and templates in place of
   * those of the stored definition; every other part of the stored one stays.
   *
   * @param stored the stored definition
   * @return the updated definition to store
   */
  public String update(InputStream stored)
  {
    Document doc;
    try
    {
      doc = newBuilder().parse(stored);
    }
    catch (SAXException e)
    {
      throw new IllegalArgumentException("Invalid report definition: " + e.getMessage(), e);
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException("Invalid report definition: " + e.getMessage(), e);
    }
    Element root = doc.getDocumentElement();
    // Of the root's attributes, only dataModel is carried over; the stored root's others stay as
    // they were.
    if (m_doc.getDocumentElement().hasAttribute("dataModel"))
      root.setAttribute("dataModel", m_doc.getDocumentElement().getAttribute("dataModel"));
    // Each top-level child here replaces the stored root's first child of the same local name, or
    // is appended; importNode copies it deeply, since a node cannot move between documents.
    // Example: stored title, parameters, templates merged with title, templates, properties gives
    // the new title and templates in the old places, parameters untouched, properties at the end.
    for (Element e = firstChild(m_doc.getDocumentElement()); e != null; e = nextSibling(e))
    {
      Node copy = doc.importNode(e, true);
      Element old = getChild(root, e.getLocalName());
      if (old != null)
        root.replaceChild(copy, old);
      else
        root.appendChild(copy);
    }
    return serialize(doc);
  }

  private String getText(String name)
  {
    Element e = getChild(m_doc.getDocumentElement(), name);
    // null only when the child is missing; getTextContent joins all text below it.
    return (e == null) ? null : e.getTextContent();
  }

  private void setText(String name, String text)
  {
    // setTextContent replaces every child of the element with a single text node.
    getOrCreate(name).setTextContent(text);
  }

  private Element getOrCreate(String name)
  {
    Element root = m_doc.getDocumentElement();
    Element e = getChild(root, name);
    if (e == null)
    {
      e = m_doc.createElementNS(NAMESPACE_URI, name);
      root.appendChild(e);
    }
    return e;
  }

  /**
   * @return the child element of the named list whose attribute has the value
   */
  private Element getNamed(String list, String name, String attr, String value)
  {
    Element parent = getChild(m_doc.getDocumentElement(), list);
    for (Element e = firstChild(parent); e != null; e = nextSibling(e))
    {
      // Only local names are compared, so the namespace does not matter; a missing attribute reads
      // as an empty string, and a null value never matches.
      if (name.equals(e.getLocalName()) && e.getAttribute(attr).equals(value))
        return e;
    }
    return null;
  }

  private static void setAttribute(Element e, String name, String value)
  {
    if (value != null)
      e.setAttribute(name, value);
  }

  private static Element getChild(Element parent, String name)
  {
    // Only the first match is returned, so later elements of the same name are ignored by every
    // getter and setter here.
    for (Element e = firstChild(parent); e != null; e = nextSibling(e))
    {
      if (name.equals(e.getLocalName()))
        return e;
    }
    return null;
  }

  private static Element firstChild(Node parent)
  {
    // A null parent gives null, which lets callers loop over an absent list without checks; text
    // and comment nodes are skipped.
    Node n = (parent == null) ? null : parent.getFirstChild();
    while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
      n = n.getNextSibling();
    return (Element) n;
  }

  private static Element nextSibling(Node node)
  {
    Node n = node.getNextSibling();
    while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
      n = n.getNextSibling();
    return (Element) n;
  }

  private static DocumentBuilder newBuilder()
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    try
    {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setXIncludeAware(false);
      return factory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static String serialize(Document doc)
  {
    try
    {
      // A transformer with no stylesheet copies the DOM unchanged; the encoding only sets the XML
      // declaration, since the text goes to a StringWriter.
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      StringWriter out = new StringWriter();
      t.transform(new DOMSource(doc), new StreamResult(out));
      return out.toString();
    }
    catch (TransformerException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
