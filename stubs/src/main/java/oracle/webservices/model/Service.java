/*
 * Stand-in for the application server's web-service model, which is not served: one SOAP
 * service of a WSDL (read by wsdl4j), with its first SOAP port's operations, their inputs, and the
 * HTTP post of a SOAP message to its address.
 */
package oracle.webservices.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import oracle.webservices.ConnectionConfig;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Service
{
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  private final Definition def;
  private final javax.wsdl.Service service;
  private final ConnectionConfig config;
  private Binding binding;
  private String address;

  public Service(Definition def, javax.wsdl.Service service, ConnectionConfig config)
  {
    this.def = def;
    this.service = service;
    this.config = config;
    for (Iterator it = service.getPorts().values().iterator(); it.hasNext() && address == null; )
    {
      Port port = (Port)it.next();
      SOAPAddress a = extension(port.getExtensibilityElements(), SOAPAddress.class);
      if (a != null && port.getBinding() != null)
      {
        address = a.getLocationURI();
        binding = port.getBinding();
      }
    }
  }

  public String getName()
  {
    return service.getQName().getLocalPart();
  }

  public String getEndpointAddress()
  {
    return address;
  }

  public String[] getOperationNames()
  {
    List<String> names = new ArrayList<String>();
    for (Object op : binding.getBindingOperations())
      names.add(((BindingOperation)op).getName());
    return names.toArray(new String[names.size()]);
  }

  public String getSoapAction(String operation)
  {
    SOAPOperation op = extension(operation(operation).getExtensibilityElements(), SOAPOperation.class);
    return op == null ? null : op.getSoapActionURI();
  }

  /** The element that carries the operation's input in the SOAP body. */
  public QName getInputElement(String operation)
  {
    for (Part part : parts(operation))
      if (part.getElementName() != null)
        return part.getElementName();
    return new QName(def.getTargetNamespace(), operation);
  }

  /** The names of the operation's inputs, in order, with their XML schema types. */
  public Map<String, String> getInputParameters(String operation)
  {
    Map<String, String> params = new LinkedHashMap<String, String>();
    for (Part part : parts(operation))
    {
      if (part.getElementName() == null)
        params.put(part.getName(), part.getTypeName() == null ? "string" : part.getTypeName().getLocalPart());
      else
      {
        Element e = schemaElement(part.getElementName().getLocalPart());
        NodeList children = e == null ? null : e.getElementsByTagNameNS(XSD, "element");
        for (int i = 0; children != null && i < children.getLength(); i++)
        {
          Element c = (Element)children.item(i);
          String type = c.getAttribute("type");
          params.put(c.getAttribute("name"), type.length() == 0 ? "string" : type.substring(type.indexOf(':') + 1));
        }
      }
    }
    return params;
  }

  /**
   * Posts the SOAP message to the service's address and returns the reply, a SOAP fault too.
   * A time-out of 0 takes the connection settings' time-out.
   */
  public String invoke(String message, String soapAction, Map<String, String> headers, int timeout)
    throws IOException
  {
    URL url = new URL(address);
    Proxy proxy = Proxy.NO_PROXY;
    if (config != null && config.getProxyAddress() != null &&
        (config.getDontProxyForList() == null || !config.getDontProxyForList().contains(url.getHost())))
      proxy = new Proxy(Proxy.Type.HTTP, config.getProxyAddress());
    HttpURLConnection conn = (HttpURLConnection)url.openConnection(proxy);
    if (timeout <= 0 && config != null)
      timeout = config.getTimeout();
    conn.setConnectTimeout(Math.max(timeout, 0));
    conn.setReadTimeout(Math.max(timeout, 0));
    conn.setRequestMethod("POST");
    conn.setDoOutput(true);
    conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
    if (headers != null)
      for (Map.Entry<String, String> h : headers.entrySet())
        conn.setRequestProperty(h.getKey(), h.getValue());
    OutputStream out = conn.getOutputStream();
    out.write(message.getBytes("UTF-8"));
    out.close();
    InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
    if (in == null)
      throw new IOException("HTTP " + conn.getResponseCode() + " from " + address);
    try
    {
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; )
        reply.write(buf, 0, n);
      return reply.toString("UTF-8");
    }
    finally
    {
      in.close();
      conn.disconnect();
    }
  }

  private BindingOperation operation(String name)
  {
    BindingOperation op = binding.getBindingOperation(name, null, null);
    if (op == null)
      throw new IllegalArgumentException("No operation " + name + " in service " + getName());
    return op;
  }

  private List<Part> parts(String operation)
  {
    List<Part> parts = new ArrayList<Part>();
    javax.wsdl.Input in = operation(operation).getOperation().getInput();
    if (in != null && in.getMessage() != null)
      for (Object p : in.getMessage().getOrderedParts(null))
        parts.add((Part)p);
    return parts;
  }

  private Element schemaElement(String name)
  {
    if (def.getTypes() == null)
      return null;
    for (Object ext : def.getTypes().getExtensibilityElements())
    {
      if (!(ext instanceof Schema))
        continue;
      for (Node n = ((Schema)ext).getElement().getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element && "element".equals(n.getLocalName()) && name.equals(((Element)n).getAttribute("name")))
          return (Element)n;
    }
    return null;
  }

  private static <T> T extension(List elements, Class<T> type)
  {
    for (Object e : elements)
      if (type.isInstance(e))
        return type.cast(e);
    return null;
  }
}
