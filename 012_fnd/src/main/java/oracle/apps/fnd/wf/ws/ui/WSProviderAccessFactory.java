package oracle.apps.fnd.wf.ws.ui;

import oracle.apps.fnd.wf.ws.common.WSException;

/**
 * Hands out the access to the web service provider, the separate server that generates and
 * deploys the repository's web services. That server is not part of this program: asked for its
 * access, the factory answers that no provider is installed, which the pages show as their
 * provider warning.
 */
public class WSProviderAccessFactory
{
  private static final WSProviderAccessFactory sInstance = new WSProviderAccessFactory();

  private WSProviderAccessFactory()
  {
  }

  public static WSProviderAccessFactory getInstance()
  {
    return sInstance;
  }

  public IWSProviderAccess getProviderAccessImpl() throws WSException
  {
    throw new WSException("No web service provider is installed on this server");
  }
}
