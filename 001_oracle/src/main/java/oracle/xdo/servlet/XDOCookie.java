/*
 * Reads and writes user preferences packed into one cookie as URL-encoded key=value pairs joined
 * by '&'. getXDOCookie caches one instance per request as a request attribute, so every caller in
 * that request shares the same parsed map. Setters only change that map, and nothing reaches the
 * browser until writeCookie serializes it into a response cookie. Favorites of each resource type
 * live under the key "fav" plus the type number, as paths joined by '|'.
 */
package oracle.xdo.servlet;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.ReturnCode;

/**
 * The user's preferences kept in the browser, in one cookie: the report
 * locale, the interface locale, the accessibility mode and the favorites of
 * each resource type. One instance serves a request.
 */
public class XDOCookie
{
  static final String COOKIE_NAME = "_xdo_pref";
  private static final String REQUEST_ATTR = "oracle.xdo.servlet.XDOCookie";
  /**
   * One year in seconds: 365*24*60*60 = 31,536,000.
   */
  private static final int MAX_AGE = 365 * 24 * 60 * 60;

  private final HttpServletRequest m_request;
  private final HttpServletResponse m_response;
  /**
   * Insertion order is kept, so writeCookie emits pairs in the order they were first read or set.
   */
  private final Map<String, String> m_values = new LinkedHashMap<String, String>();

  private XDOCookie(HttpServletRequest request, HttpServletResponse response)
  {
    m_request = request;
    m_response = response;
    Cookie c = HttpServletUtil.getCookie(request, COOKIE_NAME);
    if (c != null && c.getValue() != null)
    {
      for (String pair : c.getValue().split("&"))
      {
        int eq = pair.indexOf('=');
        // Pairs without '=' or with an empty key (eq of -1 or 0) are dropped; an empty value is
        // kept, so "l=" gives an empty locale.
        if (eq > 0)
          m_values.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
      }
    }
  }

  /**
   * The preferences of the request's user, read once per request.
   */
  public static XDOCookie getXDOCookie(HttpServletRequest request, HttpServletResponse response)
  {
    Object o = request.getAttribute(REQUEST_ATTR);
    // Later calls in the same request get the first instance, so a change made by one caller is
    // seen by the others before writeCookie.
    if (o instanceof XDOCookie)
      return (XDOCookie)o;
    XDOCookie cookie = new XDOCookie(request, response);
    request.setAttribute(REQUEST_ATTR, cookie);
    return cookie;
  }

  public String getLocale()
  {
    return m_values.get("l");
  }

  public void setLocale(String locale)
  {
    put("l", locale);
  }

  public String getUILocale()
  {
    return m_values.get("uil");
  }

  public void setUILocale(String locale)
  {
    put("uil", locale);
  }

  public boolean isAccessible()
  {
    // Only the stored value "1" counts; a missing key or any other value means false.
    return "1".equals(m_values.get("acc"));
  }

  public void setAccessibility(boolean accessible)
  {
    put("acc", accessible ? "1" : "0");
  }

  public String[] getMyFavoritePaths(short resourceType)
  {
    List<String> list = favorites(resourceType);
    return list.toArray(new String[list.size()]);
  }

  public ReturnCode addMyFavoritePath(String path, short resourceType)
  {
    List<String> list = favorites(resourceType);
    // Null and duplicate paths are rejected without touching the stored list.
    if (path == null || list.contains(path))
      return ReturnCode.ADD_FAIL;
    list.add(path);
    setFavorites(resourceType, list);
    return ReturnCode.ADD_SUCCESS;
  }

  public ReturnCode removeMyFavoritePath(String path, short resourceType)
  {
    List<String> list = favorites(resourceType);
    // Fails when the path is not in the list, including a null path.
    if (!list.remove(path))
      return ReturnCode.REMOVE_FAIL;
    setFavorites(resourceType, list);
    return ReturnCode.REMOVE_SUCCESS;
  }

  public ReturnCode removeAllMyFavoritePath(short resourceType)
  {
    // Drops the whole key, so favorites then reads back an empty list.
    m_values.remove("fav" + resourceType);
    return ReturnCode.REMOVE_SUCCESS;
  }

  /**
   * Sends the preferences back to the browser; domain, when given, is the
   * server name the cookie is for.
   */
  public boolean writeCookie(String domain)
  {
    // Without a response there is nowhere to send the cookie.
    if (m_response == null)
      return false;
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : m_values.entrySet())
    {
      if (sb.length() > 0)
        sb.append('&');
      // Encoding keys and values keeps '&' and '=' inside them from splitting pairs on the next
      // read.
      sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
    }
    Cookie c = new Cookie(COOKIE_NAME, sb.toString());
    c.setMaxAge(MAX_AGE);
    String path = m_request.getContextPath();
    // An empty context path becomes "/" so the cookie covers the whole site.
    c.setPath(path == null || path.length() == 0 ? "/" : path);
    c.setHttpOnly(true);
    try
    {
      m_response.addCookie(c);
      return true;
    }
    catch (IllegalArgumentException e)
    {
      // An IllegalArgumentException while adding the cookie is logged and reported as false.
      Logger.log(this, e, Logger.EXCEPTION);
      return false;
    }
  }

  private List<String> favorites(short resourceType)
  {
    List<String> list = new ArrayList<String>();
    String v = m_values.get("fav" + resourceType);
    // A missing or empty value gives an empty list; "a|b" yields [a, b].
    if (v != null && v.length() > 0)
      for (String p : v.split("\\|"))
        list.add(p);
    return list;
  }

  private void setFavorites(short resourceType, List<String> list)
  {
    StringBuilder sb = new StringBuilder();
    for (String p : list)
    {
      if (sb.length() > 0)
        sb.append('|');
      sb.append(p);
    }
    m_values.put("fav" + resourceType, sb.toString());
  }

  private void put(String key, String value)
  {
    // Null removes the key, which keeps nulls out of the map that writeCookie encodes.
    if (value == null)
      m_values.remove(key);
    else
      m_values.put(key, value);
  }

  private static String encode(String s)
  {
    try
    {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-8 support is guaranteed by the platform, so this is not expected to happen.
      throw new IllegalStateException(e);
    }
  }

  private static String decode(String s)
  {
    try
    {
      return URLDecoder.decode(s, "UTF-8");
    }
    catch (Exception e)
    {
      // A malformed escape such as a stray '%' falls back to the raw text instead of failing the
      // whole cookie.
      return s;
    }
  }
}
