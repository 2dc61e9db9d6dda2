/*
 * Stand-in for the platform security service's service locator, which is not served: it hands
 * out the one credential store of this process.
 */
package oracle.security.jps.service;

import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredentialStore;

public class JpsServiceLocator implements ServiceLocator
{
  private static final JpsServiceLocator s_locator = new JpsServiceLocator();
  private final CredentialStore m_credentialStore = new CredentialStore();

  public static ServiceLocator getServiceLocator()
  {
    return s_locator;
  }

  public <T> T lookup(Class<T> serviceClass) throws JpsException
  {
    if (serviceClass == CredentialStore.class)
      return serviceClass.cast(m_credentialStore);
    throw new JpsException("No such service: " + serviceClass.getName());
  }
}
