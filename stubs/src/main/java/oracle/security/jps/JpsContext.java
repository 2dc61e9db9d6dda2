/*
 * Stand-in for oracle.security.jps.JpsContext, the maker's application-server security platform
 * (OPSS), which is not served: outside that application server a context offers no service.
 */
package oracle.security.jps;

public class JpsContext
{
  JpsContext()
  {
  }

  /**
   * The context's service of the given type; null, as no service is
   * configured here.
   */
  public <T> T getServiceInstance(Class<T> serviceClass)
  {
    return null;
  }
}
