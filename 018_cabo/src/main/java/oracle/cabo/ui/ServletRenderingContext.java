package oracle.cabo.ui;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.bali.share.nls.LocaleMapper;
import oracle.bali.share.nls.LocaleUtils;
import oracle.cabo.servlet.util.ConfigUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.config.ApplicationConfiguration;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.Customization;
import oracle.cabo.share.config.DirectoryUnavailableException;
import oracle.cabo.share.config.UIXCookie;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.error.ServletErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.nls.MutableDateFormatContext;
import oracle.cabo.share.nls.MutableLocaleContext;
import oracle.cabo.share.url.AgentURLEncoder;
import oracle.cabo.share.url.ServletURLEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.share.util.ContextUtils;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet;

/**
 * A rendering context bound to one servlet or JSP request. Request, response, config, session and
 * page objects are kept as properties in the UIX UI namespace.
 */
public class ServletRenderingContext extends RootRenderingContext
{  
  /*
   * These sets of methods are the primary interfaces to set and query the
   * object representing the data behind various obvious elements.
   * There is one method for each element, to set it into the RenderingContext,
   * and to query it, either as a static method on the RenderingContext or
   * as a method on the implementation itself.
   */
  public final static String JSP_PAGE_CONTEXT_PROPERTY = "JspPageContext";
  public final static String JSP_PAGE_PROPERTY = "JspPage";
  public final static String SERVLET_CONFIG_PROPERTY = "ServletConfig";
  public final static String SERVLET_CONTEXT_PROPERTY = "ServletContext";
  public final static String SERVLET_REQUEST_PROPERTY = "ServletRequest";
  public final static String SERVLET_RESPONSE_PROPERTY = "ServletResponse";
  public final static String HTTP_SESSION_PROPERTY = "HttpSession";

  /**
   * Servlet context attribute holding the temporary directory.
   * This is used as a File.
   */
  public final static String SERVLET_CONTEXT_TEMPORARY_DIRECTORY =
                                      "javax.servlet.context.tempdir";

  public static volatile ArrayList redirectList =null;
  
  /**
   * A HashMap whose keys are the safe context URIs, read from the
   * configuration property "uixContextUriSafeList".
   * This only gets populated lazily.
   */
  private static volatile HashMap _contextURIMapping = null;
  
  // ----------------------------------------------------------------
  /**
   * Creates a context for the given JSP PageContext.
   */
  public ServletRenderingContext(PageContext context)
  {
    this(context, (RendererManager) null);
  }

  /**
   * Creates a new RenderingContext for the given Servlet Request,
   * Servlet Response and Servlet Config.
   */
  public ServletRenderingContext(ServletRequest servletRequest,
                                 ServletResponse servletResponse,
                                 ServletConfig   servletConfig)
  {
    this(servletRequest, servletResponse, servletConfig,
         null, null, null);
  }


  /**
   * Creates a context for the given JSP PageContext.
   */
  public ServletRenderingContext(PageContext pageContext,
                                 RendererManager rootManager)
  {
    this(pageContext, null, rootManager);
  }


  /**
   * Creates a context for the given JSP PageContext.
   */
  public ServletRenderingContext(PageContext pageContext,
                                 String mimeType)
  {
    this(pageContext, mimeType, null);
  }


  /**
   * Creates a context for the given JSP PageContext.
   */
  public ServletRenderingContext(PageContext pageContext,
                                 String mimeType,
                                 RendererManager rootManager)
  {
    this(pageContext.getRequest(),
         pageContext.getResponse(),
         pageContext.getServletConfig(),
         null,
         mimeType,
         rootManager);
    // Replaces the servlet context taken from the config with the page's own.
    setServletContext(pageContext.getServletContext());
    setJspPageContext(pageContext);
    setJspPage(pageContext.getPage());
  }

  /**
   * Entry point used by Servlet.
   */
  public ServletRenderingContext (Servlet        servlet,
                                  ServletRequest servletRequest,
                                  ServletResponse servletResponse,
                                  PrintWriter     writer)
  {
    this(servlet, servletRequest, servletResponse, writer, (RendererManager) null);
  }

  /**
   * Entry point used by Servlet.
   */
  public ServletRenderingContext (Servlet        servlet,
                                  ServletRequest servletRequest,
                                  ServletResponse servletResponse,
                                  PrintWriter     writer,
                                  RendererManager rootManager)
  {
    this(servlet, servletRequest, servletResponse, writer, "text/html",
         rootManager);
  }


  /**
   * Entry point used by Servlet.
   */
  public ServletRenderingContext (Servlet        servlet,
                                  ServletRequest servletRequest,
                                  ServletResponse servletResponse,
                                  PrintWriter     writer,
                                  String          mimeType)
  {
    this(servlet, servletRequest, servletResponse, writer, mimeType, (RendererManager) null);
  }


  /**
   * Entry point used by Servlet.
   */
  public ServletRenderingContext (Servlet        servlet,
                                  ServletRequest servletRequest,
                                  ServletResponse servletResponse,
                                  PrintWriter     writer,
                                  String          mimeType,
                                  RendererManager rootManager)
  {
    this(servletRequest, servletResponse, servlet.getServletConfig(),
         writer, mimeType, rootManager);
  }


  /**
   * Creates a new RenderingContext for the given Servlet Request,
   * Servlet Response and Servlet Config.  If a PrintWriter is given,
   * it is used for the output.
   */
  public ServletRenderingContext(ServletRequest servletRequest,
                                 ServletResponse servletResponse,
                                 ServletConfig   servletConfig,
                                 PrintWriter     writer,
                                 String          mimeType,
                                 RendererManager rootManager)
  {
    this(servletRequest, servletResponse, servletConfig, writer, mimeType,
         _determineAgent(servletRequest), null, rootManager);
  }

  public ServletRenderingContext(ServletRequest servletRequest,
                                 ServletResponse servletResponse,
                                 ServletConfig   servletConfig,
                                 PrintWriter     writer,
                                 String          mimeType,
                                 Agent           baseAgent,
                                 LocaleContext   localeContext,
                                 RendererManager rootManager)
  {
    this(servletRequest, servletResponse, servletConfig, writer, mimeType,
         baseAgent, localeContext, rootManager, null, null);
  }

  /**
   * The base agent and locale context may be null. A null locale context is computed from the
   * request on first use.
   */
  protected ServletRenderingContext(ServletRequest servletRequest,
                                 ServletResponse servletResponse,
                                 ServletConfig   servletConfig,
                                 PrintWriter     writer,
                                 String          mimeType,
                                 Agent           baseAgent,
                                 LocaleContext   localeContext,
                                 RendererManager rootManager,
                                 ErrorLog        errorLog,
                                 URLEncoder      urlEncoder)
  {
    super(null, rootManager);

    _writer = writer;
    _closeWriter = false;
    _mimeType = mimeType;
    _baseAgent = baseAgent;
    _localeContext = localeContext; // null means detect it later

    setServletRequest(servletRequest);
    setServletResponse(servletResponse);
    setServletConfig(servletConfig);

    if (servletRequest instanceof HttpServletRequest)
    {
      HttpServletRequest request = (HttpServletRequest)servletRequest;
      // Passing false never creates a session, so the stored session may be null.
      HttpSession session = request.getSession(false);
      setHttpSession(session);
      
      // A default encoder is created only when none was passed and both request and response are
      // HTTP.
      if ((urlEncoder == null) && (servletResponse instanceof HttpServletResponse))
      {
        urlEncoder = new ServletURLEncoder((HttpServletResponse) servletResponse,request.getRequestURI());
      }
    }

    // If we have the "_agent" request parameter, then make sure we
    // use the agent when we create URLs.
    if ((servletRequest != null) && (servletRequest.getParameter("_agent") != null))
    {
      // With no encoder yet, the context's current one is wrapped.
      if (urlEncoder == null)
        urlEncoder = getURLEncoder();
      
      // Wrapping keeps the "_agent" request parameter's agent in generated URLs.
      urlEncoder = new AgentURLEncoder(urlEncoder, baseAgent);
    }

    if (urlEncoder != null)
      setURLEncoder(urlEncoder);

    if (errorLog != null)
      setErrorLog(errorLog);
  }


  /**
   * Prepares the output, optionally setting the content type and
   * encoding on the response first.  Setting the content type is only
   * possible before the PrintWriter has been obtained.
   */
  public final void prepareResponse(String encoding, boolean setContentType)
    throws IOException
  {
    String contentType =_getContentType();    
    if(setContentType)
    {
      if(_writer != null)
      {
        throw new IllegalStateException("prepareResponse() cannot be called " +
                                        "after the PrintWriter has already " +
                                        "been obtained.");        
      }

       // The content type must be set before the writer is obtained; under the servlet API a
       // charset set after getWriter() has no effect. Example: "text/html" with "UTF-8" becomes
       // "text/html; charset=UTF-8". A null encoding sends the bare type.
       ServletResponse servletResponse = getServletResponse();
      if(encoding == null)
        servletResponse.setContentType(contentType);
      else
        servletResponse.setContentType(contentType+"; charset="+encoding);
    }

    // Creates the writer here if it does not yet exist. After this call prepareResponse with
    // setContentType true throws.
    prepareOutput(_getPrintWriter(), null, contentType, encoding);
  }

  /**
   * Finish sending the response.
   */
  public final void finishResponse() throws IOException
  {
    // Throw an exception if we never started a response, or we've
    // already finished one.
    if (_writer == null)
    {
      throw new IllegalStateException(
      "The response was either never started or has already been finished.");
    }

    // Only a writer this context created is closed and cleared. After that, a second call throws
    // IllegalStateException. With a JSP page context _writer stays set, so repeated calls are
    // silent no-ops.
    if (_closeWriter && (getJspPageContext() == null))
    {
      _writer.close();
      _writer = null;
      _closeWriter = false;
    }
  }


  /**
   * Convenience method to set up LocaleContext. <br>
   * @return LocaleContext represents the client requested Locale or, if
   *          none, then the server's Default Locale.
   */
  @Override
  public LocaleContext getLocaleContext()
  {
    // Computed on first use and cached. Setting null through setLocaleContext causes a fresh
    // computation on the next call.
    if (_localeContext == null)
    {
      // Determine language and locale
      Locale locale = _determineLocale(getServletRequest(this));
      // No locale from the request: the VM default locale, or a subclass override, is used.
      if (locale == null)
        locale = getDefaultLocale();

      // Default translation locale to the requested locale
      Locale newtr = locale;
      Configuration config = getConfiguration();
      // If a custom translation locale mapper is installed, it may be used to override
      // the default
      if (config != null)
      {
        LocaleMapper mapper = (LocaleMapper) config.getProperty(Configuration.TRANSLATION_LOCALE_MAPPER);
        if (mapper != null)
        {
          // The mapper changes only the translation locale; the formatting locale stays as
          // requested.
          newtr = mapper.mapLocale(newtr);
        }
      }
        
      MutableLocaleContext ctx = new MutableLocaleContext(locale, newtr);

      // See if lenient date-parsing mode is configured
      if (config != null)
      {
        // If enabled, set the MutableLocaleContext's DateFormatContext
        // on the returned LocaleContext
        Object lenient = config.getProperty(
                                      ApplicationConfiguration.LENIENT_DATE_FORMATS);
        if (lenient != null)
        {
          MutableDateFormatContext mdfContext =
            new MutableDateFormatContext(ctx.getDateFormatContext());

          // Any non-null value other than Boolean.TRUE turns lenient parsing off. A null value
          // leaves the default date format context untouched.
          mdfContext.setLenient(Boolean.TRUE.equals(lenient));
          ctx.setDateFormatContext(mdfContext);
        }
      }
      
      // If there's a UIXCookie that specifies a TimeZone override, then
      // set the cookie-specified TimeZone on the context.
      UIXCookie cookie = _getUIXCookie();
      if ( cookie != null )
      {
        java.util.TimeZone cookieTimeZone = cookie.getTimeZone();
        // A cookie time zone overrides the context's time zone for this request.
        if ( cookieTimeZone != null )
          ctx.setTimeZone( cookieTimeZone );
      }

      _localeContext = ctx;
    }

    return _localeContext;
  }

  /**
   * Sets the LocaleContext.
   * @param ctx LocaleContext to be set
   */
  public void setLocaleContext(LocaleContext ctx)
  {
    _localeContext = ctx;
  }


  /**
   * Stores the Servlet Request Object on the given context.
   */
  public static void setServletRequest(RenderingContext rContext,ServletRequest servletRequest)
  {
    _setContextProperty(rContext, SERVLET_REQUEST_PROPERTY, servletRequest);
  }
  
  /**
   * Return the Servlet Request Object.
   *
   * @return null is this a not-servlet context
   */
  public static ServletRequest getServletRequest(RenderingContext rContext)
  {
    return  ((ServletRequest)_getContextProperty(rContext, SERVLET_REQUEST_PROPERTY));
  }
  
  public final void setServletRequest(ServletRequest servletRequest)
  {
    setServletRequest(this, servletRequest);
  }
  
  public final ServletRequest getServletRequest()
  {
    return getServletRequest(this);
  }

  /**
   * Stores the Servlet Response Object on the given context.
   */
  public static void setServletResponse(RenderingContext rContext, ServletResponse servletResponse)
  {
    _setContextProperty(rContext, SERVLET_RESPONSE_PROPERTY, servletResponse);
  }
  /**
   * Return the Servlet Response Object.
   *
   * @return null is this a not-servlet context
   */
  public static ServletResponse getServletResponse(RenderingContext rContext)
  {
    return (ServletResponse)_getContextProperty(rContext, SERVLET_RESPONSE_PROPERTY);
  }

  public final void setServletResponse(ServletResponse servletResponse)
  {
     setServletResponse(this, servletResponse);
  }

  public final ServletResponse getServletResponse()
  {
    return getServletResponse(this);
  }

  /**
   * Store the ServletConfig, and its ServletContext if it is not null.
   *
   * @param servletConfig ServletConfig
   */
  public static void setServletConfig(RenderingContext rContext,ServletConfig servletConfig)
  {
    // Setting the config also stores its servlet context, overwriting any set before.
    _setContextProperty(rContext, SERVLET_CONFIG_PROPERTY, servletConfig);
    if(servletConfig != null) {
       setServletContext(rContext,servletConfig.getServletContext()); 
    }
  }

  /**
   * Return the ServletConfig.
   */
  public static ServletConfig getServletConfig(RenderingContext rContext)
  {
    return  (ServletConfig)_getContextProperty(rContext, SERVLET_CONFIG_PROPERTY);  
  }

  /**
   * Store the ServletConfig.
   *
   * @param servletConfig ServletConfig
   */
  public final void setServletConfig(ServletConfig servletConfig)
  {
    setServletConfig(this, servletConfig);
  }

  /**
   * Return the ServletConfig.
   */
  public final ServletConfig getServletConfig()
  {     
    return getServletConfig(this);
  }

  /**
   * Store the ServletContext.
   * 
   * @param servletContext ServletContext
   */
  public static void setServletContext(RenderingContext rContext, ServletContext servletContext)
  {
    _setContextProperty(rContext, SERVLET_CONTEXT_PROPERTY, servletContext);
  }
  
  /**
   * Return the ServletContext Object.
   */
  public static ServletContext getServletContext(RenderingContext rContext)
  {
    return (ServletContext)_getContextProperty(rContext, SERVLET_CONTEXT_PROPERTY);
  }
  
  /**
   * Stores the servlet context.  Most apps won't use this method.
   * 
   * @param servletContext ServletContext
   */
  public final void setServletContext(ServletContext servletContext)
  {
    setServletContext(this, servletContext);
  }

  /**
   * Return the ServletContext Object.
   */
  public final ServletContext getServletContext()
  {
    return getServletContext(this);
  }


  @Override
  public String getTemporaryDirectory()
  {
    ServletContext ctx = getServletContext();
    // Under the servlet API this attribute holds a File. Example: "/tmp/work" and "/tmp/work/"
    // both give "/tmp/work/uixCache/". Without the attribute, the superclass decides.
    File file = (File) ctx.getAttribute(SERVLET_CONTEXT_TEMPORARY_DIRECTORY);

    if (file != null)
    {
      String dir = file.getPath();
      if (!dir.endsWith(File.separator))
        return dir + File.separator + _UIX_CACHE_DIR + File.separator;
      return dir + _UIX_CACHE_DIR + File.separator;
    }

    return super.getTemporaryDirectory();
  }

  public static String getTemporaryDirectory(ServletRenderingContext context)
  {
    return context.getTemporaryDirectory();
  }


  
  /**
   * Stores the HttpSession object on the given context.
   */
  public static void setHttpSession(RenderingContext rContext,HttpSession session)
  {
    _setContextProperty(rContext, HTTP_SESSION_PROPERTY, session);
  }
  
  /**
   * Return the HttpSession object.
   *
   * @return null is this a not-servlet context
   */
  public static HttpSession getHttpSession(RenderingContext rContext)
  {
    return (HttpSession)_getContextProperty(rContext, HTTP_SESSION_PROPERTY);
  }
  
  public final void setHttpSession(HttpSession session)
  {
    setHttpSession(this, session);
  }

  public final HttpSession getHttpSession()
  {
    return getHttpSession(this);
  }


  /**
   * Sets the JSP PageContext.
   * @param context JSP PageContext
   */
  public static void setJspPageContext(RenderingContext rContext,PageContext context)
  {
    _setContextProperty(rContext, JSP_PAGE_CONTEXT_PROPERTY, context);
  }
  
  /**
   * Returns the JSP PageContext.
   */
  public static PageContext getJspPageContext(RenderingContext rContext)
  {
    return ((PageContext)_getContextProperty(rContext, JSP_PAGE_CONTEXT_PROPERTY));
  }
  
  
  /**
   * Sets the JSP PageContext.
   * @param context JSP PageContext
   */
  public final void setJspPageContext(PageContext context)
  {
    setJspPageContext(this, context);
  }
  
  /**
   * Returns the JSP PageContext.
   */
  public final PageContext getJspPageContext()
  {
    return getJspPageContext(this);
  }
  
  /**
   * Sets the JSP Page.
   * @param jspPage JSP Page
   */
  public static void setJspPage(RenderingContext rContext,Object jspPage)
  {
    _setContextProperty(rContext, JSP_PAGE_PROPERTY, jspPage);
  }
  
  /**
   * Returns the JSP Page.
   */
  public static Object getJspPage(RenderingContext rContext)
  {
    return _getContextProperty(rContext, JSP_PAGE_PROPERTY);
  }
  
  /**
   * Sets the JSP Page.
   * @param context JSP Page
   */
  public final void setJspPage(Object context)
  {
    setJspPage(this, context);
  }
  
  /**
   * Returns the JSP Page.
   */
  public final Object getJspPage()
  {
    return getJspPage(this);
  }


  @Override
  public Object getProperty(String namespace, Object property) 
  {
    Object value = super.getProperty(namespace, property);
    
    // Only these four keys in the UIX namespace get lazily computed defaults. Each computed value
    // is stored with setProperty, so later lookups skip the work. A computed null is stored too,
    // and is recomputed on the next lookup.
    if ((value == null) && _UIX_UI_NAMESPACE.equals(namespace))
    {
      if (CONTEXT_URI_PROPERTY.equals(property))
      {
        value = _getDefaultContextURI();
        setProperty(_UIX_UI_NAMESPACE, CONTEXT_URI_PROPERTY, value);
      }
      else if (CONTEXT_PATH_PROPERTY.equals(property))
      {
        value = _getDefaultContextPath();
        setProperty(_UIX_UI_NAMESPACE, CONTEXT_PATH_PROPERTY, value);
      }
      else if (SHARED_CONTEXT_PATH_PROPERTY.equals(property))
      {
        value = _getDefaultSharedContextPath();
        setProperty(_UIX_UI_NAMESPACE, SHARED_CONTEXT_PATH_PROPERTY, value);
      }
      else if (SHARED_CONTEXT_URI_PROPERTY.equals(property))
      {
        value = _getDefaultSharedContextURI();
        setProperty(_UIX_UI_NAMESPACE, SHARED_CONTEXT_URI_PROPERTY, value);
      }
    }
    
    return value;
  }

  @Override
  protected Agent getBaseAgent()
  {
    return _baseAgent;
  }

  /**
   * Return the default locale for this context.  By default, it is the
   * current VM's default locale.
   */
  protected Locale getDefaultLocale()
  {
    return Locale.getDefault();
  }

  @Override
  protected ErrorLog createErrorLog()
  {
    ServletContext context = getServletContext();

    // The servlet-based log is used only when a servlet context is known.
    if(context != null)
      return ServletErrorLog.createErrorLog(context);

    // Fail safe, in case context has not been set:
    return super.createErrorLog();
  }

  @Override
  protected OutputMethod createOutputMethod()
  {
    String encoding = null;
    ServletResponse servletResponse = getServletResponse();
    if (servletResponse != null)
    {
      encoding = servletResponse.getCharacterEncoding();
    }

    getLookAndFeel();
    String type = _getContentType();

    OutputMethod out = null;
    try
    {
      PrintWriter writer = _getPrintWriter();
      out = createOutputMethod(writer, null, type, encoding);
    }
    catch (IOException ex)
    {
      // An IOException is logged and null is returned.
      ErrorLog log = getErrorLog();
      log.log("Could not create OutputMethod", ex, 0);
    }

    return out;
  }
  
  @Override
  public void setConfiguration(Configuration config)
  {
    // Apply the accessibility mode from the UIXCookie, unless the
    // configuration already defines one.
    if ( config != null )
    {
      UIXCookie cookie = _getUIXCookie();
      if ( cookie != null )
      {
        // The cookie's accessibility mode applies only when the configuration defines none. The
        // passed configuration is wrapped in a Customization rather than changed in place.
        if  (cookie.getAccessibilityMode() != null && config.getProperty(Configuration.ACCESSIBILITY_MODE) == null)
        {
          Customization customized = new Customization(config);
          customized.putProperty(Configuration.ACCESSIBILITY_MODE,
                                 cookie.getAccessibilityMode());
          config = customized;
        }
      }
    }
    
    super.setConfiguration(config);
  }  

  @Override
  Configuration __getConfiguration(String configurationName)
  {
    return (Configuration.getConfiguration(getServletContext(), configurationName));
  }

	/**
	 * All servlet-related objects share one namespace, so the static getters work on any
	 * RenderingContext.
	 */
	private static void _setContextProperty(RenderingContext context,
                                          String key, Object value)
  {
	  context.setProperty(_UIX_UI_NAMESPACE, key, value);
  }

	private static Object _getContextProperty(RenderingContext context,
                                          Object key)
  {
	  return context.getProperty(_UIX_UI_NAMESPACE, key);
  }

  private static Agent _determineAgent(ServletRequest servletRequest)
  {
    Agent agent;
    if (servletRequest instanceof HttpServletRequest)
    {
        agent = HttpAgents.getAgent((HttpServletRequest) servletRequest);
    }
    else
    {
        agent = HttpAgents.getUnknownAgent();
    }

    return agent;
  }
  
  /**
   * Determines the locale requested by the client, with a country
   * filled in where possible.
   */
  private static Locale _determineLocale(ServletRequest servletRequest)
  {
    return LocaleUtils.getLocaleWithCountry(CaboHttpUtils.determineLocale(servletRequest));
  }

  private String _getDefaultContextURI()
  {
    ServletRequest request = getServletRequest();
    if ( (request != null) && !_sGetContextPathUnavailable )
    {
      try
      {
        // The Method is resolved once and kept in a static shared by all instances. Any failure in
        // lookup or invocation sets the static flag, and every later call in the VM then returns
        // "".
        if ( _sGetContextPath == null )
        {
          _sGetContextPath = HttpServletRequest.class.getMethod("getContextPath", (Class[])null);
        }
        return (String)_sGetContextPath.invoke(request, (Object[])null);
      }
      catch ( Exception e )
      {
        _sGetContextPathUnavailable = true;
      }
    }

    return "";
  }

  private String _getDefaultContextPath()
  {
    String path = null;
    ServletContext context = getServletContext();
    if ( context != null )
    {
      // Resolution order: the servlet context's real path, then the request's real path, then a
      // virtual marker. Example: with no real path and a context URI "/app", the result is
      // "$VIRTUAL_RESOURCE$/app".
      path = context.getRealPath("/");
    }

    if ( path != null )
    {
      return path;
    }

    ServletRequest request = getServletRequest();
    if ( request != null )
    {
      path = request.getRealPath("/");
      if ( path != null )
      {
        return path;
      }
    }

    // no real path available: mark the context URI as a virtual resource
    return (_CONTEXT_PATH_VIRTUAL_PREFIX + _getDefaultContextURI());
  }

  /**
   * Searches for the core JS library in order: this context, the shared servlet context, the
   * system property path, then oracle.home/uix. A hit in this context yields null, since no shared
   * path is needed. When nothing is found, the warning is logged and the flag stops the search and
   * the logging from repeating.
   */
  private String _getDefaultSharedContextPath()
  {
    if ( _checkedSharedContextPath )
    {
      return null;
    }

    String contextPath = (String)getProperty(_UIX_UI_NAMESPACE,
                                             CONTEXT_PATH_PROPERTY);
    // File name is the versioned library name from LibraryScriptlet plus ".js".
    String libraryFileName = _getLibraryNameWithVersion("MarlinCore");
    if ( _containsInstallableFiles(contextPath, libraryFileName) )
    {
      _checkedSharedContextPath = true;
      return null;
    }

    String servletContextPath = _getSharedServletContextPath();
    if ( _containsInstallableFiles(servletContextPath, libraryFileName) )
    {
      return servletContextPath;
    }

    String systemContextPath = _getSharedSystemContextPath();
    if ( _containsInstallableFiles(systemContextPath, libraryFileName) )
    {
      return systemContextPath;
    }

    String oracleContextPath = _getSharedOracleContextPath();
    if ( _containsInstallableFiles(oracleContextPath, libraryFileName) )
    {
      // Recorded so _getDefaultSharedContextURI can tell an oracle.home hit from the other shared
      // locations.
      _useSharedOracleInstallables = true;
      return oracleContextPath;
    }

    //no need to log the warning multiple times.
    ErrorLog log = getErrorLog();
    log.logMessage(_INSTALLABLES_WARNING_MESSAGE);
    _logPath(log, contextPath);
    _logPath(log, servletContextPath);
    _logPath(log, systemContextPath);
    _logPath(log, oracleContextPath);
    log.logMessage(_INSTALLABLES_RECOMMENDATION_MESSAGE);
    _checkedSharedContextPath = true;
    return null;
  }

  private String _getDefaultSharedContextURI()
  {
    if ( _checkedSharedContextURI )
    {
      return null;
    }

    String contextPath = (String)getProperty(_UIX_UI_NAMESPACE,
                                             SHARED_CONTEXT_PATH_PROPERTY);
    // Reading the shared context path triggers its lazy computation through getProperty. No shared
    // path means no shared URI.
    if ( contextPath == null )
    {
      return null;
    }

    // The two non-null results differ: a single space when the files came from oracle.home,
    // otherwise an empty string.
    if ( _useSharedOracleInstallables )
    {
      return " ";
    }

    return "";
  }

  private String _getSharedServletContextPath()
  {
    ServletContext sharedContext = null;
    ServletContext context = getServletContext();
    Configuration config = getConfiguration();
    String baseDirectory = null;

    // A failure in ContextUtils.getServletContext sets a static flag. After that, no instance in
    // the VM tries the shared servlet context again.
    if ( (context != null) && !_sGetContextUnavailable &&
         (config != null) )
    {
      baseDirectory = config.getURI(Configuration.BASE_DIRECTORY, "");
      if (baseDirectory != null)
      {
        try
        {
          sharedContext = ContextUtils.getServletContext(context, baseDirectory);
        }
        catch ( Exception e )
        {
          _sGetContextUnavailable = true;
        }
      }
    }

    if ( sharedContext == null )
    {
      return null;
    }

    String realPath = sharedContext.getRealPath("/");
    if ( realPath != null )
    {
      // Returns the parent of the shared context root. Example: "/srv/shared/" becomes "/srv".
      return _getParentDirectory(realPath);
    }

    // no real path available: mark the base directory as a virtual resource
    return (_CONTEXT_PATH_VIRTUAL_PREFIX + baseDirectory);
  }

  private String _getSharedSystemContextPath()
  {
    try
    {
      return System.getProperty(_SHARED_CONTEXT_PATH_KEY);
    }
    catch ( SecurityException e )
    {
      // security manager may prohibit access to this property
      getErrorLog().logError(e);
    }
    
    return null;
  }

  private String _getSharedOracleContextPath()
  {
    String oracleHome = null;
    // security manager may prohibit access to this property
    try 
    {
       oracleHome = System.getProperty(_ORACLE_HOME_PATH_KEY);
    } 
    catch ( SecurityException e )
    {
      getErrorLog().logError(e);
    }
    
    if ( oracleHome != null )
    {
      String uixDir = "uix";
      
      // Example: oracle.home "/opt/oh" gives "/opt/oh/uix". "/opt/oh/" gives the same, with no
      // doubled separator.
      StringBuffer buffer = new StringBuffer(oracleHome.length() + uixDir.length() + 1);
      buffer.append(oracleHome);
      if ( !oracleHome.endsWith(File.separator) )
      {
        buffer.append(File.separator);
      }
      buffer.append(uixDir);
      oracleHome = buffer.toString();
    }

    return oracleHome;
  }

   /**
    * Strips the virtual prefix and makes sure a leading "/" is present. Example:
    * "$VIRTUAL_RESOURCE$app" becomes "/app". Null and unprefixed values are returned unchanged.
    */
   private String _clipVirtualDirKey(String key) 
   {
      if (key != null && key.startsWith(_CONTEXT_PATH_VIRTUAL_PREFIX)) {
          key = key.substring(_CONTEXT_PATH_VIRTUAL_PREFIX.length());
        
          // key must always start with a "/" character
          if (!key.startsWith("/")) {
              key = "/" + key;
          }
      }

      return key;
    }


   /**
    * Tells whether fileName is present in the JS libraries directory under contextPath. Virtual
    * paths are checked through servlet context resource paths; real paths through the file system.
    * Any exception in the virtual branch, or an unavailable directory, counts as not found.
    */
   private boolean _containsInstallableFiles(String contextPath,
                                            String fileName)
  {
    Configuration config = getConfiguration();
    
    // virtual context paths are looked up through the servlet context resources
    if ((contextPath != null 
        && contextPath.startsWith(_CONTEXT_PATH_VIRTUAL_PREFIX))) 
    {
       try 
       {
           // get the context path w/o the virtual prefix
           String contextPathWithoutContextURI = _clipVirtualDirKey(contextPath);
             
           // get the base directory URI, used to decide how the JS
           // libraries directory is resolved
           String contextURI = config.getURI(Configuration.BASE_DIRECTORY, "");

           // Drops one trailing slash so the prefix tests below match. Example: "/app/" becomes
           // "/app".
           if ( contextPathWithoutContextURI.endsWith("/") )
           {
              contextPathWithoutContextURI = contextPathWithoutContextURI.substring(0, contextPathWithoutContextURI.length()-1);
           }
        
           String path = null;
           // When the base directory URI already starts with this context path, the JS libraries
           // URI is resolved against "". Otherwise it is resolved against the context path.
           if ( contextURI.startsWith(contextPathWithoutContextURI) )
           {
              path = config.getURI(Configuration.JSLIBS_DIRECTORY, "");
           }
           else
           {
            path = config.getURI(Configuration.JSLIBS_DIRECTORY,
                                 contextPathWithoutContextURI);
           }

           // clip the context path part of it
           if ( path.startsWith(contextPathWithoutContextURI))
           {
             // Makes the path relative to that context. Example: context "/app" and path
             // "/app/jsLibs" give "/jsLibs".
             path = path.substring(contextPathWithoutContextURI.length());
             if ( !path.startsWith("/") )
             {
               path = ("/" + path);
             }        
           }

          Set paths =
            ContextUtils.getResourcePaths(ContextUtils.getServletContext(getServletContext(), contextPathWithoutContextURI),
                                          path);
        
           if (paths == null)
              return false;

          for (Iterator it = paths.iterator(); it.hasNext();)  
          {
             // A substring match on each resource path, so a path that only contains fileName
             // inside a longer name also counts.
             if ( ((String)it.next()).indexOf(fileName) != -1 )
             {
                return true;
             }
          }
 
          return false;
      }
      catch (Exception e) 
      {
          return false;
      }
    }
    else 
    {
        if ( config != null )
        {
          String realPath = null;
          try
          {
            realPath = config.getPath(Configuration.JSLIBS_DIRECTORY, contextPath);
          }
          catch ( DirectoryUnavailableException e )
          {
            return false;
          }
          
          File file = new File(realPath, fileName);
          return file.exists();
        }

        return false;
        
    }
  }

  private String _getLibraryNameWithVersion(String libraryName)
  {
    // append .js on the end of the library name
    return (LibraryScriptlet.getLibraryNameWithVersion(this, libraryName) + ".js");
  }

  /**
   * Expects a non-empty path, since the last character is read. Example: "/a/b/" and "/a/b" both
   * give "/a".
   */
  private String _getParentDirectory(String realPath)
  {
    if ( realPath == null )
    {
      return null;
    }

    int length = realPath.length();
    char lastCharacter = realPath.charAt(length-1);
    if ( lastCharacter == File.separatorChar )
    {
      // remove trailing separator before taking the parent
      realPath = realPath.substring(0, length-1);
    }
    File file = new File(realPath);
    return file.getParent();
  }

  private void _logPath(ErrorLog log, String path)
  {
    if ( path != null )
    {
      // path may only be relative, get absolute path for logging purposes
      Configuration config = getConfiguration();
      if ( config != null )
      {
        // Turns a possibly relative path into an absolute one under the base directory, so the
        // logged locations are usable.
        path = config.getPath(Configuration.BASE_DIRECTORY, path);
      }
      log.logMessage(path);
    }
  }

  /**
   * Creates the output writer once and caches it in _writer. Without a JSP page context it wraps
   * the response stream in a buffered writer and marks it for closing in finishResponse. With a
   * JSP page context it wraps the page's out and never closes it.
   */
  private PrintWriter _getPrintWriter() throws IOException
  {
    if (_writer == null)
    {
      PageContext pageContext = getJspPageContext();

      if (pageContext == null)
      {
        ServletResponse servletResponse = getServletResponse();

        // The byte stream (getOutputStream()) is preferred; the character
        // stream (getWriter()) is used when configured, or as a fallback.
        Writer responseWriter = null;
        
        // If we have been requested to use the character stream (getWriter()) API,
        // get it up front.
        if (ConfigUtils.getBooleanInitParameter(getServletConfig(),
                                                _USE_CHARACTER_STREAM, 
                                                false))
        {
          // When the "use-character-stream" init parameter is true, getWriter() is taken first and
          // getOutputStream() is never tried. Otherwise the byte stream is preferred, encoded with
          // the response's character encoding.
          responseWriter = servletResponse.getWriter();
        }
        
        if (responseWriter == null)
        {
          try
          {
            ServletOutputStream byteStream = servletResponse.getOutputStream();
            if (byteStream != null)
            {
              responseWriter = _createOutputStreamWriter(byteStream, 
                                                         servletResponse.getCharacterEncoding());
            }
          }
          catch (IllegalStateException ise)
          {
            // getWriter() has probably already been called on the response
            getErrorLog().log("Warning: UIX was unable to retrieve an " +
                              "OutputStream, and has fallen back on " +
                              "ServletResponse.getWriter().  This is " +
                              "likely a result of an incorrect call to " +
                              "ServletResponse.getWriter() in client code.",
                              null, 1);
          }
        }

        // If we still have no writer, use the character stream API.
        if (responseWriter == null)
        {
          // Reached when the init parameter is unset and getOutputStream() threw
          // IllegalStateException or returned null. A response allows only one of the two APIs, so
          // this is the only remaining route.
          responseWriter = servletResponse.getWriter();
        }

        UnsynchronizedBufferedWriter bufWriter = 
          new UnsynchronizedBufferedWriter(responseWriter);

        // The buffered writer is also stored on the context under "__buffer", so it can be reached
        // through getProperty in the UIX namespace.
        setProperty(_UIX_UI_NAMESPACE, "__buffer", bufWriter);

        _writer = new UnsynchronizedPrintWriter(bufWriter);
        // Only a writer built over the response is ours to close. finishResponse checks this flag
        // together with the absence of a JSP page context.
        _closeWriter = true;
      }
      else
      {
        // The JSP out belongs to the page, so _closeWriter stays false and finishResponse leaves
        // this writer open and set.
        _writer = new UnsynchronizedPrintWriter(pageContext.getOut());
        _closeWriter = false;
      }

    }

    return _writer;
  }  

  private static Writer _createOutputStreamWriter(OutputStream out,
                                                  String encoding)
    throws UnsupportedEncodingException
  {
    try
    {
      return new OutputStreamWriter(out, encoding);
    }
    catch (UnsupportedEncodingException e)
    {
      // Only the IANA Thai name gets a retry under the Java name. Any other unsupported encoding
      // rethrows the original exception.
      if (_THAI_CHARSET_IANA.equals(encoding))
      {
        encoding = _THAI_CHARSET_JAVA;
        return new OutputStreamWriter(out, encoding);
      }

      throw e;
    }
  }

  /**
   * Returns the content type: the MIME type if one was given, otherwise
   * the look and feel's content type for the request's Accept header.
   */
  private String _getContentType()
  {
    // An explicit MIME type always wins. Otherwise the Accept header, parsed for q-values, selects
    // the type from the look and feel. A non-HTTP request passes null.
    String type = _mimeType;

    if (type == null)
    {
      String accept = null;
      ServletRequest servletRequest = getServletRequest();
      if (servletRequest instanceof HttpServletRequest)
      {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        accept = request.getHeader(AGENT_ACCEPT_HEADER);
      }

      type = getLookAndFeel().getContentType(CaboHttpUtils.decodeQValueString(accept));
    }

    return type;
  }

  private UIXCookie _getUIXCookie()
  {
    return UIXCookie.getUIXCookie((HttpServletRequest) getServletRequest(),
                         (HttpServletResponse) getServletResponse(), false);
  }
  /**
   * Method to get the redirect list for the application
   * @param context - Current RenderingContext
   * @return ArrayList containing the redirect URLs read from the
   *         semicolon-separated init parameter, or null if it is not set.
   */
  public static ArrayList getSafeRedirectList(RenderingContext context)
  {
     // The list is split once from the init parameter and then kept in a static shared by all
     // contexts. Later calls return it unchanged, but they still return null whenever the
     // parameter is absent. Example: "a;b" gives ["a", "b"]; an empty value gives an empty list.
     String param = ConfigUtils.getInitParameterIgnoreCase(ServletRenderingContext.getServletConfig(context),_REDIRECT_FILTER);   
   
     if(param == null)
      return null;
   
     else
     {
         if(redirectList == null)
         {
          ArrayList list = new ArrayList();
         
         if(param == null || param.length() == 0)
         {
           redirectList = list;
           return list;
         }
                    
        int semi = param.indexOf(";");
        while(semi >= 0)
        {
           String temp = param.substring(0, semi);
           param = param.substring(semi+1);
           list.add(temp);
           semi = param.indexOf(";");
        }
              
        if(semi == -1)
           list.add(param);
        redirectList = list;
        }
        
        return redirectList;
     }
  }
  
  /**
   * Method to get the context URI mappings for the application
   * @param rContext - Current RenderingContext
   * @return Map whose keys are the safe context URIs, or null if none
   *         are configured.
   */
  public static Map getSafeContextURIMapping(
    RenderingContext rContext
    )
  {
    // Built once per VM and returned as is from then on. While the configuration lacks the
    // property, null is returned and the next call checks again. Example: "/a;/b" maps "/a" and
    // "/b" to Boolean.TRUE.
    if( _contextURIMapping != null )
      return _contextURIMapping;
    String safeList = (String)rContext.getConfiguration().getProperty("uixContextUriSafeList");
    
    if( safeList == null )
      return null;
    synchronized(ServletRenderingContext.class)
    {
      HashMap mapping = new HashMap();
      String[] contextURIs = safeList.split(";");
      for( int i = 0; i < contextURIs.length; i++ )
      {
        mapping.put(contextURIs[i],Boolean.TRUE);
      }
      _contextURIMapping = mapping;
      return mapping;
    }
  }
  
  // Init parameter listing the allowed redirect URLs.
  private static final String  _REDIRECT_FILTER = "uix_redirect_include_list";
  /**
   * Null until the writer is first needed, and again after finishResponse closes a writer this
   * context created.
   */
  private PrintWriter     _writer;
  private boolean         _closeWriter;
  private String          _mimeType;
  private Agent           _baseAgent;
  
  private LocaleContext   _localeContext;
  
  // Make sure we only log an "Error" a single time for each of these methods.
  // Note that both _checkedSharedContextPath and _checkedSharedContextURI are needed
  // because the default value for the shared-context-uri is "". As such, one will
  // be defined but the other will be null.
  private boolean         _checkedSharedContextPath;
  private boolean         _checkedSharedContextURI;
  
  // initialized to true if UIX installable files are provided by
  // ORACLE_HOME; false if not
  private boolean         _useSharedOracleInstallables;

  // servlet init parameter to override automatic determination
  // of character stream (eg, behavior of ServletResponse.getWriter())
  // API versus byte stream (eg, ServletResponse.getOutputStream()).
  private static final String _USE_CHARACTER_STREAM =
    "use-character-stream";


  // Accept header name
  private static final String AGENT_ACCEPT_HEADER = "Accept";

  // namespace of the context properties
  private static final String _UIX_UI_NAMESPACE = "http://xmlns.oracle.com/uix/ui";

  // prefix marking a context path that has no real path on disk
  private static final String _CONTEXT_PATH_VIRTUAL_PREFIX = "$VIRTUAL_RESOURCE$";

  // ServletRequest.getContextPath(), looked up by reflection
  private static Method   _sGetContextPath;
  
  /**
   * Static flags shared by all instances. Once set, the reflective lookup is skipped for the whole
   * VM.
   */
  private static boolean  _sGetContextPathUnavailable;
  
  private static Method   _sGetContext;
  
  private static boolean  _sGetContextUnavailable;
  
  private static final String _SHARED_CONTEXT_PATH_KEY = "oracle.cabo.ui.sharedContextPath";
  private static final String _ORACLE_HOME_PATH_KEY = "oracle.home";
  private static final String _INSTALLABLES_WARNING_MESSAGE = "The UIX installable resource files could not be found under the following directories: ";
  private static final String _INSTALLABLES_RECOMMENDATION_MESSAGE = "Please install the UIX installable resource files under one of these directories.  Or, set the oracle.cabo.ui.sharedContextPath system property to point to the location of your UIX installable resource files.";

  private static final String _THAI_CHARSET_IANA = "TIS-620";
  private static final String _THAI_CHARSET_JAVA = "TIS620";

  // directory definition
  private static final String _UIX_CACHE_DIR = "uixCache";
}
