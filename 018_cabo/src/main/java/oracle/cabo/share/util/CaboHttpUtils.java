package oracle.cabo.share.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;

/**
 * HTTP helpers: session values, header parsing, locale and encoding
 * checks.
 */
public final class CaboHttpUtils
{
  public static Object getSessionValue(HttpSession session, String key)
  {
    return (session == null) ? null : session.getAttribute(key);
  }

  public static void setSessionValue(HttpSession session, String key,
                                     Object value)
  {
    session.setAttribute(key, value);
  }

  /**
   * Returns the locale the request asks for, or null.
   */
  public static Locale determineLocale(ServletRequest request)
  {
    if (request == null)
      return null;
    return request.getLocale();
  }

  /**
   * Splits a header of q-valued entries, such as Accept, into its values
   * ordered by q, highest first; entries of q 0 are left out.
   */
  public static String[] decodeQValueString(String header)
  {
    if (header == null)
      return null;

    ArrayList values = new ArrayList();
    ArrayList qs = new ArrayList();
    String[] entries = header.split(",");
    for (int i = 0; i < entries.length; i++)
    {
      String[] parts = entries[i].split(";");
      String value = parts[0].trim();
      if (value.length() == 0)
        continue;

      float q = 1.0f;
      for (int j = 1; j < parts.length; j++)
      {
        String param = parts[j].trim();
        if (param.startsWith("q="))
        {
          try
          {
            q = Float.parseFloat(param.substring(2));
          }
          catch (NumberFormatException e)
          {
            q = 0.0f;
          }
        }
      }
      if (q <= 0.0f)
        continue;

      int pos = 0;
      while ((pos < qs.size()) && (((Float)qs.get(pos)).floatValue() >= q))
        pos++;
      values.add(pos, value);
      qs.add(pos, Float.valueOf(q));
    }
    return (String[])values.toArray(new String[values.size()]);
  }

  /**
   * @throws UnsupportedEncodingException if the JVM has no such charset
   */
  public static void validateEncoding(String encoding)
    throws UnsupportedEncodingException
  {
    if (encoding == null)
      return;
    try
    {
      if (Charset.isSupported(encoding))
        return;
    }
    catch (IllegalArgumentException e)
    {
      // an illegal name is unsupported
    }
    throw new UnsupportedEncodingException(encoding);
  }

  private CaboHttpUtils()
  {
  }
}
