/*
 * Stand-in for the maker's XML parser (its DOM document class), which no registry may serve here.
 * It wraps a document of the JDK's JAXP DOM and hands the work on to it; the nodes it hands out
 * are the wrappers XMLElement, XMLText, ... The callers use a document where an element is
 * expected (as the top context of a search), so it is an XMLElement too; the Element methods
 * that read attributes or the tag name have nothing to read on a document.
 */
package oracle.xml.parser.v2;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class XMLDocument extends XMLElement implements Document
{
  private String mEncoding;
  private String mVersion;

  public XMLDocument()
  {
    super(newDocument());
  }

  XMLDocument(Document dom)
  {
    super(dom);
  }

  private static Document newDocument()
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  private Document doc()
  {
    return (Document)mDom;
  }

  /**
   * The encoding the document is printed in: the one set, else the one it was read in, else
   * UTF-8, XML's own default (a document read from characters without a declaration).
   */
  public String getEncoding()
  {
    if (mEncoding != null)
      return mEncoding;
    if (doc().getXmlEncoding() != null)
      return doc().getXmlEncoding();
    return doc().getInputEncoding() != null ? doc().getInputEncoding() : "UTF-8";
  }

  public void setEncoding(String encoding)
  {
    mEncoding = encoding;
  }

  public void setVersion(String version)
  {
    mVersion = version;
  }

  String printEncoding()
  {
    String enc = getEncoding();
    return enc == null ? "UTF-8" : enc;
  }

  void setOutput(Transformer t)
  {
    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
    if (mVersion != null)
      t.setOutputProperty(OutputKeys.VERSION, mVersion);
    DocumentType dt = doc().getDoctype();
    if (dt != null && dt.getSystemId() != null)
      t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, dt.getSystemId());
    if (dt != null && dt.getPublicId() != null)
      t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, dt.getPublicId());
  }

  // ---- org.w3c.dom.Document, handed on to the JAXP document ----

  public DocumentType getDoctype() { return (DocumentType)wrap(doc().getDoctype()); }

  public DOMImplementation getImplementation() { return doc().getImplementation(); }

  public Element getDocumentElement() { return (Element)wrap(doc().getDocumentElement()); }

  public Element createElement(String tagName) { return (Element)wrap(doc().createElement(tagName)); }

  public DocumentFragment createDocumentFragment()
  {
    return (DocumentFragment)wrap(doc().createDocumentFragment());
  }

  public Text createTextNode(String data) { return (Text)wrap(doc().createTextNode(data)); }

  public Comment createComment(String data) { return (Comment)wrap(doc().createComment(data)); }

  public CDATASection createCDATASection(String data)
  {
    return (CDATASection)wrap(doc().createCDATASection(data));
  }

  public ProcessingInstruction createProcessingInstruction(String target, String data)
  {
    return (ProcessingInstruction)wrap(doc().createProcessingInstruction(target, data));
  }

  public Attr createAttribute(String name) { return (Attr)wrap(doc().createAttribute(name)); }

  public EntityReference createEntityReference(String name)
  {
    return (EntityReference)wrap(doc().createEntityReference(name));
  }

  public NodeList getElementsByTagName(String tagname)
  {
    return new XMLNodeList(doc().getElementsByTagName(tagname));
  }

  public Node importNode(Node node, boolean deep) { return wrap(doc().importNode(unwrap(node), deep)); }

  public Element createElementNS(String uri, String qualifiedName)
  {
    return (Element)wrap(doc().createElementNS(uri, qualifiedName));
  }

  public Attr createAttributeNS(String uri, String qualifiedName)
  {
    return (Attr)wrap(doc().createAttributeNS(uri, qualifiedName));
  }

  public NodeList getElementsByTagNameNS(String uri, String localName)
  {
    return new XMLNodeList(doc().getElementsByTagNameNS(uri, localName));
  }

  public Element getElementById(String id) { return (Element)wrap(doc().getElementById(id)); }

  public String getInputEncoding() { return doc().getInputEncoding(); }

  public String getXmlEncoding() { return doc().getXmlEncoding(); }

  public boolean getXmlStandalone() { return doc().getXmlStandalone(); }

  public void setXmlStandalone(boolean standalone) { doc().setXmlStandalone(standalone); }

  public String getXmlVersion() { return doc().getXmlVersion(); }

  public void setXmlVersion(String version) { doc().setXmlVersion(version); }

  public boolean getStrictErrorChecking() { return doc().getStrictErrorChecking(); }

  public void setStrictErrorChecking(boolean strict) { doc().setStrictErrorChecking(strict); }

  public String getDocumentURI() { return doc().getDocumentURI(); }

  public void setDocumentURI(String uri) { doc().setDocumentURI(uri); }

  public Node adoptNode(Node source) { return wrap(doc().adoptNode(unwrap(source))); }

  public DOMConfiguration getDomConfig() { return doc().getDomConfig(); }

  public void normalizeDocument() { doc().normalizeDocument(); }

  public Node renameNode(Node n, String uri, String qualifiedName)
  {
    return wrap(doc().renameNode(unwrap(n), uri, qualifiedName));
  }
}
