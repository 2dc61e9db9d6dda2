/*
 * Stand-in for the application server's running of a web application's filters, which is not
 * served: the filter named by the init parameter "filter-class" is given the server's own chain
 * (FilterChainImpl) around the container's, as that server hands it to the filters it runs.
 */
package weblogic.servlet.internal;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class FilterHost implements Filter
{
  private Filter m_filter;

  public void init(FilterConfig config) throws ServletException
  {
    String name = config.getInitParameter("filter-class");
    try
    {
      m_filter = (Filter)Class.forName(name).newInstance();
    }
    catch (Exception e)
    {
      throw new ServletException("Cannot create the filter " + name, e);
    }
    m_filter.init(config);
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
  {
    m_filter.doFilter(request, response,
                      new FilterChainImpl(chain, (HttpServletRequest)request, response));
  }

  public void destroy()
  {
    m_filter.destroy();
  }
}
