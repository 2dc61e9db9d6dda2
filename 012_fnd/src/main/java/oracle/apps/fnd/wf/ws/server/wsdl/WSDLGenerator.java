package oracle.apps.fnd.wf.ws.server.wsdl;

import oracle.apps.fnd.wf.ws.common.WSException;

/**
 * Stand-in for the WSDL generator of the web service provider, the separate server that generates
 * and deploys the repository's web services. That server is not part of this program (see
 * WSProviderAccessFactory): asked for a class's WSDL, the generator answers that no provider is
 * installed.
 */
public class WSDLGenerator
{
  public String generateWSDL(oracle.jbo.domain.Number classId) throws WSException
  {
    throw new WSException("No web service provider is installed on this server");
  }
}
