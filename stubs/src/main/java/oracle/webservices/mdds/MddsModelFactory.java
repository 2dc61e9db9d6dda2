/*
 * Stand-in for the application server's web-service model builder, which is not served: it
 * reads the WSDL with wsdl4j and makes a model of its SOAP services.
 */
package oracle.webservices.mdds;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.webservices.ConnectionConfig;
import oracle.webservices.model.Model;

import org.xml.sax.SAXException;

public class MddsModelFactory
{
  private final Map<String, Object> options = new HashMap<String, Object>();

  public static MddsModelFactory newInstance()
  {
    return new MddsModelFactory();
  }

  /** Options; "oracle.j2ee.ws.mdds.preventXXE" TRUE refuses a WSDL with a document type. */
  public void setOption(String name, Object value)
  {
    options.put(name, value);
  }

  public Model createModelFromWSDL(String wsdlURL) throws WSDLException, IOException, MddsException
  {
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    reader.setFeature("javax.wsdl.verbose", false);
    if (!Boolean.TRUE.equals(options.get("oracle.j2ee.ws.mdds.preventXXE")))
      return createModelFromWSDL(reader.readWSDL(wsdlURL), null);
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return createModelFromWSDL(reader.readWSDL(wsdlURL, f.newDocumentBuilder().parse(wsdlURL)), null);
    }
    catch (ParserConfigurationException e)
    {
      throw new MddsException(e.getMessage());
    }
    catch (SAXException e)
    {
      throw new MddsException("Cannot read " + wsdlURL + ": " + e.getMessage());
    }
  }

  public Model createModelFromWSDL(Definition def, ConnectionConfig config) throws MddsException
  {
    Model model = new Model(def, config);
    if (model.getServices().length == 0)
      throw new MddsException("No SOAP service in " + def.getDocumentBaseURI());
    return model;
  }
}
