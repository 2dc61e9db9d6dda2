/*
 * Stand-in for oracle.security.jps.JpsContext, the maker's application-server security platform
 * (OPSS), which is not served: outside that application server a context offers only the one
 * credential store of this process.
 */
package oracle.security.jps;

import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.credstore.CredentialStore;

public class JpsContext
{
  JpsContext()
  {
  }

  /**
   * The context's service of the given type: the process's credential store, or null for any
   * other service, as none is configured here.
   */
  public <T> T getServiceInstance(Class<T> serviceClass)
  {
    if (serviceClass != CredentialStore.class)
    {
      return null;
    }
    try
    {
      return JpsServiceLocator.getServiceLocator().lookup(serviceClass);
    }
    catch (JpsException e)
    {
      return null;
    }
  }
}
