package oracle.cabo.share.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Provides static methods that offer security features such as anti-forgery
 * token support.
 */
public class SecurityUtils
{
  /**
   * The same name serves as the session attribute and as the request parameter that must match it.
   */
  public static final String UIX_MAGIC_KEY = "UIX_MAGIC_KEY";

  // Returns a secure token associated with the current session. If a secure token
  // is not yet associated with the session, a new one is created. Note that a session
  // is created if not yet created.
  public static String getSecureToken(HttpServletRequest request)
  {
    // A session is created here as a side effect.
    HttpSession hs = request.getSession(true);
    Object service = hs.getAttribute(UIX_MAGIC_KEY);

    if (service == null)
    {
      service = _getNonce();
      hs.setAttribute(UIX_MAGIC_KEY, service);
    }

    return service.toString();
  }

  private static String _getNonce()
  {
    String s = null;
    try
    {
      SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
      byte[] rand = secureRandom.generateSeed(20);
      secureRandom.setSeed(rand);
      long n = secureRandom.nextLong();
      Long i = new Long(n);

      MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
      // A SHA-1 digest is 20 bytes, so the hex token is 40 lowercase characters.
      byte[] dig = messageDigest.digest(i.toString().getBytes());
      s = _hexEncode(dig);
    }
    catch (NoSuchAlgorithmException e)
    {
    }
    return s;
  }

  private static String _hexEncode(byte[] bytes)
  {
    char[] hexChars = new char[]
      {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    StringBuilder sb = new StringBuilder(2 * bytes.length); // Allocate a array of (2*bytes),
                                                   // two hexadecimal digits per byte
    for (int i = 0; i < bytes.length; i++)
    {
      int nibble;
      // For example, byte -89 masks to 167; 167 >> 4 is 10, giving 'a', and 167 & 0x0f is 7,
      // giving "a7".
      nibble = (bytes[i] & 0xff);  // Convert signed byte to unsigned
      sb.append(hexChars[nibble >> 4]);        // Take leftmost 4 bits
      nibble = nibble & 0x0f;                   // Isolate rightmost 4 bits
      sb.append(hexChars[nibble]);
    }
    return sb.toString();
  }

  /**
   * Test to make sure a request is valid and hasn't been forged.
   */
  public static boolean isValidRequest(HttpServletRequest request,
                                       HttpServletResponse response)
  {
    HttpSession hs = request.getSession(true);
    if(hs.isNew()) {
      //we cannot use tokens with session was not yet established
      return false;
    }
    Object service = hs.getAttribute(UIX_MAGIC_KEY);

    if (service == null)
    {
      // This request is still rejected at the final return; only later requests can present the
      // new token.
      getSecureToken(request); // set up the secure token so it will be available
                               // when the page is displayed next.
    }
    else
    {
      String urlKey = request.getParameter(UIX_MAGIC_KEY);
      if ((urlKey != null) && service.equals(urlKey))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return false;
  }


  public static String addAntiForgeryToken(String url, HttpServletRequest request)
  {
    String token = SecurityUtils.getSecureToken(request);
    return addSecureToken(url, token);
  }

  public static String addSecureToken(String url, String token)
  {
    // Fragment-only, javascript: and blank URLs are returned unchanged, as are URLs that already
    // carry the key, so no second token is added.
    if (url == null || "".equals(url.trim()) || url.trim().startsWith("#")
        || url.trim().toLowerCase().startsWith("javascript:") || token == null
        || url.trim().indexOf(UIX_MAGIC_KEY) > 0)
      return url;

    int begAnchorTag = 0;
    int begMarkerTag = 0;
    String baseUrl = url;
    String markerTag = "";
    String anchorTag = "";
    // The fragment is split off before the query so the token lands ahead of '#'. For example,
    // "a.jsp?x=1#top" becomes "a.jsp?x=1&UIX_MAGIC_KEY=<token>#top", and "a.jsp" becomes
    // "a.jsp?UIX_MAGIC_KEY=<token>".
    begAnchorTag = baseUrl.indexOf('#'); // Split off the anchor
    if (begAnchorTag >= 0)
    {
      anchorTag = baseUrl.substring(begAnchorTag);
      baseUrl = baseUrl.substring(0, begAnchorTag);
    }
    begMarkerTag = baseUrl.indexOf('?'); // Split off the query string
    if (begMarkerTag >= 0)
    {
      markerTag = baseUrl.substring(begMarkerTag);
      baseUrl = baseUrl.substring(0, begMarkerTag);
    }

    StringBuilder sb = new StringBuilder(baseUrl);

    if (markerTag.length() > 0)
    {
      sb.append(markerTag).append('&');
    }
    else
    {
      sb.append('?');
    }
    sb.append(UIX_MAGIC_KEY).append('=').append(token).append(anchorTag);
    return sb.toString();
  }
}
