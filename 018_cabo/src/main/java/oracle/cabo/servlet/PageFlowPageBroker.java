package oracle.cabo.servlet;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oracle.bali.share.util.ClassLoaderUtils;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageFlowEngine;
import oracle.cabo.servlet.event.TrivialPageFlowEngine;
import oracle.cabo.servlet.util.ConfigUtils;
import oracle.cabo.servlet.util.RedirectUtils;

/**
 * A PageBroker that runs the page flow engine named by the init parameter
 * "oracle.cabo.servlet.pageFlowEngine" (by default, the trivial one) and
 * renders a page by forwarding to the web application's resource of the
 * page's name; a request for no page shows the page of the init parameter
 * "oracle.cabo.servlet.defaultPage".  A redirect page sends the browser to
 * its URL, and a page whose response is complete renders nothing.
 */
public class PageFlowPageBroker implements PageBroker
{
  public static final String PAGE_FLOW_ENGINE_KEY = "oracle.cabo.servlet.pageFlowEngine";
  public static final String DEFAULT_PAGE_KEY = "oracle.cabo.servlet.defaultPage";

  public void init(Servlet servlet, ServletConfig config)
    throws ServletException
  {
    String engineName =
      ConfigUtils.getInitParameterIgnoreCase(config, PAGE_FLOW_ENGINE_KEY);
    try
    {
      _engine = (engineName == null)
                  ? new TrivialPageFlowEngine()
                  : (PageFlowEngine)ClassLoaderUtils.loadClass(engineName).newInstance();
    }
    catch (Exception e)
    {
      throw new ServletException("Cannot create the page flow engine " + engineName, e);
    }
    _engine.init(servlet, config);
    _defaultPage = ConfigUtils.getInitParameterIgnoreCase(config, DEFAULT_PAGE_KEY);
  }

  public void destroy()
  {
    _engine = null;
  }

  public void requestStarted(BajaContext context)
  {
  }

  public void requestEnded(BajaContext context)
  {
  }

  /**
   * The event of a form post with files is read from the request parameters
   * that the container parsed.
   */
  public PageEvent decodeMultipartRequest(BajaContext context, Page page)
  {
    return context.getPageDecoder().decodeRequestedPageEvent();
  }

  public Page handleRequest(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    return _engine.handleRequest(context, page, event);
  }

  public void renderPage(BajaContext context, Page page)
    throws IOException, ServletException
  {
    if (RedirectUtils.isResponseComplete(page))
      return;
    String redirect = RedirectUtils.getRedirectURL(page);
    if (redirect != null)
    {
      if (redirect.startsWith("/"))
        redirect = context.getServletRequest().getContextPath() + redirect;
      context.getServletResponse().sendRedirect(redirect);
      return;
    }

    String name = page.getName();
    if ((name == null) || (name.length() == 0))
      name = _defaultPage;
    if ((name == null) || (name.length() == 0))
    {
      context.getServletResponse().sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    RequestDispatcher dispatcher =
      context.getServletRequest().getRequestDispatcher("/" + name);
    if (dispatcher == null)
    {
      context.getServletResponse().sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    dispatcher.forward(context.getServletRequest(), context.getServletResponse());
  }

  public void renderError(BajaContext context, Throwable error)
    throws IOException
  {
    context.getErrorLog().logError(error);
    context.getServletResponse().sendError(
      HttpServletResponse.SC_INTERNAL_SERVER_ERROR, error.toString());
  }

  private PageFlowEngine _engine;
  private String _defaultPage;
}
