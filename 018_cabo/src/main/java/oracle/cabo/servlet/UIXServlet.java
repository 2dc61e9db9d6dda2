package oracle.cabo.servlet;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bali.share.util.ClassLoaderUtils;
import oracle.cabo.servlet.util.ConfigUtils;
import oracle.cabo.share.util.ContextUtils;
import oracle.cabo.share.util.DebugUtils;

/**
 * The UIXServlet is initialized with a PageBroker, and passes requests
 * to the broker.
 */
public class UIXServlet extends HttpServlet
{
  public PageBroker getPageBroker()
  {
    return _broker;
  }
  /**
   * Loads and initializes the PageBroker.
   */
  public void init(
    ServletConfig     servletConfig
    ) throws ServletException
  {
    super.init(servletConfig);
    try
    {
      String brokerClassName = ConfigUtils.getInitParameterIgnoreCase(servletConfig,
                                                                      _PAGE_BROKER_KEY);
      // Without the init parameter the broker class falls back to the default below.
      if (brokerClassName == null)
      {
        brokerClassName = _DEFAULT_PAGE_BROKER;
      }
  
      Class brokerClass = ClassLoaderUtils.loadClass(brokerClassName);
      // The broker class needs a public no-argument constructor, and the result must be a
      // PageBroker or the cast fails.
      _broker = (PageBroker) brokerClass.newInstance();
      _broker.init(this, servletConfig);
      // Try to store the broker into the ServletContext.
      try
      {
        ServletContext servletContext = servletConfig.getServletContext();
        // Stored so other components can find the broker through the ServletContext; failing to
        // store it does not stop initialization.
        ContextUtils.setAttribute(servletContext, _PAGE_BROKER_ATTRIBUTE, _broker);
      }
      catch (UnsupportedOperationException ignore)
      {
        // Some servlet containers may not support storing attributes on the
        // ServletContext.
      }
    }
    catch (Exception e)
    {
      // Any failure is logged and rethrown as a ServletException, so the servlet is not put into
      // service.
      log("The servlet is not getting initialized.");
      log(DebugUtils.getStackTraceAsString(e));
      throw DebugUtils.createServletException(
                          "The servlet is not getting initialized.", e);
    }
  }

  /**
   * Shuts down the servlet
   */
  public void destroy()
  {
    // Clear the broker before destroying it.
    PageBroker broker = _broker;
    // The field is cleared first, so getPageBroker returns null while and after the broker shuts
    // down.
    _broker = null;

    if (broker != null)
    {
      broker.destroy();
    }
  }

  /**
   * Handles a POST by delegating to doGet.
   */
  public void doPost(
    HttpServletRequest    request,
    HttpServletResponse   response
    ) throws IOException, ServletException
  {
    // POST and GET go through the same handling; the POST body is read later from the request.
    doGet(request,response);
  }

  /**
   * Passes the request to the PageBrokerHandler.
   */
  protected void doGet(
    HttpServletRequest    request,
    HttpServletResponse   response
    ) throws IOException, ServletException
  {
    BajaContext context = createBajaContext(request, response);

    PageBrokerHandler pageBrokerHandler = createPageBrokerHandler(context);

    pageBrokerHandler.handleRequest(context);
  }
  
  /**
   * Gets the last modified date for a request.
   */
  protected long getLastModified(
    HttpServletRequest request)
  {
    // Left to HttpServlet, which reports an unknown modification time.
    return super.getLastModified(request);
  }
  
  protected BajaContext createBajaContext(
    HttpServletRequest request,
    HttpServletResponse response)
  {
    return new BaseBajaContext(this, getPageBroker(), request, response);
  }
  
  protected PageBrokerHandler createPageBrokerHandler(
    BajaContext context)
  {
    // One handler is shared by all requests; it keeps no per-request fields, because all request
    // data travels in the context.
    return PageBrokerHandler.sharedInstance();
  }
  
  static private final String _PAGE_BROKER_KEY    = "oracle.cabo.servlet.pageBroker";

  static private final String _PAGE_BROKER_ATTRIBUTE = "oracle.cabo.servlet.PageBroker";

  static private final String _DEFAULT_PAGE_BROKER = "oracle.cabo.servlet.xml.UIXPageBroker";
    
  private PageBroker      _broker;  
  
}
