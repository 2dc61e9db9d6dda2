/*
 * Reads the WSDL named by the "wsdl" parameter and picks the first port, in the maps' iteration
 * order, that has a SOAPAddress extension and whose binding has the named operation. It then
 * builds a SOAP request from the positional "wsdl_inputs" values, sends it and returns the element
 * children of the response body, serialized one after another. execute does the lookup, and call
 * builds, sends and serializes. sequence reads the child element names of a document-style part
 * from the WSDL's inline schemas. Inputs are consumed through one running index across all parts,
 * so their order must follow the order in which parts and sequence children are walked.
 */
package oracle.xdo.dataengine.datasource.webservice;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataRequest;
import oracle.xdo.dataengine.datasource.ParameterHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Calls one operation of a web service described by its WSDL ("wsdl") with the input values
 * ("wsdl_inputs", in the order of the operation's inputs) and returns the content of the
 * response body as XML. The SOAP binding of the WSDL's first SOAP port gives the address, the
 * SOAP action and the style: an rpc operation gets one element per message part, a document
 * operation the element of its part with one child per element of that element's sequence.
 */
public class WebServicesCall implements DataRequest
{
  /**
   * sequence counts only element declarations in this namespace, through getElementsByTagNameNS.
   */
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  public String execute(ParameterHandler ph) throws Exception
  {
    String wsdl = (String)ph.getParameter("wsdl");
    String operation = (String)ph.getParameter("operation");
    // The parameters are cast directly, so a value of another type throws ClassCastException. A
    // null input array is replaced by an empty one before call, which makes every field an empty
    // text node.
    String[] inputs = (String[])ph.getParameter("wsdl_inputs");

    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    reader.setFeature("javax.wsdl.verbose", false);
    Definition def = reader.readWSDL(wsdl);

    // Services and ports come from maps, so "first" means the first in those maps' iteration
    // order.
    for (Iterator s = def.getServices().values().iterator(); s.hasNext(); )
    {
      for (Iterator p = ((Service)s.next()).getPorts().values().iterator(); p.hasNext(); )
      {
        Port port = (Port)p.next();
        SOAPAddress address = extension(port.getExtensibilityElements(), SOAPAddress.class);
        Binding binding = port.getBinding();
        // Null input and output names make the lookup go by operation name alone.
        BindingOperation op = binding.getBindingOperation(operation, null, null);
        // A port whose address extension is not a SOAPAddress is skipped even when its binding has
        // the operation.
        if (address != null && op != null)
          return call(def, address.getLocationURI(), binding, op, inputs == null ? new String[0] : inputs);
      }
    }
    // Reached when no port qualifies, including when the WSDL declares no services.
    throw new XDOException("No SOAP port with operation " + operation + " in " + wsdl);
  }

  private String call(Definition def, String location, Binding binding, BindingOperation op,
                      String[] inputs) throws Exception
  {
    SOAPOperation soapOp = extension(op.getExtensibilityElements(), SOAPOperation.class);
    SOAPBinding soapBinding = extension(binding.getExtensibilityElements(), SOAPBinding.class);
    // Precedence is the operation's style, then the binding's, then "document". For example, a
    // binding with style rpc and an operation with no style gives rpc, and no style anywhere gives
    // document.
    String style = soapOp != null && soapOp.getStyle() != null ? soapOp.getStyle() :
                   soapBinding != null && soapBinding.getStyle() != null ? soapBinding.getStyle() : "document";

    SOAPMessage request = MessageFactory.newInstance().createMessage();
    SOAPBody body = request.getSOAPBody();
    // The parts come in message order, and that order decides which input fills which field.
    List parts = op.getOperation().getInput().getMessage().getOrderedParts(null);
    // One counter spans all parts. For example, two document parts whose sequences have 2 and 3
    // children take inputs 0-1 and 2-4.
    int next = 0;
    if ("rpc".equals(style))
    {
      // The rpc wrapper is named after the operation, in the WSDL's target namespace, with prefix
      // "ns".
      SOAPElement wrapper = body.addChildElement(new QName(def.getTargetNamespace(), op.getName(), "ns"));
      // Each part becomes an unqualified child holding the next input.
      for (Iterator it = parts.iterator(); it.hasNext(); )
        wrapper.addChildElement(((Part)it.next()).getName()).addTextNode(value(inputs, next++));
    }
    else
    {
      for (Iterator it = parts.iterator(); it.hasNext(); )
      {
        QName name = ((Part)it.next()).getElementName();
        SOAPElement element = body.addChildElement(new QName(name.getNamespaceURI(), name.getLocalPart(), "ns"));
        // A part element with no sequence children found is sent empty and consumes no inputs.
        for (String child : sequence(def, name))
          element.addChildElement(new QName(name.getNamespaceURI(), child, "ns")).addTextNode(value(inputs, next++));
      }
    }
    // The SOAPAction value is sent in quotes, and no header is set when the operation declares no
    // action.
    if (soapOp != null && soapOp.getSoapActionURI() != null)
      request.getMimeHeaders().setHeader("SOAPAction", "\"" + soapOp.getSoapActionURI() + "\"");
    // saveChanges fixes the MIME headers and the body before the message is sent.
    request.saveChanges();

    SOAPConnection conn = SOAPConnectionFactory.newInstance().createConnection();
    try
    {
      SOAPBody response = conn.call(request, location).getSOAPBody();
      // On a fault only the fault string is kept, thrown as an XDOException, and no content is
      // returned.
      if (response.hasFault())
        throw new XDOException("SOAP fault: " + response.getFault().getFaultString());
      StringWriter out = new StringWriter();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      // Only element children are serialized, so whitespace text between them is dropped. Several
      // elements are concatenated without a common root.
      for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling())
        if (n.getNodeType() == Node.ELEMENT_NODE)
          t.transform(new DOMSource(n), new StreamResult(out));
      return out.toString();
    }
    finally
    {
      // The connection is closed in every case, also when a fault or a transform error is thrown.
      conn.close();
    }
  }

  private static String value(String[] inputs, int i)
  {
    // An index past the end or a null entry gives "". For example, with one input, i = 2 returns
    // "" instead of failing.
    return i < inputs.length && inputs[i] != null ? inputs[i] : "";
  }

  /**
   * The names of the elements in the sequence of the global element name of the WSDL's schemas.
   */
  private static List<String> sequence(Definition def, QName name)
  {
    // Only the top-level declarations of each inline schema are searched, matched by local name
    // alone, with the namespace ignored.
    List<String> names = new java.util.ArrayList<String>();
    // Without a types section the list stays empty, so the part element is sent with no children.
    if (def.getTypes() == null)
      return names;
    for (Iterator it = def.getTypes().getExtensibilityElements().iterator(); it.hasNext(); )
    {
      Object ext = it.next();
      if (!(ext instanceof Schema))
        continue;
      NodeList elements = ((Schema)ext).getElement().getChildNodes();
      for (int i = 0; i < elements.getLength(); i++)
      {
        Node n = elements.item(i);
        if (n instanceof Element && "element".equals(n.getLocalName()) &&
            name.getLocalPart().equals(((Element)n).getAttribute("name")))
        {
          NodeList children = ((Element)n).getElementsByTagNameNS(XSD, "element");
          for (int k = 0; k < children.getLength(); k++)
          {
            Node parent = children.item(k).getParentNode();
            // A name is kept only when the path is declaration, complexType, sequence, element.
            // Deeper nested elements and types referenced by name contribute nothing.
            if ("sequence".equals(parent.getLocalName()) && parent.getParentNode().getParentNode() == n)
              names.add(((Element)children.item(k)).getAttribute("name"));
          }
          // The first matching declaration wins, and later schemas are not searched.
          return names;
        }
      }
    }
    return names;
  }

  /**
   * Returns the first list entry that is an instance of type, or null. It serves the address,
   * operation and binding lookups.
   */
  private static <T> T extension(List elements, Class<T> type)
  {
    for (Object e : elements)
      if (type.isInstance(e))
        return type.cast(e);
    return null;
  }
}
