/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.internal.core.principals;

import java.security.Principal;

/**
 * The principal of a user who has not signed in.
 */
public class JpsAnonymousUserImpl implements Principal
{
  public String getName()
  {
    return "anonymous";
  }
}
