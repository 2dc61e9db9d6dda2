package oracle.xdo.service.report.saw.tcp;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

import oracle.xdo.service.report.saw.Constants.BieeConfigParam;
import oracle.xdo.service.report.saw.wrapper.BieeConfig;

/**
 * Makes the SOAP clients of one version's web service package of the analytics server. A client
 * is the port of the package's generated service class (the interface's name without "Soap"),
 * sent to the server host and port of the settings given with setBieeConfig, or to the address
 * its service description names when none are set.
 */
public class BieeSoapFactory
{
  private static final Map<String, BieeSoapFactory> sInstances = new HashMap<String, BieeSoapFactory>();
  private static BieeConfig sConfig = null;

  private final String mPackage;

  private BieeSoapFactory(String packageName)
  {
    mPackage = packageName;
  }

  public static synchronized BieeSoapFactory getInstance(Package soapPackage)
  {
    BieeSoapFactory f = sInstances.get(soapPackage.getName());
    if(f == null)
    {
      f = new BieeSoapFactory(soapPackage.getName());
      sInstances.put(soapPackage.getName(), f);
    }
    return f;
  }

  public static synchronized void setBieeConfig(BieeConfig config)
  {
    sConfig = config;
  }

  /** Forgets all factories; clients made before stay usable. */
  public static synchronized void shutdownAll()
  {
    sInstances.clear();
  }

  public <T> T createService(Class<T> soapInterface) throws Exception
  {
    String name = soapInterface.getSimpleName();
    if(name.endsWith("Soap"))
      name = name.substring(0, name.length() - 4);
    Class<?> serviceClass = Class.forName(mPackage + "." + name);
    String host = null, portNumber = null;
    BieeConfig config;
    synchronized(BieeSoapFactory.class)
    {
      config = sConfig;
    }
    if(config != null)
    {
      host = config.getConfigParam(BieeConfigParam.BipsSAWServerHost);
      portNumber = config.getConfigParam(BieeConfigParam.BipsSAWServeerPort);
    }
    Service service;
    WebServiceClient client = serviceClass.getAnnotation(WebServiceClient.class);
    if(host != null && client != null && client.wsdlLocation().startsWith("http"))
    {
      URL wsdl = new URL(client.wsdlLocation());
      URL wsdlTarget = new URL(wsdl.getProtocol(), host,
                               portNumber == null ? wsdl.getPort() : Integer.parseInt(portNumber),
                               wsdl.getFile());
      service = Service.create(wsdlTarget, new QName(client.targetNamespace(), client.name()));
    }
    else
      service = (Service)serviceClass.newInstance();
    T port = service.getPort(soapInterface);
    if(host != null && port instanceof BindingProvider)
    {
      Map<String, Object> ctx = ((BindingProvider)port).getRequestContext();
      URL address = new URL((String)ctx.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
      URL target = new URL(address.getProtocol(), host,
                           portNumber == null ? address.getPort() : Integer.parseInt(portNumber),
                           address.getFile());
      ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, target.toString());
    }
    return port;
  }
}
