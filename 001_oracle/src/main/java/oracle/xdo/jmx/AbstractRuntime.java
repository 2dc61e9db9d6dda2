package oracle.xdo.jmx;

import java.util.Locale;

/**
 * Base of the XDO MBean implementations: gives them the JMX settings of the current call, such as
 * the locale their texts are localized in.
 */
public abstract class AbstractRuntime
{
  /** The settings of a JMX call. */
  public static class JMXSupport
  {
    private Locale mLocale;

    JMXSupport(Locale locale)
    {
      mLocale = locale;
    }

    /** The locale the MBean's descriptions and statistics are given in. */
    public Locale getLocale()
    {
      return mLocale;
    }
  }

  private JMXSupport mSupport = new JMXSupport(Locale.getDefault());

  protected AbstractRuntime()
  {
  }

  protected JMXSupport getJMXSupport()
  {
    return mSupport;
  }
}
