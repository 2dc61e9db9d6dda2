/*
 * Resolves expression variable names for servlet and JSP pages. Eleven implicit names map to the
 * page context or to Map views of parameters, init parameters, headers, cookies and the page,
 * request, session and application scopes. Any other name goes to the superclass and then to a
 * search of the attribute scopes. Every view extends BaseMap and only answers lookups, with no
 * listable entries. Most views query the request, config or page context on each get, while
 * CookieMap keeps the cookie array it read when built. Views are built on first use and cached in
 * the fields, so one resolver hands back the same map every time.
 */
package oracle.cabo.ui.expl;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.cabo.share.expl.ExplException;
import oracle.cabo.share.util.CaboHttpUtils;

/** 
 * A VariableResolver that supports standard Servlet implicit objects.
 */
public class ServletVariableResolver extends UIVariableResolver
{
  public ServletVariableResolver(PageContext pageContext)
  {
    // The request is cast to HttpServletRequest, so a page context holding another request type
    // throws ClassCastException here; the delegated constructor's null checks run before
    // _pageContext is set.
    this((HttpServletRequest)pageContext.getRequest(), 
         pageContext.getServletConfig());
    // Only this constructor sets _pageContext; with the other one "pageContext" resolves to null,
    // "pageScope" to null, and the fallback search looks in request, session and application
    // directly.
    _pageContext = pageContext;
  }

  public ServletVariableResolver(
    HttpServletRequest request, 
    ServletConfig servletConfig)
  {
    if (request == null)
      throw new NullPointerException();
    if (servletConfig == null)
      throw new NullPointerException();
  
    _request = request;
    _config = servletConfig;
  }

  @Override
  public Object resolveVariable(String name)
    throws ExplException
  {
    // Dispatch on the first character of the name to find the
    // implicit objects quickly; anything else is resolved by the
    // superclass and then by the attribute scopes.
    Object value;
    
    // The name must be non-empty since its first character is read first. A name that starts with
    // a matching letter but matches no implicit name, such as "price", leaves the switch and is
    // resolved like any other name.
    switch (name.charAt(0))
    {
      case 'p':
        if (PAGE_CONTEXT_IMPLICIT_OBJECT_NAME.equals(name))
          return _pageContext;
        else if (PAGE_SCOPE_IMPLICIT_OBJECT_NAME.equals(name))
        {
          // Page scope needs a PageContext; without one the map is never built and null is
          // returned for "pageScope".
          if (_pageScopeMap == null && _pageContext != null)
            _pageScopeMap = new PageScopeMap(_pageContext);
          return _pageScopeMap;
        }
        else if (PARAM_IMPLICIT_OBJECT_NAME.equals(name))
          return getParam();
        else if (PARAM_VALUES_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_paramValuesMap == null)
            _paramValuesMap = new ParamValuesMap();
          return _paramValuesMap;
        }
        break;

        
      case 'i':
        if (INIT_PARAM_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_initParamMap == null)
            _initParamMap = new InitParamMap(_config);
          return _initParamMap;
        }
        break;

      case 'r':
        if (REQUEST_SCOPE_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_requestScopeMap== null)
            _requestScopeMap = new RequestScopeMap(_request);
          return _requestScopeMap;
        }
        break;
        
      case 's':
        if (SESSION_SCOPE_IMPLICIT_OBJECT_NAME.equals(name))
        {
          // The map holds only the request, not a session, so a session created after the map is
          // built is still found on its next lookup.
          if (_sessionScopeMap == null)
            _sessionScopeMap = new SessionScopeMap(_request);
          return _sessionScopeMap;
        }
        break;
        
      case 'a':
        if (APPLICATION_SCOPE_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_applicationScopeMap == null)
            _applicationScopeMap = new ApplicationScopeMap(_config.getServletContext());
          return _applicationScopeMap;
        }
        break;

      case 'h':
        if (HEADER_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_headerMap == null)
            _headerMap = new HeaderMap(_request);
          return _headerMap;
        }
        else if (HEADER_VALUES_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_headerValuesMap == null)
            _headerValuesMap = new HeaderValuesMap(_request);
          return _headerValuesMap;
        }
        break;

      case 'c':
        if (COOKIE_IMPLICIT_OBJECT_NAME.equals(name))
        {
          if (_cookieMap == null)
            _cookieMap = new CookieMap(_request);
          return _cookieMap;
        }
        break;

    }
      
    // The superclass gets the first chance at every non-implicit name; only a null from it starts
    // the attribute search.
    value = super.resolveVariable(name);
    
    if (value == null)
    {
      // PageContext.findAttribute searches the page, request, session and application scopes in
      // that order.
      if (_pageContext != null)
        value = _pageContext.findAttribute(name);
      else
      {
        // No PageContext: look in the request, the session and
        // the application, in that order
        value = _request.getAttribute(name);
        
        if (value == null)
        {
          // Passing false keeps a plain variable lookup from creating a session.
          HttpSession session = _request.getSession(false);
          if (session != null)
            value = CaboHttpUtils.getSessionValue(session, name);
          
          if (value == null)
            value = _config.getServletContext().getAttribute(name);
        }
      }
    }
    
    return value;
  }

  /**
   * Returns a <code>Map</code> that maps the parameter name to a <code>String</code>
   * value.
   * @return a <code>Map</code> that maps the parameter name to a <code>String</code>
   * value
   * @see ServletRequest#getParameter
   */
  public final Map getParam()
  {
    if (_paramMap == null)
    {
      _paramMap = new ParamMap();
    }

    return _paramMap;
  }

  /**
   * Lists the eleven names resolveVariable treats as implicit; a new array is built on every call.
   */
  public static String[] getImplicitObjectNames()
  {
    return new String[]
    {
      PAGE_CONTEXT_IMPLICIT_OBJECT_NAME,
      PAGE_SCOPE_IMPLICIT_OBJECT_NAME,
      PARAM_IMPLICIT_OBJECT_NAME,
      PARAM_VALUES_IMPLICIT_OBJECT_NAME,
      INIT_PARAM_IMPLICIT_OBJECT_NAME,
      REQUEST_SCOPE_IMPLICIT_OBJECT_NAME,
      SESSION_SCOPE_IMPLICIT_OBJECT_NAME,
      APPLICATION_SCOPE_IMPLICIT_OBJECT_NAME,
      HEADER_IMPLICIT_OBJECT_NAME,
      HEADER_VALUES_IMPLICIT_OBJECT_NAME,
      COOKIE_IMPLICIT_OBJECT_NAME
    };
  }

  /**
   * Returns the value of the request parameter whose name was 
   * passed in as the <code>name</code> parameter.
   *
   * @param name the name of the request parameter.
   * @return the value of the request parameter.
   * @see ServletRequest#getParameter
   */
  protected Object getParameter(
    String name)
  {
    // ParamMap calls this through its enclosing resolver, so a subclass overriding it changes what
    // the "param" map returns.
    return _request.getParameter(name);
  }

  /**
   * Returns all of the values of the request parameter whose name was 
   * passed in as the <code>name</code> parameter.
   *
   * @param name the name of the request parameter.
   * @return all of the values of the request parameter.
   * @see ServletRequest#getParameterValues
   */
  protected Object getParameterValues(
    String name)
  {
    // ParamValuesMap calls this through its enclosing resolver, so overriding it changes what
    // "paramValues" returns.
    return _request.getParameterValues(name);
  }

  private static class CookieMap extends BaseMap
  {
    public CookieMap(HttpServletRequest request)
    {
      // The cookie array is read once, when "cookie" is first resolved; getCookies may return
      // null, which makes every lookup null.
      _cookies = request.getCookies();
    }

    @Override
    public Object internalGet(Object key)
    {
      Object value = null;

      if (_cookies != null)
      {
        String name = key.toString();

        for (int i = 0; i < _cookies.length; i++)
        {
          // A case-sensitive linear scan returns the Cookie object itself, not its value string,
          // and only the first cookie with a given name is ever returned.
          if (_cookies[i].getName().equals(name))
          {
            value = _cookies[i];
            break;
          }
        }
      }

      return value;
    }

    private Cookie[] _cookies;
  }

  private static class InitParamMap extends BaseMap
  {
    public InitParamMap(ServletConfig servletConfig)
    {
      _servletConfig = servletConfig;
    }

    @Override
    public Object internalGet(Object key)
    {
      // These are the servlet's own init parameters from ServletConfig, not context-wide ones.
      return _servletConfig.getInitParameter(key.toString());
    }

    private ServletConfig _servletConfig;
  }

  /**
   * This class is not static because it calls getParameterValues on the enclosing resolver.
   */
  private final class ParamValuesMap extends BaseMap
  {
    @Override
    public Object internalGet(Object key)
    {
      return getParameterValues(key.toString());
    }
  }

  private final class ParamMap extends BaseMap
  {
    @Override
    public Object internalGet(Object key)
    {
      return getParameter(key.toString());
    }
  }

  /**
   * Each entry holds every value getHeaders returns for the name, as a String array.
   */
  private static class HeaderValuesMap extends BaseMap
  {
    public HeaderValuesMap(HttpServletRequest request)
    {
      _request = request;
    }

    @Override
    public Object internalGet(Object key)
    {
      Object value = null;

      // getHeaders may return null when the container withholds headers; that and an empty
      // enumeration both give null rather than an empty array, while two Accept headers give a
      // two-element String array.
      Enumeration headers = _request.getHeaders(key.toString());

      if (headers != null && headers.hasMoreElements())
      {
        value = Collections.list(headers).toArray(new String[0]);
      }

      return value;
    }

    private HttpServletRequest _request;
  }

  private static class HeaderMap extends BaseMap
  {
    public HeaderMap(HttpServletRequest request)
    {
      _request = request;
    }

    @Override
    public Object internalGet(Object key)
    {
      // getHeader gives only the first value when a header repeats; headerValues gives all of
      // them.
      return _request.getHeader(key.toString());
    }

    private HttpServletRequest _request;
  }

  private final class SessionScopeMap extends BaseMap
  {
    public SessionScopeMap(HttpServletRequest request)
    {
      _request = request;
    }

    @Override
    public Object internalGet(Object key)
    {
      Object value = null;

      // Reading never creates a session; with none, every key reads as null.
      HttpSession session = _request.getSession(false);

      if (session != null)
      {
        value = adapt(CaboHttpUtils.getSessionValue(session, key.toString()));
      }

      return value;
    }

    @Override
    public Object internalPut(
      Object key, 
      Object putValue)
    {
      String attributeName = key.toString();

      // Writing creates the session if needed. The previous value is read with getAttribute and
      // returned raw, whereas get reads with CaboHttpUtils and passes results through adapt.
      HttpSession session = _request.getSession(true);
      Object value = session.getAttribute(attributeName);

      session.setAttribute(attributeName, putValue);

      return value;
    }

    private HttpServletRequest _request;
  }

  private final class RequestScopeMap extends BaseMap
  {
    public RequestScopeMap(ServletRequest request)
    {
      _request = request;
    }

    @Override
    public Object internalGet(Object key)
    {
      // adapt belongs to the enclosing resolver, so this class needs an enclosing instance and is
      // not static.
      return adapt(_request.getAttribute(key.toString()));
    }

    @Override
    public Object internalPut(
      Object key, 
      Object putValue)
    {
      String attributeName = key.toString();
      Object value = _request.getAttribute(attributeName);

      _request.setAttribute(attributeName, putValue);

      return value;
    }

    private ServletRequest _request;
  }

  private static class PageScopeMap extends BaseMap
  {
    public PageScopeMap(PageContext pageContext)
    {
      _pageContext = pageContext;
    }

    @Override
    public Object internalGet(Object key)
    {
      // Page-scope values are returned as stored; this map does not call adapt.
      return _pageContext.getAttribute(key.toString());
    }

    @Override
    public Object internalPut(
      Object key, 
      Object putValue)
    {
      String attributeName = key.toString();
      Object value = _pageContext.getAttribute(attributeName);

      _pageContext.setAttribute(attributeName, putValue);

      return value;
    }

    private PageContext _pageContext;
  }

  private final class ApplicationScopeMap extends BaseMap
  {
    public ApplicationScopeMap(ServletContext context)
    {
      _application = context;
    }

    @Override
    public Object internalGet(Object key)
    {
      return adapt(_application.getAttribute(key.toString()));
    }

    @Override
    public Object internalPut(
      Object key, 
      Object putValue)
    {
      String attributeName = key.toString();
      Object value = _application.getAttribute(attributeName);

      _application.setAttribute(attributeName, putValue);

      return value;
    }

    private ServletContext _application;
  }

  /**
   * entrySet is always empty, so size, isEmpty, iteration, keySet and values all report no
   * entries, while get and containsKey still find keys.
   */
  private static abstract class BaseMap extends AbstractMap
  {
    protected abstract Object internalGet(Object key);

    @Override
    public final Object get(Object key)
    {
      // Null keys are rejected outright; get is final, so subclasses supply only internalGet.
      if (key == null)
        throw new NullPointerException();
      else
        return internalGet(key);
    }

    protected Object internalPut(
      Object key, 
      Object value)
    {
      // Views that do not override internalPut are read-only: parameters, parameter values, init
      // parameters, headers, header values and cookies.
      throw new UnsupportedOperationException();
    }

    @Override
    public final Object put(
      Object key, 
      Object value)
    {
      if (key == null)
        throw new NullPointerException();
      else
        return internalPut(key, value);
    }

    @Override
    public boolean containsKey(Object key)
    {
      // An entry whose value is null counts as absent, since presence is judged by get.
      return get(key) != null;
    }

    @Override
    public Set entrySet()
    {
      return Collections.EMPTY_SET;
    }
  }
  
  /**
   * Each name is matched exactly and case-sensitively in resolveVariable, whose switch keys on the
   * first letter, so a new name needs a matching case there.
   */
  public static final String PAGE_CONTEXT_IMPLICIT_OBJECT_NAME = "pageContext";
  public static final String PAGE_SCOPE_IMPLICIT_OBJECT_NAME = "pageScope";
  public static final String PARAM_IMPLICIT_OBJECT_NAME = "param";
  public static final String PARAM_VALUES_IMPLICIT_OBJECT_NAME = "paramValues";
  public static final String INIT_PARAM_IMPLICIT_OBJECT_NAME = "initParam";
  public static final String REQUEST_SCOPE_IMPLICIT_OBJECT_NAME = "requestScope";
  public static final String SESSION_SCOPE_IMPLICIT_OBJECT_NAME = "sessionScope";
  public static final String APPLICATION_SCOPE_IMPLICIT_OBJECT_NAME = "applicationScope";
  public static final String HEADER_IMPLICIT_OBJECT_NAME = "header";
  public static final String HEADER_VALUES_IMPLICIT_OBJECT_NAME = "headerValues";
  public static final String COOKIE_IMPLICIT_OBJECT_NAME = "cookie";
  
  /**
   * _request and _config are set by the constructors and never null; _pageContext is null unless
   * the PageContext constructor ran.
   */
  private HttpServletRequest   _request;
  private ServletConfig        _config;
  private PageContext          _pageContext;
  /**
   * Each view field stays null until its implicit name is first resolved, then holds the same map
   * for the resolver's lifetime.
   */
  private Map                  _paramMap;
  private Map                  _paramValuesMap;
  private Map                  _headerMap;
  private Map                  _headerValuesMap;
  private Map                  _cookieMap;
  private Map                  _initParamMap;
  private Map                  _pageScopeMap;
  private Map                  _requestScopeMap;
  private Map                  _sessionScopeMap;
  private Map                  _applicationScopeMap;
}
