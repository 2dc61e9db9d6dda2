/*
 * Acts for one servlet request as its context, page encoder and page decoder at once. It keeps the
 * servlet, broker, request and response given at construction, and it creates the error log and
 * locale context on their first use. Pages become URLs of the form context path, servlet path,
 * then ?page=name&key=value, passed through the response's URL encoding. Requests and encoded URLs
 * are read back into pages and events.
 */
package oracle.cabo.servlet;

import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventImpl;
import oracle.cabo.servlet.url.PageDecoder;
import oracle.cabo.servlet.url.PageEncoder;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.error.ServletErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.EncoderUtils;

/**
 * The BajaContext of a servlet request.  A page is addressed by the
 * servlet's URL with the page name in the "page" parameter and the page's
 * properties as further parameters; an event by the "event" parameter.
 */
public class BaseBajaContext implements BajaContext, PageEncoder, PageDecoder
{
  public static final String PAGE_PARAM = "page";
  /**
   * A request that carries this parameter is an event, and the parameter is kept out of the page
   * properties.
   */
  public static final String EVENT_PARAM = "event";

  public BaseBajaContext(Servlet servlet, PageBroker broker,
                         HttpServletRequest request,
                         HttpServletResponse response)
  {
    _servlet = servlet;
    _broker = broker;
    _request = request;
    _response = response;
  }

  public HttpServletRequest getServletRequest()
  {
    return _request;
  }

  public HttpServletResponse getServletResponse()
  {
    return _response;
  }

  public Servlet getServlet()
  {
    return _servlet;
  }

  public PageBroker getPageBroker()
  {
    return _broker;
  }

  public ErrorLog getErrorLog()
  {
    // Created on the first call; dispose drops it, so a later call creates a new one.
    if (_log == null)
      _log = ServletErrorLog.createErrorLog(_getServletContext());
    return _log;
  }

  public LocaleContext getLocaleContext()
  {
    if (_localeContext == null)
      _localeContext = new LocaleContext(_request.getLocale());
    return _localeContext;
  }

  public PageEncoder getPageEncoder()
  {
    return this;
  }

  public PageDecoder getPageDecoder()
  {
    return this;
  }

  /**
   * The key is ignored; classes are matched exactly, so any class not listed gets null.
   */
  public Object getService(Class serviceClass, Object key)
  {
    if (serviceClass == ServletContext.class)
      return _getServletContext();
    if (serviceClass == PageBroker.class)
      return _broker;
    if (serviceClass == HttpServletRequest.class)
      return _request;
    if (serviceClass == HttpServletResponse.class)
      return _response;
    if (serviceClass == ServletConfig.class)
      return _servlet.getServletConfig();
    return null;
  }

  public void dispose()
  {
    // Only the error log is released; the locale context stays.
    _log = null;
  }

  public String encodePage(Page page)
  {
    StringBuilder url = new StringBuilder(_request.getContextPath());
    url.append(_request.getServletPath());
    url.append('?').append(PAGE_PARAM).append('=')
       .append(EncoderUtils.encodeUIXQueryParameter(page.getName()));
    // Property values are cast to String, so a non-string value throws ClassCastException.
    java.util.Dictionary properties = page.getProperties();
    if (properties != null)
    {
      java.util.Enumeration keys = properties.keys();
      while (keys.hasMoreElements())
      {
        String key = (String)keys.nextElement();
        url.append('&').append(EncoderUtils.encodeUIXQueryParameter(key))
           .append('=')
           .append(EncoderUtils.encodeUIXQueryParameter((String)properties.get(key)));
      }
    }
    // The container may add the session ID here when cookies are not used.
    return _response.encodeURL(url.toString());
  }

  public Page decodeRequestedPage()
  {
    // Without a page parameter the name comes from the extra path, so /reports/sales gives
    // "reports/sales"; with neither, the name is null.
    String name = _request.getParameter(PAGE_PARAM);
    if (name == null)
    {
      name = _request.getPathInfo();
      if ((name != null) && name.startsWith("/"))
        name = name.substring(1);
    }
    Page page = new Page(name);
    java.util.Enumeration names = _request.getParameterNames();
    while (names.hasMoreElements())
    {
      String key = (String)names.nextElement();
      // Control parameters and names that are empty or start with $ or ~ are not properties; a
      // multi-valued parameter keeps only its first value.
      if (PAGE_PARAM.equals(key) || EVENT_PARAM.equals(key) || (key.length() == 0) ||
          (key.charAt(0) == '$') || (key.charAt(0) == '~'))
        continue;
      page.setProperty(key, _request.getParameter(key));
    }
    return page;
  }

  public PageEvent decodeRequestedPageEvent()
  {
    String event = _request.getParameter(EVENT_PARAM);
    if (event == null)
      return null;
    Map parameters = _request.getParameterMap();
    // The event gets every raw parameter, including page and event, beside the decoded page.
    return new PageEventImpl(decodeRequestedPage(), parameters, event);
  }

  /**
   * Reads a page written by encodePage.
   */
  public Page decodePage(String encodedPage)
  {
    // A string without a query is the page name itself, so "home" gives page "home" with no
    // properties; once there is a query, the part before ? is ignored.
    int query = encodedPage.indexOf('?');
    if (query < 0)
      return new Page(encodedPage);
    // parseQueryString decodes + and %xx escapes and throws IllegalArgumentException for a
    // malformed query.
    Map parameters =
      javax.servlet.http.HttpUtils.parseQueryString(encodedPage.substring(query + 1));
    // Removing page leaves only properties; a missing page value gives the name "", and each
    // property takes the first of its values.
    String[] name = (String[])parameters.remove(PAGE_PARAM);
    Page page = new Page(((name == null) || (name.length == 0)) ? "" : name[0]);
    java.util.Iterator keys = parameters.keySet().iterator();
    while (keys.hasNext())
    {
      String key = (String)keys.next();
      page.setProperty(key, ((String[])parameters.get(key))[0]);
    }
    return page;
  }

  private ServletContext _getServletContext()
  {
    return _servlet.getServletConfig().getServletContext();
  }

  private final Servlet _servlet;
  private final PageBroker _broker;
  private final HttpServletRequest _request;
  private final HttpServletResponse _response;
  private ErrorLog _log;
  private LocaleContext _localeContext;
}
