/*
 * Stand-in for the maker's locale data library, which is not served: the week data of a
 * locale, taken from the JDK's locale data.
 */
package oracle.i18n.util;

import java.util.Calendar;
import java.util.Locale;

public class OraLocaleInfo
{
  private final Locale m_locale;

  private OraLocaleInfo(Locale locale)
  {
    m_locale = locale == null ? Locale.getDefault() : locale;
  }

  public static OraLocaleInfo getInstance(Locale locale)
  {
    return new OraLocaleInfo(locale);
  }

  /** The first day of the locale's week: 0 for Sunday, 1 for Monday, ... 6 for Saturday. */
  public int getStartDayOfTheWeek()
  {
    return Calendar.getInstance(m_locale).getFirstDayOfWeek() - Calendar.SUNDAY;
  }
}
