/*
 * Subclasses fill m_model; getServiceNames and every service lookup read it, so it must be built
 * before listing, building requests or executing. getParameters gives a method's inputs in order,
 * and getSOAPRequest and createSoapMessage both pass values by position to soapRequest, which
 * writes the envelope. execute parses a finished message and adds a WS-Security header or a Basic
 * authorization header as configured. It then sends the message through the model's Service and
 * turns the answer into a string of XML.
 */
package oracle.xdo.dataengine.datasource.webservice;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.webservices.model.Model;
import oracle.webservices.model.Service;
import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.log.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The web service calls shared by the SOAP and HTTP requests: the subclasses build the model of
 * the WSDL (m_model) in their own way; this class lists its services and methods, makes SOAP
 * requests for them and posts a SOAP message, with WS-Security headers or HTTP basic
 * authorization, returning the body of the answer or the part of it that the XPath selects.
 */
public abstract class WSService implements WSRequest
{
  private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  /**
   * addSecurityHeader uses this namespace unless useWSS2002Security(true) selected the 2002 one
   * below.
   */
  private static final String WSSE_2004 =
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
  private static final String WSSE_2002 = "http://schemas.xmlsoap.org/ws/2002/07/secext";

  protected Model m_model = null;
  protected String m_wsdlURL = null;
  protected String m_wssuser = null;
  protected String m_wsspwd = null;
  protected int m_timeout = 0;
  /**
   * Counter behind the sample string labels. Nothing here resets it, so numbering runs on across
   * requests: two string inputs get labels ending in 1 and 2, and the next sample request starts
   * at 3.
   */
  protected int m_index_num = 0;
  protected int m_attr_num = 0;
  protected int m_securityMode;
  protected String m_xpath = null;
  protected boolean m_option = false;
  protected boolean m_wss2002 = false;
  protected boolean m_securityHeaders = false;

  protected WSService(int securityMode)
  {
    m_securityMode = securityMode;
  }

  public void createOptionalParams(boolean option)
  {
    m_option = option;
  }

  public void setXPath(String xpath)
  {
    m_xpath = xpath;
  }

  public void useWSS2002Security(boolean use)
  {
    m_wss2002 = use;
  }

  public void setUserName(String userName)
  {
    m_wssuser = userName;
  }

  public void setPassword(String password)
  {
    m_wsspwd = password;
  }

  public void setWsdl(String wsdlURL)
  {
    m_wsdlURL = wsdlURL;
    // Dropping the model keeps a model of the previous WSDL from being used.
    m_model = null;
  }

  public void setTimeOut(int timeOut)
  {
    m_timeout = timeOut;
  }

  public void insertSecurityHeaders(boolean insert_security_header)
  {
    m_securityHeaders = insert_security_header;
  }

  public String[] getServiceNames() throws WSClientException
  {
    Service[] services = m_model.getServices();
    String[] names = new String[services.length];
    for (int i = 0; i < services.length; i++)
      names[i] = services[i].getName();
    return names;
  }

  public String[] getServiceMethods(String serviceName) throws WSClientException
  {
    return service(serviceName).getOperationNames();
  }

  /**
   * The method's inputs (name to schema type), in their order. The subclasses build the model
   * before; a call before any other gets it built through getServiceNames.
   */
  public HashMap getParameters(String serviceName, String methodName) throws WSClientException
  {
    if (m_model == null)
      getServiceNames();
    // Copying into a LinkedHashMap keeps the order the model returns. soapRequest relies on that
    // order to pair each input with its value by position.
    return new LinkedHashMap(service(serviceName).getInputParameters(methodName));
  }

  /**
   * A SOAP request for the method with a sample value for each input: a numbered label for
   * strings and tokens, the default value of its type for the others.
   */
  public String getSOAPRequest(String serviceName, String methodName) throws WSClientException
  {
    Map params = getParameters(serviceName, methodName);
    String[] values = new String[params.size()];
    int i = 0;
    for (Iterator it = params.values().iterator(); it.hasNext(); )
      values[i++] = sampleValue((String)it.next());
    return soapRequest(serviceName, methodName, values);
  }

  /**
   * Expands "service.method(value1, value2, ...)" into the SOAP request with those values in the
   * order of the method's inputs; a blank value leaves its input empty.
   */
  public String createSoapMessage(String request) throws WSClientException
  {
    int open = request.indexOf('(');
    int dot = request.lastIndexOf('.', open);
    if (open < 0 || dot < 0 || !request.trim().endsWith(")"))
      throw new WSClientException("Not a request of the form service.method(values): " + request, null);
    // Example: "Orders.get(12, , abc)" gives service "Orders", method "get" and values "12", ""
    // and "abc". The last '.' before '(' splits, so "a.b.m(x)" is service "a.b". Every comma
    // splits, so no value can contain one.
    String args = request.substring(open + 1, request.lastIndexOf(')')).trim();
    // The limit -1 keeps trailing empty values, so "s.m(a,)" gives two values with the second
    // empty. "s.m()" gives none, which leaves every input empty.
    String[] values = args.length() == 0 ? new String[0] : args.split(",", -1);
    for (int i = 0; i < values.length; i++)
      values[i] = values[i].trim();
    return soapRequest(request.substring(0, dot).trim(), request.substring(dot + 1, open).trim(), values);
  }

  /**
   * Posts the SOAP message to the service. An empty method name is taken from the first element
   * of the message's body.
   */
  public String execute(String serviceName, String methodName, String message) throws WSClientException
  {
    try
    {
      Document request = parse(message);
      // The body's first element is the wrapper, and its local name is used as the method name for
      // the SOAPAction. A body with no element child ends in the generic catch below.
      if (methodName == null || methodName.length() == 0)
        methodName = firstElement(body(request)).getLocalName();
      Service service = service(serviceName);
      // The header is added to the parsed copy, and only when headers are enabled and a user is
      // set.
      if (m_securityHeaders && m_wssuser != null)
        addSecurityHeader(request);
      Map<String, String> headers = new HashMap<String, String>();
      // Example: user "u" and password "p" give "Basic " followed by the Base64 of "u:p" in UTF-8.
      if (m_securityMode == HTTP_SECURITY && m_wssuser != null)
        headers.put("Authorization", "Basic " + Base64Util.encode(m_wssuser + ":" + m_wsspwd, "UTF-8"));
      Logger.log("WSService: calling " + methodName + " at " + service.getEndpointAddress(), Logger.STATEMENT);
      String reply = service.invoke(toString(request.getDocumentElement()),
                                    service.getSoapAction(methodName), headers, m_timeout);
      Document answer = parse(reply);
      Element body = body(answer);
      Element fault = firstElement(body);
      // Only the first element of the body is checked. A Fault in the SOAP 1.1 envelope namespace
      // becomes an exception carrying its trimmed text.
      if (fault != null && "Fault".equals(fault.getLocalName()) && SOAP_ENV.equals(fault.getNamespaceURI()))
        throw new WSClientException("SOAP fault: " + fault.getTextContent().trim(), null);
      StringBuffer out = new StringBuffer();
      // A blank XPath counts as none. In that case only the body's element children are serialised
      // and concatenated, and any text between them is skipped.
      if (m_xpath != null && m_xpath.trim().length() > 0)
      {
        // The XPath runs from the answer's document node, envelope included, with prefixes
        // resolved by xpath() below. Each selected node is serialised and appended.
        NodeList nodes = (NodeList)xpath(answer).evaluate(m_xpath, answer, XPathConstants.NODESET);
        for (int i = 0; i < nodes.getLength(); i++)
          out.append(toString(nodes.item(i)));
      }
      else
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
          if (n.getNodeType() == Node.ELEMENT_NODE)
            out.append(toString(n));
      return out.toString();
    }
    catch (WSClientException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Any other failure, from parsing, the call or the XPath, is wrapped with its message and
      // cause.
      throw new WSClientException(e.getMessage(), e);
    }
  }

  private Service service(String serviceName) throws WSClientException
  {
    // A null or empty name takes the model's first service; otherwise the name must match exactly.
    Service[] services = m_model.getServices();
    for (int i = 0; i < services.length; i++)
      if (serviceName == null || serviceName.length() == 0 || serviceName.equals(services[i].getName()))
        return services[i];
    throw new WSClientException("No web service " + serviceName + " in " + m_wsdlURL, null);
  }

  private String sampleValue(String type)
  {
    // The type strings and sample values are constants of WSRequest. Any type not listed, strings
    // included, gets the next numbered label.
    if (intType.equals(type))
      return intVal;
    if (longType.equals(type))
      return longVal;
    if (booleanType.equals(type))
      return booleanVal;
    if (decimalType.equals(type))
      return decimalVal;
    if (datetimeType.equals(type))
      return datetimeVal;
    if (dateType.equals(type))
      return dateVal;
    return STRING_LABEL + (++m_index_num);
  }

  private String soapRequest(String serviceName, String methodName, String[] values)
    throws WSClientException
  {
    Map params = getParameters(serviceName, methodName);
    // The wrapper is the method's input element, bound to the prefix ns in its own namespace; the
    // inputs are written as its children in that namespace.
    QName wrapper = service(serviceName).getInputElement(methodName);
    StringBuffer sb = new StringBuffer();
    sb.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV).append("\"><soap:Header/><soap:Body>");
    sb.append("<ns:").append(wrapper.getLocalPart()).append(" xmlns:ns=\"")
      .append(escape(wrapper.getNamespaceURI())).append("\">");
    int i = 0;
    for (Iterator it = params.keySet().iterator(); it.hasNext(); i++)
    {
      String name = (String)it.next();
      // Values pair with inputs by position: inputs id and name with values {"7"} give
      // <ns:id>7</ns:id><ns:name></ns:name>, and extra values are ignored. Values are escaped, but
      // input names are written as given.
      sb.append("<ns:").append(name).append('>').append(i < values.length ? escape(values[i]) : "")
        .append("</ns:").append(name).append('>');
    }
    sb.append("</ns:").append(wrapper.getLocalPart()).append("></soap:Body></soap:Envelope>");
    return sb.toString();
  }

  private void addSecurityHeader(Document request)
  {
    Element env = request.getDocumentElement();
    Element header = null;
    // The loop does not stop at the first match, so the envelope's last Header child is the one
    // used.
    for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && "Header".equals(n.getLocalName()))
        header = (Element)n;
    if (header == null)
    {
      // A new header takes the envelope's namespace and prefix, so soap:Envelope gives
      // soap:Header. It is inserted first, since a SOAP header must precede the body.
      header = request.createElementNS(env.getNamespaceURI(), env.getPrefix() == null ? "Header" : env.getPrefix() + ":Header");
      env.insertBefore(header, env.getFirstChild());
    }
    String ns = m_wss2002 ? WSSE_2002 : WSSE_2004;
    // The token holds the user and password as text under the prefix wsse; a null password becomes
    // an empty Password element.
    Element security = request.createElementNS(ns, "wsse:Security");
    Element token = request.createElementNS(ns, "wsse:UsernameToken");
    Element user = request.createElementNS(ns, "wsse:Username");
    user.setTextContent(m_wssuser);
    Element pwd = request.createElementNS(ns, "wsse:Password");
    pwd.setTextContent(m_wsspwd == null ? "" : m_wsspwd);
    token.appendChild(user);
    token.appendChild(pwd);
    security.appendChild(token);
    header.appendChild(security);
  }

  private static Document parse(String xml) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getElementsByTagNameNS and getLocalName in body() and in
    // the fault check. The feature below rejects any document that has a DOCTYPE.
    f.setNamespaceAware(true);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
  }

  private static Element body(Document doc) throws WSClientException
  {
    // This finds the first Body in the SOAP 1.1 namespace anywhere in the document; a body in
    // another namespace is not found.
    NodeList bodies = doc.getElementsByTagNameNS(SOAP_ENV, "Body");
    if (bodies.getLength() == 0)
      throw new WSClientException("No SOAP body in the message", null);
    return (Element)bodies.item(0);
  }

  private static Element firstElement(Element parent)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        return (Element)n;
    return null;
  }

  /** XPath over the answer, its prefixes resolved as the answer's elements declare them. */
  private static XPath xpath(final Document doc)
  {
    XPath xp = XPathFactory.newInstance().newXPath();
    xp.setNamespaceContext(new NamespaceContext()
    {
      public String getNamespaceURI(String prefix)
      {
        // The first element in document order that has the prefix in scope decides its URI. An
        // unknown prefix gets XMLConstants.NULL_NS_URI, meaning no namespace.
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++)
        {
          String uri = all.item(i).lookupNamespaceURI(prefix);
          if (uri != null)
            return uri;
        }
        return XMLConstants.NULL_NS_URI;
      }

      public String getPrefix(String uri)
      {
        return null;
      }

      public Iterator getPrefixes(String uri)
      {
        return null;
      }
    });
    return xp;
  }

  private static String toString(Node n) throws Exception
  {
    StringWriter out = new StringWriter();
    Transformer t = TransformerFactory.newInstance().newTransformer();
    // With no XML declaration, serialised nodes can be concatenated into one string.
    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    t.transform(new DOMSource(n), new StreamResult(out));
    return out.toString();
  }

  private static String escape(String s)
  {
    // The & is replaced first so the entities added by the later replacements are not escaped
    // again: "a<b&c" gives "a&lt;b&amp;c".
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
