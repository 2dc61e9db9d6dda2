/*
 * Finds a request's cookie by name, and expires a cookie in the browser by sending a blank copy of
 * it with a zero lifetime.
 */
package oracle.xdo.servlet;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Cookie helpers of the servlets.
 */
public final class HttpServletUtil
{
  private HttpServletUtil()
  {
  }

  /**
   * The request's cookie of this name, or null.
   */
  public static Cookie getCookie(HttpServletRequest request, String name)
  {
    Cookie[] cookies = request.getCookies();
    // getCookies gives null when the request has no cookies, so that case and a null name both end
    // in null; when names repeat, the first match wins.
    if (cookies == null || name == null)
      return null;
    for (Cookie c : cookies)
      if (name.equals(c.getName()))
        return c;
    return null;
  }

  /**
   * Tells the browser to drop the cookie.
   */
  public static void removeCookie(HttpServletRequest request, HttpServletResponse response,
                                  Cookie cookie)
  {
    Cookie gone = new Cookie(cookie.getName(), "");
    gone.setMaxAge(0);
    // A browser drops a cookie only when path and domain match, so the cookie's own path is kept
    // if it has one, else the context path, else "/" for the root context.
    gone.setPath(cookie.getPath() != null ? cookie.getPath() :
                 (request.getContextPath().length() > 0 ? request.getContextPath() : "/"));
    if (cookie.getDomain() != null)
      gone.setDomain(cookie.getDomain());
    response.addCookie(gone);
  }
}
