package oracle.xdo.generator.pdf;

import java.util.Properties;
import java.util.TreeSet;

import oracle.xdo.common.log.Logger;

/**
 * Reads and writes the typed settings of the generators in a Properties
 * object, where every value is held as a string.
 */
public class PropsUtil
{
  private PropsUtil()
  {
  }

  /**
   * The boolean value of a property: "true" in any case is true, any other
   * value false, and a missing property or properties gives the default.
   */
  public static boolean getBoolean(Properties props, String key, boolean def)
  {
    String val = (props == null) ? null : props.getProperty(key);
    if (val == null)
      return def;
    return "true".equalsIgnoreCase(val.trim());
  }

  /**
   * Sets a string property; a null value leaves the properties unchanged.
   */
  public static void putString(Properties props, String key, String value)
  {
    if (value != null)
      props.setProperty(key, value);
  }

  public static void putBoolean(Properties props, String key, boolean value)
  {
    props.setProperty(key, value ? "true" : "false");
  }

  /**
   * Logs every property, sorted by name, under a title line.
   */
  public static void log(Properties props, String title)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("---").append(title).append("---");
    if (props != null)
    {
      for (String key : new TreeSet<String>(props.stringPropertyNames()))
        sb.append('\n').append(key).append(" = ").append(props.getProperty(key));
    }
    Logger.log(sb.toString(), Logger.STATEMENT);
  }
}
