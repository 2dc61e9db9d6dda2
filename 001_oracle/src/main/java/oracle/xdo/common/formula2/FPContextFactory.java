package oracle.xdo.common.formula2;

import java.util.Locale;
import java.util.TimeZone;

import oracle.xdo.common.formula2.impl.DefaultContext;

public class FPContextFactory
{
  /**
   * A context with the given locale and time zone; null takes the JVM's defaults.
   */
  public static FPContext createDefaultContext(Locale locale, TimeZone timeZone)
  {
    return new DefaultContext(locale, timeZone);
  }
}
