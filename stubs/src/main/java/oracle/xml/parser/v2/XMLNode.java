/*
 * Stand-in for the maker's XML parser (its DOM node class), which no registry may serve here.
 * Each node wraps a node of the JDK's JAXP DOM and hands the work on to it; XPath and printing
 * go through javax.xml.xpath and javax.xml.transform.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

public class XMLNode implements Node
{
  private static final String WRAPPER_KEY = "oracle.xml.parser.v2.XMLNode";

  /** The JAXP node this one stands for; null for a node made by a subclass on its own. */
  Node mDom;

  protected XMLNode()
  {
  }

  XMLNode(Node dom)
  {
    mDom = dom;
    if (dom != null)
      dom.setUserData(WRAPPER_KEY, this, null);
  }

  /** Returns the one wrapper of a JAXP node, making it on first use. */
  static XMLNode wrap(Node n)
  {
    if (n == null || n instanceof XMLNode)
      return (XMLNode)n;
    Object w = n.getUserData(WRAPPER_KEY);
    if (w instanceof XMLNode)
      return (XMLNode)w;
    switch (n.getNodeType())
    {
      case ELEMENT_NODE:           return new XMLElement(n);
      case DOCUMENT_NODE:          return new XMLDocument((Document)n);
      case TEXT_NODE:              return new XMLText(n);
      case CDATA_SECTION_NODE:     return new XMLCDATA(n);
      case COMMENT_NODE:           return new XMLComment(n);
      case ATTRIBUTE_NODE:         return new XMLAttr(n);
      case PROCESSING_INSTRUCTION_NODE: return new XMLPI(n);
      case DOCUMENT_FRAGMENT_NODE: return new XMLDocumentFragment(n);
      case DOCUMENT_TYPE_NODE:     return new DTD(n);
      case ENTITY_REFERENCE_NODE:  return new XMLEntityReference(n);
      default:                     return new XMLNode(n);
    }
  }

  static Node unwrap(Node n)
  {
    return n instanceof XMLNode ? ((XMLNode)n).mDom : n;
  }

  /** The text of a text node, or all the text below an element or document. */
  public String getText()
  {
    if (mDom.getNodeType() == DOCUMENT_NODE)
    {
      Node root = ((org.w3c.dom.Document)mDom).getDocumentElement();
      return root == null ? "" : root.getTextContent();
    }
    if (mDom.getNodeType() != ELEMENT_NODE)
      return mDom.getNodeValue();
    return mDom.getTextContent();
  }

  // ---- XPath ----

  public NodeList selectNodes(String xpath) throws XSLException
  {
    return selectNodes(xpath, null);
  }

  public NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException
  {
    return new XMLNodeList((NodeList)evaluate(xpath, resolver, XPathConstants.NODESET));
  }

  public Node selectSingleNode(String xpath) throws XSLException
  {
    return selectSingleNode(xpath, null);
  }

  public Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException
  {
    return wrap((Node)evaluate(xpath, resolver, XPathConstants.NODE));
  }

  private Object evaluate(String expr, final NSResolver resolver, QName type) throws XSLException
  {
    final Node context = mDom;
    XPath xpath = XPathFactory.newInstance().newXPath();
    xpath.setNamespaceContext(new NamespaceContext()
    {
      public String getNamespaceURI(String prefix)
      {
        String uri = null;
        if (resolver != null)
          uri = resolver.resolveNamespacePrefix("_xmlns".equals(prefix) ? "xmlns" : prefix);
        else if (context != null)
        {
          Node n = context.getNodeType() == DOCUMENT_NODE ?
            ((Document)context).getDocumentElement() : context;
          if (n != null)
            uri = n.lookupNamespaceURI(prefix);
        }
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
      }

      public String getPrefix(String uri)
      {
        return null;
      }

      public Iterator<String> getPrefixes(String uri)
      {
        return null;
      }
    });
    try
    {
      // the JDK's XPath never asks for the prefix xmlns, which a resolver may map to a namespace
      return xpath.evaluate(resolver == null ? expr : expr.replaceAll("(?<![\\w.-])xmlns:", "_xmlns:"), context, type);
    }
    catch (XPathExpressionException e)
    {
      throw new XSLException(e.getMessage(), e);
    }
  }

  // ---- printing ----

  public void print(OutputStream out) throws IOException
  {
    print(out, null);
  }

  public void print(OutputStream out, String encoding) throws IOException
  {
    String enc = encoding != null ? encoding : printEncoding();
    Writer w = new OutputStreamWriter(out, enc);
    serialize(new StreamResult(w), enc);
    w.flush();
  }

  public void print(Writer out) throws IOException
  {
    serialize(new StreamResult(out), printEncoding());
    out.flush();
  }

  String printEncoding()
  {
    XMLDocument doc = (XMLDocument)getOwnerDocument();
    String enc = doc == null ? null : doc.getEncoding();
    return enc == null ? "UTF-8" : enc;
  }

  /** Configures the identity transformer that prints this node. */
  void setOutput(Transformer t)
  {
    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
  }

  private void serialize(StreamResult result, String encoding) throws IOException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, encoding);
      setOutput(t);
      t.transform(new DOMSource(mDom), result);
    }
    catch (TransformerException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  // ---- org.w3c.dom.Node, handed on to the JAXP node ----

  public String getNodeName() { return mDom.getNodeName(); }

  public String getNodeValue() { return mDom.getNodeValue(); }

  public void setNodeValue(String value) { mDom.setNodeValue(value); }

  public short getNodeType() { return mDom.getNodeType(); }

  public Node getParentNode() { return wrap(mDom.getParentNode()); }

  public NodeList getChildNodes() { return new XMLNodeList(mDom.getChildNodes()); }

  public Node getFirstChild() { return wrap(mDom.getFirstChild()); }

  public Node getLastChild() { return wrap(mDom.getLastChild()); }

  public Node getPreviousSibling() { return wrap(mDom.getPreviousSibling()); }

  public Node getNextSibling() { return wrap(mDom.getNextSibling()); }

  public NamedNodeMap getAttributes()
  {
    NamedNodeMap map = mDom.getAttributes();
    return map == null ? null : new XMLNamedNodeMap(map);
  }

  public Document getOwnerDocument() { return (Document)wrap(mDom.getOwnerDocument()); }

  public Node insertBefore(Node newChild, Node refChild)
  {
    return wrap(mDom.insertBefore(unwrap(newChild), unwrap(refChild)));
  }

  public Node replaceChild(Node newChild, Node oldChild)
  {
    return wrap(mDom.replaceChild(unwrap(newChild), unwrap(oldChild)));
  }

  public Node removeChild(Node oldChild) { return wrap(mDom.removeChild(unwrap(oldChild))); }

  public Node appendChild(Node newChild) { return wrap(mDom.appendChild(unwrap(newChild))); }

  public boolean hasChildNodes() { return mDom.hasChildNodes(); }

  public Node cloneNode(boolean deep) { return wrap(mDom.cloneNode(deep)); }

  public void normalize() { mDom.normalize(); }

  public boolean isSupported(String feature, String version)
  {
    return mDom.isSupported(feature, version);
  }

  public String getNamespaceURI() { return mDom.getNamespaceURI(); }

  public String getPrefix() { return mDom.getPrefix(); }

  public void setPrefix(String prefix) { mDom.setPrefix(prefix); }

  public String getLocalName() { return mDom.getLocalName(); }

  public boolean hasAttributes() { return mDom.hasAttributes(); }

  public String getBaseURI() { return mDom.getBaseURI(); }

  public short compareDocumentPosition(Node other)
  {
    return mDom.compareDocumentPosition(unwrap(other));
  }

  public String getTextContent() { return mDom.getTextContent(); }

  public void setTextContent(String text) { mDom.setTextContent(text); }

  public boolean isSameNode(Node other) { return mDom.isSameNode(unwrap(other)); }

  public String lookupPrefix(String uri) { return mDom.lookupPrefix(uri); }

  public boolean isDefaultNamespace(String uri) { return mDom.isDefaultNamespace(uri); }

  public String lookupNamespaceURI(String prefix) { return mDom.lookupNamespaceURI(prefix); }

  public boolean isEqualNode(Node other) { return mDom.isEqualNode(unwrap(other)); }

  public Object getFeature(String feature, String version)
  {
    return mDom.getFeature(feature, version);
  }

  public Object setUserData(String key, Object data, UserDataHandler handler)
  {
    return mDom.setUserData(key, data, handler);
  }

  public Object getUserData(String key) { return mDom.getUserData(key); }

  public String toString() { return String.valueOf(mDom); }
}
