/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/** A URL of a page: it encodes and decodes parameter values and drops parameters. */
public class OAUrl
{
  private final String url;

  public OAUrl(String url)
  {
    this.url = url;
  }

  public String createURL(OAPageContext pageContext)
  {
    return url;
  }

  public String createURL(OARenderingContext context)
  {
    return url;
  }

  public static String encode(OAPageContext pageContext, String value)
  {
    try
    {
      return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static String decode(OAPageContext pageContext, String value)
  {
    try
    {
      return value == null ? null : URLDecoder.decode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static String processOutgoingURL(OAPageContext pageContext, String url)
  {
    return url;
  }

  /** The URL without the named parameters. */
  public static String removeParamFromUrlString(String url, String[] names)
  {
    int q = url.indexOf('?');
    if (q < 0)
      return url;
    StringBuilder sb = new StringBuilder(url.substring(0, q));
    String sep = "?";
    outer:
    for (String p : url.substring(q + 1).split("&"))
    {
      String n = p.indexOf('=') < 0 ? p : p.substring(0, p.indexOf('='));
      for (String r : names)
        if (r.equals(n))
          continue outer;
      sb.append(sep).append(p);
      sep = "&";
    }
    return sb.toString();
  }
}
