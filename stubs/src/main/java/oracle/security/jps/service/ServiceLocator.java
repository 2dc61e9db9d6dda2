/*
 * Stand-in for the platform security service's service locator, which is not served.
 */
package oracle.security.jps.service;

import oracle.security.jps.JpsException;

public interface ServiceLocator
{
  public <T> T lookup(Class<T> serviceClass) throws JpsException;
}
