/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

import java.util.Hashtable;

public class IdentityStoreFactory
{
  private final String m_name;

  IdentityStoreFactory(String name)
  {
    m_name = name;
  }

  public IdentityStore getIdentityStoreInstance(Hashtable env) throws IMException
  {
    throw new IMException("No identity store is available: " + m_name);
  }
}
