/*
 * Stand-in for the application server's JAX-WS service class, which is not served: the
 * service type handed to ServiceDelegateImpl, a plain javax.xml.ws.Service.
 */
package oracle.webservices;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class OracleService extends Service
{
  protected OracleService(URL wsdlLocation, QName serviceName)
  {
    super(wsdlLocation, serviceName);
  }
}
