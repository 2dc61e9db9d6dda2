/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

import java.util.Hashtable;

public class IdentityStoreFactoryBuilder
{
  public IdentityStoreFactory getIdentityStoreFactory(String className) throws IMException
  {
    return new IdentityStoreFactory(className);
  }

  public IdentityStoreFactory getIdentityStoreFactory(String className, Hashtable env)
    throws IMException
  {
    return new IdentityStoreFactory(className);
  }
}
