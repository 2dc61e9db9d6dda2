/*
 * Looks up servlet init parameters by name regardless of case, first among the servlet's own and
 * then among the servlet context's, and reads a parameter as a boolean.
 */
package oracle.cabo.servlet.util;

import java.util.Enumeration;

import javax.servlet.ServletConfig;

/**
 * Reads the init parameters of a servlet or filter.
 */
public final class ConfigUtils
{
  /**
   * Returns the init parameter whose name matches, ignoring case; the
   * servlet context's parameters are searched after the servlet's own.
   */
  public static String getInitParameterIgnoreCase(ServletConfig config,
                                                  String name)
  {
    if (config == null)
      return null;

    // An exact match is tried before scanning every name, so the common case costs one lookup; a
    // name differing only in case, such as DEBUG for debug, is found by the scan.
    String value = config.getInitParameter(name);
    if (value != null)
      return value;

    Enumeration names = config.getInitParameterNames();
    while ((names != null) && names.hasMoreElements())
    {
      String n = (String)names.nextElement();
      if (n.equalsIgnoreCase(name))
        return config.getInitParameter(n);
    }

    if (config.getServletContext() != null)
    {
      value = config.getServletContext().getInitParameter(name);
      if (value != null)
        return value;
      names = config.getServletContext().getInitParameterNames();
      while ((names != null) && names.hasMoreElements())
      {
        String n = (String)names.nextElement();
        if (n.equalsIgnoreCase(name))
          return config.getServletContext().getInitParameter(n);
      }
    }
    return null;
  }

  public static boolean getBooleanInitParameter(ServletConfig config,
                                                String name,
                                                boolean defaultValue)
  {
    String value = getInitParameterIgnoreCase(config, name);
    if (value == null)
      return defaultValue;
    // Surrounding spaces are ignored and only true or yes, in any case, count as true; any other
    // present value, such as 1, gives false rather than the default.
    return "true".equalsIgnoreCase(value.trim()) ||
           "yes".equalsIgnoreCase(value.trim());
  }

  private ConfigUtils()
  {
  }
}
