/*
 * Stand-in for the application server's filter chain, which is not served: a chain that hands
 * on to the container's own and keeps the original request and response of the exchange.
 */
package weblogic.servlet.internal;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class FilterChainImpl implements FilterChain
{
  private final FilterChain m_chain;
  private final ServletRequestImpl m_request;
  private final ServletResponse m_response;

  public FilterChainImpl(FilterChain chain, HttpServletRequest request, ServletResponse response)
  {
    m_chain = chain;
    m_request = new ServletRequestImpl(request);
    m_response = response;
  }

  public void doFilter(ServletRequest request, ServletResponse response)
    throws IOException, ServletException
  {
    m_chain.doFilter(request, response);
  }

  public ServletRequestImpl getOrigRequest()
  {
    return m_request;
  }

  public ServletResponse getOrigResponse()
  {
    return m_response;
  }
}
