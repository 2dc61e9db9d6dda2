/*
 * Stand-in for the application server's web-service model, which is not served: the SOAP
 * services of one WSDL.
 */
package oracle.webservices.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;

import oracle.webservices.ConnectionConfig;

public class Model
{
  private final Service[] services;

  public Model(Definition def, ConnectionConfig config)
  {
    List<Service> list = new ArrayList<Service>();
    for (Iterator it = def.getServices().values().iterator(); it.hasNext(); )
    {
      Service s = new Service(def, (javax.wsdl.Service)it.next(), config);
      if (s.getEndpointAddress() != null)
        list.add(s);
    }
    services = list.toArray(new Service[list.size()]);
  }

  public Service[] getServices()
  {
    return services;
  }
}
