package oracle.xdo.online;

import java.util.Locale;

/**
 * Reads the values the browser side of the online viewer and designer sends as request
 * parameters.
 */
public class JsUtil
{
  private JsUtil()
  {
  }

  /**
   * The value of a parameter as an object: the "locale" parameter ("en-US", "en_US" or "en") is a
   * Locale, any other parameter its text. An absent or empty value gives null.
   */
  public static Object unmarshalData(String name, String value)
  {
    if (value == null || value.length() == 0)
    {
      return null;
    }
    if ("locale".equals(name))
    {
      String[] parts = value.split("[-_]", 3);
      return parts.length == 1 ? new Locale(parts[0]) :
             parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }
    return value;
  }
}
