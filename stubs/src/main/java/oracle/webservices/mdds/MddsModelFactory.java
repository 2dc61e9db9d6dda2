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

import oracle.webservices.ConnectionConfig;
import oracle.webservices.model.Model;

public class MddsModelFactory
{
  private final Map<String, Object> options = new HashMap<String, Object>();

  public static MddsModelFactory newInstance()
  {
    return new MddsModelFactory();
  }

  /** Options are kept; wsdl4j reads no external entities of a WSDL, whatever they say. */
  public void setOption(String name, Object value)
  {
    options.put(name, value);
  }

  public Model createModelFromWSDL(String wsdlURL) throws WSDLException, IOException, MddsException
  {
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    reader.setFeature("javax.wsdl.verbose", false);
    return createModelFromWSDL(reader.readWSDL(wsdlURL), null);
  }

  public Model createModelFromWSDL(Definition def, ConnectionConfig config) throws MddsException
  {
    Model model = new Model(def, config);
    if (model.getServices().length == 0)
      throw new MddsException("No SOAP service in " + def.getDocumentBaseURI());
    return model;
  }
}
