/*
 * Stand-in for the application server's user principal, which is not served: the principal that
 * the host puts in an authenticated subject for a user.
 */
package weblogic.security.principal;

import java.security.Principal;

public class WLSUserImpl implements Principal
{
  private final String m_name;

  public WLSUserImpl(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
