package oracle.cabo.servlet;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.url.PageDecoder;
import oracle.cabo.servlet.url.PageEncoder;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;

/**
 * The context of one request of the UIX servlet.
 */
public interface BajaContext
{
  public HttpServletRequest getServletRequest();

  public HttpServletResponse getServletResponse();

  public Servlet getServlet();

  public PageBroker getPageBroker();

  public ErrorLog getErrorLog();

  public LocaleContext getLocaleContext();

  public PageEncoder getPageEncoder();

  public PageDecoder getPageDecoder();

  /**
   * Returns the service of the type, such as the ServletContext or the
   * PageBroker, or null.
   */
  public Object getService(Class serviceClass, Object key);

  /**
   * Releases what the request held.
   */
  public void dispose();
}
