package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.soa.util.SOAException;

/**
 * Stand-in for the WSDL generator of the SOA provider, the separate server that generates and
 * deploys the repository's web services. That server is not part of this program (see
 * ProviderAccessFactory): asked for a service's WSDL address, the generator answers that no
 * provider is installed.
 */
public class WSDLGenerator
{
  public String getSOAPWSDLURL(int classId) throws SOAException
  {
    throw new SOAException("No SOA provider is installed on this server");
  }
}
