package oracle.apps.fnd.security;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;

/**
 * An extensible base class for servlet filters.
 * 
 * Allows developer mode configuration:
 * true|false returned by {@link #isDeveloperModeEnabled()}
 * It is enabled using either
 * - the system property &lt;class name&gt;.developer_mode=true
 * - a context or filter init parameter of the same name
 * - a request cookie OADeveloperMode=1 or OADeveloperTestMode=1
 * 
 * Simplifies logging by proxying to the servlet context log.
 * 
 * Subclasses may override...
 * 
 * doRequest() to customize request pre-processing.
 * doResponse() to customize response post-processing.
 * Implement both to wrap request processing.
 */
public abstract class AppsServletFilter implements Filter {
  public static final String    _Copyright_2005_Oracle_All_Rights_Reserved_ = null;
  private final static Class    SELF     = AppsServletFilter.class;
  public final static String      RCS_ID   = "$Header: AppsServletFilter.java 120.5.12010000.6 2010/04/23 23:05:28 devtwo ship $";
  public final static String      RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SELF);
  private final String            NAME     = this.getClass().getName();
  private final String            NAME_INIT= NAME + ".initialized";

  private FilterConfig            filterConfig   = null;
  
  // Configuration keys for developer mode
  private final static String     DEV_MODE        = SELF.getName() + ".developer_mode";
  private final static Pattern    p               =Pattern.compile("OADeveloper(Test)?Mode");
  /**
   * Resolved once, on the first init in this class loader, and shared by every filter instance;
   * later init calls do not reread it.
   */
  private static Boolean          s_developer_mode  = null;
  /**
   * Per-thread cookie flag; doFilter clears it at the end so a pooled thread does not carry it
   * into the next request.
   */
  private final static ThreadLocal<Boolean> s_developer_cookie  
    = new ThreadLocal<Boolean>() {
    @Override
    protected Boolean initialValue() {
      return Boolean.FALSE;
    }
  };

  private static ServletContext   s_context = null;

  /** Objects whose closing is left to the ConnectionCloser thread. */
  static final java.util.List     defferedClose = new java.util.Vector();

  /**
   * Initialize from web.xml
   */
  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig=filterConfig;

    // Locking the class lets concurrent init calls on different subclasses set the static state
    // only once.
    synchronized(SELF) {
      if(null==s_context) {
        s_context = this.filterConfig.getServletContext();
      }
  
      // Developer mode (optional) enables elapsed-time logging
      if(null==s_developer_mode) {
        boolean dev_mode = false;
        // Sources are checked in this order: system property, context init-param, filter
        // init-param. The first true wins, and a missing parameter parses as false.
        try {
          // System property
          dev_mode = Boolean.getBoolean(DEV_MODE);
          if(!dev_mode) {
            // Context init-param
            dev_mode = Boolean.parseBoolean(s_context.getInitParameter(DEV_MODE));
            if(dev_mode) {
              log("Developer mode enabled via context init-param.");
            }
          } else {
            log("Developer mode enabled via system property.");
          }
          
          if(!dev_mode) {
            dev_mode = Boolean.parseBoolean(filterConfig.getInitParameter(DEV_MODE));
            if(dev_mode) {
              log("Developer mode enabled via filter init-param.");
            }
          }
        } catch(Exception e) {
          log(StackTrace.getStackTrace(e));
        }
        
        s_developer_mode =  new Boolean(dev_mode);
      }
    }

    long time = System.currentTimeMillis();
    // The attribute is keyed by the concrete class name and holds the init time in milliseconds.
    s_context.setAttribute(NAME_INIT, time);
    log(NAME_INIT + ":" + time);
  }
  
  /**
   * @return FilterConfig initialized via init(FilterConfig).
   */
  final protected FilterConfig getFilterConfig() {
    return filterConfig;
  }
  
  /**
   * @return ServletContext of the filter configuration.
   */
  final protected ServletContext getServletContext() {
    return getFilterConfig().getServletContext();
  }
  
  /**
   * Developer mode enables elapsed-time logging.
   */
  final public boolean isDeveloperModeEnabled() {
    // Unboxes s_developer_mode, so it must be called only after init has run.
    return s_developer_mode || s_developer_cookie.get();
  }

  /**
   * Proxies to ServletContext.log(String aMessage, Throwable throwable). Does nothing when context is null.
   */
  final public void log(String aMessage, Throwable throwable) {
    ServletContext context = getServletContext();
    if(null!=context) {
      context.log(aMessage, throwable);
    }
  }
  
  /**
   * Proxies to ServletContext.log(String aMessage). Does nothing when context  is null.
   */
  final public void log(String aMessage) {
    ServletContext context = getServletContext();
    if(null!=context) {
      context.log(aMessage);
    }
  }
  
  /**
   * Releases the filter configuration.
   */
  public void destroy() {
    filterConfig = null;
  }

  /**
   * Override to provide request processor. Override is responsible to provide protection against recursion.
   */
  public void doRequest(ServletRequest request, ServletResponse response) throws ServletException,
    IOException {
  }

  /**
   * Override to provide response processor. Override is responsible to provide protection against
   * recursion.
   */
  public void doResponse(ServletRequest request, ServletResponse response)
    throws ServletException, IOException {
  }

  
  /**
   * <b>Do not overrride.</b> Filter subclasses should implement doRequest/doResponse(ServletRequest, ServletResponse).
   * A nested chain.doFilter call will cause recusion. Filter chain failures are logged but otherwise ignored.
   * Post-filter processing may still occur, which differs from the standard API.
   */
  final public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws ServletException, IOException {

    // Before init, or after destroy, the request is not passed down the chain at all.
    if(null==filterConfig){
      return;
    }
    
    long stopwatch = System.currentTimeMillis();

    if(request instanceof HttpServletRequest) {
      Cookie cookies[] = ((HttpServletRequest)request).getCookies();
      // Only the first matching cookie counts: "1" enables developer mode for this request, and
      // any other value disables it.
      for(int i = 0; null!=cookies&&i<cookies.length;i++){
        if(p.matcher(cookies[i].getName()).matches()) {
          if("1".equals(cookies[i].getValue())) {
            s_developer_cookie.set(Boolean.TRUE);
            log("Developer mode enabled via cookie. ");
            break;
          } else {
            s_developer_cookie.set(Boolean.FALSE);
            break;
          }
        }
      }
    }
    
    // doResponse runs even when the chain threw; chain exceptions are logged and not rethrown.
    try {
      doRequest(request, response);
      try {
        chain.doFilter(request, response);
      } catch(Exception e) {
        log("chain failed", e);
      }
      doResponse(request, response);
      if(isDeveloperModeEnabled()) {
        // The elapsed time covers doRequest, the chain and doResponse.
        long elapsed = System.currentTimeMillis() - stopwatch;
        log(NAME + " elapsed: " + elapsed + "ms.\n\t" + Thread.currentThread());
      }
    } finally {
      s_developer_cookie.set(Boolean.FALSE);
    }
  }
}
