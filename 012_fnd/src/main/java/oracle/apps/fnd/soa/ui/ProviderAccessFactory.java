package oracle.apps.fnd.soa.ui;

import oracle.apps.fnd.soa.util.SOAException;

/**
 * Hands out the access to the SOA provider, the separate server that generates and deploys the
 * repository's web services. That server is not part of this program: asked for its access, the
 * factory answers that no provider is installed, which the pages show as their provider warning.
 */
public class ProviderAccessFactory
{
  private static final ProviderAccessFactory sInstance = new ProviderAccessFactory();

  private ProviderAccessFactory()
  {
  }

  public static ProviderAccessFactory getInstance()
  {
    return sInstance;
  }

  public IProviderAccess getProviderAccessImpl() throws SOAException
  {
    throw new SOAException("No SOA provider is installed on this server");
  }
}
