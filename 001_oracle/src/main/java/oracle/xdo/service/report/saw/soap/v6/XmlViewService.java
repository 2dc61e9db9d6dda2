// Client-side service of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it. The no-argument form reads the service description from the server on this
// machine; callers give the server's address.
package oracle.xdo.service.report.saw.soap.v6;

import java.net.MalformedURLException;
import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "XmlViewService", targetNamespace = "urn:oracle.xdo.service.report.saw.soap.v6",
                  wsdlLocation = "http://localhost:9704/analytics/saw.dll/wsdl/v6/private")
public class XmlViewService extends Service
{
  private static final QName SERVICE = new QName("urn:oracle.xdo.service.report.saw.soap.v6", "XmlViewService");

  public XmlViewService() throws MalformedURLException
  {
    super(new URL(XmlViewService.class.getAnnotation(WebServiceClient.class).wsdlLocation()), SERVICE);
  }

  public XmlViewService(URL wsdlLocation, QName serviceName)
  {
    super(wsdlLocation, serviceName);
  }

  @WebEndpoint(name = "XmlViewServiceSoap")
  public XmlViewServiceSoap getXmlViewServiceSoap(WebServiceFeature... features)
  {
    return super.getPort(new QName("urn:oracle.xdo.service.report.saw.soap.v6", "XmlViewServiceSoap"), XmlViewServiceSoap.class, features);
  }
}
