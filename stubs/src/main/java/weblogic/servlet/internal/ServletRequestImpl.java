/*
 * Stand-in for the application server's request class, which is not served: the request as the
 * container received it, with its input encoding.
 */
package weblogic.servlet.internal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ServletRequestImpl extends HttpServletRequestWrapper
{
  public ServletRequestImpl(HttpServletRequest request)
  {
    super(request);
  }

  /**
   * The character encoding the request's parameters were decoded with: the one the request names,
   * else UTF-8, which the container decodes with when none is named.
   */
  public String getInputEncoding()
  {
    String encoding = getCharacterEncoding();
    return encoding == null ? "UTF-8" : encoding;
  }
}
