/*
 * Wraps a servlet request and answers parameter lookups by passing each name straight to it, so
 * values are always read from the live request.
 */
package oracle.cabo.share.data;

import javax.servlet.ServletRequest;

/**
 * The parameters of a servlet request.
 */
public class ServletRequestParameters
{
  public ServletRequestParameters(ServletRequest request)
  {
    _request = request;
  }

  public String getParameter(String name)
  {
    return _request.getParameter(name);
  }

  public String[] getParameterValues(String name)
  {
    return _request.getParameterValues(name);
  }

  private final ServletRequest _request;
}
