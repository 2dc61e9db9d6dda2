package oracle.xdo.servlet.security;

/**
 * The session tokens the server hands out to web-service sessions: a browser request that carries
 * one (_xtoken) is signed in as that session's user.
 */
public final class TokenHolder
{
  private TokenHolder()
  {
  }

  /**
   * The user of the open session with this token, or null.
   */
  public static XDOPrincipal getPrincipal(String token)
  {
    return SecurityHandler.getHandler().validateXDOToken(token);
  }
}
