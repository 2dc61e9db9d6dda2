/*
 * Stand-in for the database maker's globalization support library (oracle.gss.util), which is not
 * served: only the locale object the concurrent programs ask for, on the JVM's default locale.
 */
package oracle.gss.util;

import java.util.Locale;

public class NLSLocale
{
  private static final NLSLocale sInstance = new NLSLocale();

  public static NLSLocale getInstance()
  {
    return sInstance;
  }

  public Locale getLocale()
  {
    return Locale.getDefault();
  }
}
