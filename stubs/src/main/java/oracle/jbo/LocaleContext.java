/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

import java.util.Locale;

/** The locale that labels and messages are given in. */
public class LocaleContext
{
  private final Locale locale;

  public LocaleContext(Locale locale)
  {
    this.locale = locale;
  }

  public Locale getLocale()
  {
    return locale;
  }
}
