/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.service.idstore;

import oracle.security.idm.IdentityStore;
import oracle.security.jps.JpsException;

public interface IdentityStoreService
{
  public IdentityStore getIdmStore() throws JpsException;
}
