package oracle.xdo.servlet.security;

import oracle.xdo.common.log.Logger;

/**
 * Security model HYPERION_CSS: a central sign-on service checks the users
 * and hands out tokens. That service is not part of this server and cannot
 * be reached here, so this handler is a plain stand-in that refuses every
 * user, token and impersonation.
 */
public class CSSSecurityHandler extends BaseSecurityHandler
{
  /**
   * The user a sign-on token stands for; none, since no sign-on service can
   * check it.
   */
  public XDOPrincipal getPrincipalFromCSS(String token)
  {
    Logger.log("The central sign-on service is not available: token refused", Logger.EXCEPTION);
    return null;
  }

  public XDOPrincipal getPrincipal(String username, String password)
  {
    return null;
  }

  public XDOPrincipal impersonate(String username)
  {
    return null;
  }
}
