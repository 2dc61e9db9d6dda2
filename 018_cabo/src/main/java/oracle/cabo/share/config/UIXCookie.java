package oracle.cabo.share.config;

import java.util.TimeZone;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The user's UI preferences kept in a browser cookie: the time zone and
 * the accessibility mode, as "tz=ID&am=MODE".
 */
public class UIXCookie
{
  public static final String COOKIE_NAME = "oracle.uix";

  /**
   * Reads the cookie from the request; returns null when it is absent,
   * unless create is true.
   */
  public static UIXCookie getUIXCookie(HttpServletRequest request,
                                       HttpServletResponse response,
                                       boolean create)
  {
    if (request != null)
    {
      Cookie[] cookies = request.getCookies();
      if (cookies != null)
      {
        for (int i = 0; i < cookies.length; i++)
        {
          if (COOKIE_NAME.equals(cookies[i].getName()))
            return new UIXCookie(cookies[i].getValue());
        }
      }
    }
    return create ? new UIXCookie(null) : null;
  }

  protected UIXCookie(String value)
  {
    if (value == null)
      return;

    String[] parts = value.split("&");
    for (int i = 0; i < parts.length; i++)
    {
      String part = parts[i];
      if (part.startsWith("tz="))
        _timeZone = TimeZone.getTimeZone(part.substring(3));
      else if (part.startsWith("am="))
        _accessibilityMode =
          AccessibilityMode.getAccessibilityMode(part.substring(3));
    }
  }

  public TimeZone getTimeZone()
  {
    return _timeZone;
  }

  public AccessibilityMode getAccessibilityMode()
  {
    return _accessibilityMode;
  }

  private TimeZone _timeZone;
  private AccessibilityMode _accessibilityMode;
}
