/*
 * Stand-in for the application server's JAX-WS service delegate, which is not served:
 * hands on to the standard javax.xml.ws.Service of the JAX-WS runtime.
 */
package oracle.j2ee.ws.common.jaxws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class ServiceDelegateImpl
{
  private final Service m_service;

  public ServiceDelegateImpl(URL wsdlLocation, QName serviceName, Class<? extends Service> serviceClass)
  {
    m_service = Service.create(wsdlLocation, serviceName);
  }

  public <T> T getPort(QName portName, Class<T> serviceEndpointInterface)
  {
    return m_service.getPort(portName, serviceEndpointInterface);
  }
}
