package oracle.cabo.share.config;

import java.util.HashMap;

import javax.servlet.ServletContext;

/**
 * A Configuration that holds its properties in a map.  A web
 * application's configuration is kept in its servlet context.
 */
public class ApplicationConfiguration extends Configuration
{
  public static final String LENIENT_DATE_FORMATS = "lenientDateFormats";
  public static final String DEBUG_INDENT_OUTPUT = "debugIndentOutput";
  public static final String DEBUG_FLUSH_ON_END_ELEMENT = "debugFlushOnEndElement";
  public static final String DEBUG_LOG_REQUEST_PARAMETERS = "debugLogRequestParameters";
  public static final String DEBUG_LOG_REQUEST_TIMING = "debugLogRequestTiming";

  public ApplicationConfiguration(String name)
  {
    super(name);
  }

  /**
   * Returns the configuration of the web application, creating and storing
   * one when there is none yet; null without a servlet context.
   */
  public static ApplicationConfiguration getInstance(ServletContext context)
  {
    if (context == null)
      return null;

    synchronized (context)
    {
      Object config = context.getAttribute(SERVLET_CONTEXT_CONFIGURATION);
      if (config instanceof ApplicationConfiguration)
        return (ApplicationConfiguration)config;

      ApplicationConfiguration appConfig = new ApplicationConfiguration(null);
      if ("true".equalsIgnoreCase(context.getInitParameter("oracle.cabo.debug")))
        appConfig.putProperty(DEBUG_MODE, Boolean.TRUE);
      context.setAttribute(SERVLET_CONTEXT_CONFIGURATION, appConfig);
      return appConfig;
    }
  }

  public Object getProperty(Object key)
  {
    synchronized (_properties)
    {
      return _properties.get(key);
    }
  }

  public void putProperty(Object key, Object value)
  {
    synchronized (_properties)
    {
      if (value == null)
        _properties.remove(key);
      else
        _properties.put(key, value);
    }
  }

  private final HashMap _properties = new HashMap();
}
