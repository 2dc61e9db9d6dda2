/*
 * Runs one servlet request through the PageBroker held in the context. It calls requestStarted,
 * decodes the requested page and its event (trying multipart decoding first), has the broker
 * handle the event and then render the resulting page. Failures in the broker's handleRequest are
 * turned into an error page with renderError. Failures after that point, such as during rendering,
 * are logged and rethrown. The finally block always calls requestEnded and disposes the context.
 * When the application configuration is in debug mode, request parameters, the rendered page and
 * the elapsed time may also be logged.
 */
package oracle.cabo.servlet;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.state.State;
import oracle.cabo.share.config.ApplicationConfiguration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.util.DebugUtils;
import oracle.cabo.share.util.MultipartFormHandler;

public class PageBrokerHandler
{
  /**
   * The handler has no instance fields, so this one eagerly created instance can serve every
   * request.
   */
  public static PageBrokerHandler sharedInstance()
  {
    return _sInstance;
  }
  
  public PageBrokerHandler()
  {
  }
  
  /**
   * Handles a request, passing it through a PageBroker.
   */
  public Page handleRequest(
    BajaContext       context ) throws IOException, ServletException
  {
    PageBroker pageBroker;
    Page result = null;
    
    HttpServletRequest request = context.getServletRequest();
    
    ErrorLog errorLog = context.getErrorLog();
    ApplicationConfiguration appConfig = ApplicationConfiguration.getInstance(
                         (ServletContext)context.getService(ServletContext.class, null));

    // A null configuration means debug is off, and every later use of appConfig sits behind this
    // flag.
    boolean debug = appConfig == null ? false : appConfig.isDebug();

    long startTime = 0;
    // Timing is measured only when the property is exactly Boolean.TRUE. The same test at the end
    // decides whether the time is logged, so a startTime left at 0 is never used.
    if (debug)
      if (Boolean.TRUE.equals(
            appConfig.getProperty(ApplicationConfiguration.DEBUG_LOG_REQUEST_TIMING)))
        startTime = System.currentTimeMillis();
    
    pageBroker = (PageBroker) context.getService(PageBroker.class, null);
    // This is thrown before the try block, so requestStarted, requestEnded and context.dispose are
    // not called in this case.
    if (pageBroker == null)
    {
      throw new ServletException("PageBroker entry is not present in " +
                                 "the web.xml file.");
    }
    
    try
    {
      pageBroker.requestStarted(context);
      Page page = context.getPageDecoder().decodeRequestedPage();
      PageEvent event = null;

      // If we have a Multipart form, forward the context to the PageBroker
      if (MultipartFormHandler.isMultipartRequest(request))
      {
        try
        {
          // Multipart decoding may return null; the null check below then falls back to the
          // ordinary query decoding.
          event = pageBroker.decodeMultipartRequest(context, page);
        }
        catch (IOException e)
        {
          // Any problems with the multipart request are rendered as errors.
          pageBroker.renderError(context, e);
          // Returning from inside the try still runs the finally block, but the method returns
          // null and skips the timing log.
          return null;
        }
      }
      if (event == null)
        event = context.getPageDecoder().decodeRequestedPageEvent();
      
      if (debug)
      {
        // Parameter logging is on by default in debug mode, because only an explicit Boolean.FALSE
        // turns it off. Timing works the other way and needs an explicit TRUE.
        if (!Boolean.FALSE.equals(appConfig.getProperty(
            ApplicationConfiguration.DEBUG_LOG_REQUEST_PARAMETERS)))
        { 
          // Log the request for debugging
          _logRequest(errorLog, request, page, event);
        }        
      }
      
      // Logic errors are rendered as errors; rendering errors are logged
      // and rethrown.
      boolean logicInvoked = false;
      try
      {
        // A null result is replaced by a page with an empty name, so renderPage always receives a
        // non-null page.
        result = pageBroker.handleRequest(context, page, event);
        if (result == null)
        {
          // Fall back to an empty page.
          result = new Page("");
        }      
        
        // From here until the end of the try block, we'll log rendering exceptions
        // rather than logic exceptions.
        logicInvoked = true;
        
        if (debug)
        {
          if (!Boolean.FALSE.equals(appConfig.getProperty(
                                               ApplicationConfiguration.DEBUG_LOG_REQUEST_PARAMETERS)))
          {
            _logRender(errorLog, result);
          }
        }
        pageBroker.renderPage(context, result);
      }
      catch (ThreadDeath td)
      {
        // ThreadDeath is caught and rethrown here so that the Throwable clause below cannot log it
        // or render it.
        throw td;
      }
      catch (IOException ex1)
      {
        // IOExceptions are passed on to the container.
        throw ex1;
      }
      catch (ServletException ex2)
      {
        // ServletExceptions are passed on to the container.
        throw ex2;
      }
      catch (Throwable e)
      {
        e = DebugUtils.unwrap(e);
        // This flag is set only after the broker's handleRequest returned, so a failure at that
        // point came from _logRender or renderPage.
        if (logicInvoked)
        {
          // we've got a rendering problem
          errorLog.logError(e);
          if (e instanceof RuntimeException)
          {
            throw (RuntimeException)e;
          }

          throw DebugUtils.createServletException(null, e);
        }
        else
        {
          // A logic failure is rendered rather than thrown, so result stays null and null is
          // returned to the caller.
          pageBroker.renderError(context, e);
        }
      }
    }
    finally
    {
      // This runs on every exit path, including the multipart early return and rethrown
      // exceptions.
      pageBroker.requestEnded(context);
      context.dispose();
    }
    if (debug)
    {
      if (Boolean.TRUE.equals(appConfig.getProperty(
                                  ApplicationConfiguration.DEBUG_LOG_REQUEST_TIMING)))
        _logPerformance(errorLog, startTime);
    }
    return result;
  }

  private void _logHeaders(ErrorLog errorLog, HttpServletRequest request)
  {
    if (_LOG_HEADERS)
    {
      errorLog.logMessage("Headers:");
      Enumeration headers = request.getHeaderNames();
      while (headers.hasMoreElements())
      {
        String header = (String) headers.nextElement();
        errorLog.logMessage("Header " + header + "=" + request.getHeader(header));
      }
    }
  }
  
  private void _logRequest(
    ErrorLog errorLog, HttpServletRequest request, Page page, PageEvent event)
  {
    _logHeaders(errorLog, request);
    errorLog.logMessage("Requested page = "+page);
    if (page != null)
    {
      State state = page.getState();
      if (state != null)
      {
        errorLog.logMessage("Page state: "+state);
      }
    }
    if (event == null)
    {
      _printParameters(errorLog, request, null, false);
    }
    else
    {
      errorLog.logMessage("Event = "+__unicodeEscape(event.getName()));
      _printParameters(errorLog, request, event, true);
    }
  }
  

  private void _printParameters(
    ErrorLog errorLog, HttpServletRequest request, PageEvent event, boolean useEvent)
  {
    Enumeration names;
    String secrets;
    if (useEvent)
    {
      names = event.getParameterNames();
      // When parameters come from the event, the hidden-name list is read from the event rather
      // than from the raw request.
      secrets = event.getParameter("_secrets");
    }
    else
    {
      names = request.getParameterNames();
      secrets = request.getParameter("_secrets");
    }
    while (names.hasMoreElements())
    {
      String name = (String) names.nextElement();
      if (_logParameterNamed(secrets, name))
      {
        String values[];
        if (useEvent)
        {
          values = event.getParameterValues(name);
        }
        else
        {
          values = request.getParameterValues(name);
        }
        // getParameterValues is expected to return an array for every name that the enumeration
        // yields.
        for (int i=0; i < values.length; i++)
        {
          errorLog.logMessage("Parameter "+name+"="+__unicodeEscape(values[i]));
        }
      }
    }
  }

  private static boolean _logParameterNamed(String secrets, String name)
  {
    if (name == null)
    {
      return false;
    }
    if (secrets == null)
    {
      return true;
    }
    // A name is hidden only when it appears with a space on each side. For example, with secrets "
    // pwd pin " both names are hidden, but with "pwd pin" neither is.
    if (secrets.indexOf(" "+name+" ") >= 0)
    {
      return false;
    }
    // Once a secrets list exists, the _secrets parameter itself is never logged.
    if ("_secrets".equals(name))
    {
      return false;
    }
    return true;
  }

  static String __unicodeEscape(String string)
  {
    if (string == null)
    {
      return null;
    }
    for (int i=0; i < string.length(); i++)
    {
      if ((string.charAt(i) > 0x7f) ||
          (string.charAt(i) < 0x20))
      {
        // Uh-oh, we need to escape
        StringBuffer sb = new StringBuffer(string.length()*6);
        sb.append(string.substring(0, i));
        for (int j=i; j < string.length(); j++)
        {
          char ch = string.charAt(j);
          if ((string.charAt(j) > 0x7f) ||
              (string.charAt(j) < 0x20))
          {
            sb.append("\\u");
            sb.append(Integer.toString(string.charAt(j), 16));
          }
          else
          {
            sb.append(ch);
          }
        }
        return new String(sb);
      }
    }
    return string;
  }
  
  private void _logRender(
    ErrorLog errorLog, Page page)
  {
    errorLog.logMessage("Rendering page " + "= " + page);
  }

  private void _logPerformance(
    ErrorLog errorLog, long startTime)
  {
    // Dividing by 1000.0 keeps fractional seconds, so 1250 ms is logged as 1.25.
    long duration = System.currentTimeMillis() - startTime;    
    errorLog.logMessage("finished doGet");
    errorLog.logMessage("Time (s): " + duration / 1000.0);
  }

  private static final boolean _LOG_HEADERS = false;
  private static final PageBrokerHandler _sInstance = new PageBrokerHandler();
}
