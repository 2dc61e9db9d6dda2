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

  /** The character encoding of the request's body, or null when it names none. */
  public String getInputEncoding()
  {
    return getCharacterEncoding();
  }
}
