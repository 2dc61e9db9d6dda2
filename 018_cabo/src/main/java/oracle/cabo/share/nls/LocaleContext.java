/*
 * Holds one request's locale settings and fills in defaults when they are read: a missing
 * formatting locale becomes the JVM default, a missing translation locale follows the formatting
 * one, and unset direction, time zone, date and first-day settings fall back to derived or default
 * values. Fields are package-private so MutableLocaleContext can set and copy them. The number
 * context is built lazily and cached.
 */
package oracle.cabo.share.nls;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The locale settings of one request: the formatting locale, the
 * translation locale, the reading direction, the time zone and the date,
 * number and first-day-of-week conventions.
 */
public class LocaleContext
{
  public static final int READING_DIRECTION_DEFAULT = 0;
  public static final int READING_DIRECTION_LEFT_TO_RIGHT = 1;
  public static final int READING_DIRECTION_RIGHT_TO_LEFT = 2;

  public static final int CALENDAR_GREGORIAN = 0;
  public static final int CALENDAR_HIJRAH = 1;

  public LocaleContext()
  {
    this(null);
  }

  public LocaleContext(Locale locale)
  {
    this(locale, locale);
  }

  /**
   * With both locales null, both become Locale.getDefault(); with only the translation locale
   * null, it takes the formatting locale.
   */
  public LocaleContext(Locale formattingLocale, Locale translationLocale)
  {
    if (formattingLocale == null)
      formattingLocale = Locale.getDefault();
    if (translationLocale == null)
      translationLocale = formattingLocale;
    _locale = formattingLocale;
    _translationLocale = translationLocale;
  }

  public Locale getLocale()
  {
    return _locale;
  }

  public Locale getFormattingLocale()
  {
    return _locale;
  }

  public Locale getTranslationLocale()
  {
    return _translationLocale;
  }

  /**
   * Returns the locale as an IANA string, such as "en-US".
   */
  public String getIANALocaleString()
  {
    // Locale("en", "US") gives "en-US"; a locale with no country, such as Locale("fr"), gives just
    // "fr".
    String language = _locale.getLanguage();
    String country = _locale.getCountry();
    if ((country == null) || (country.length() == 0))
      return language;
    return language + "-" + country;
  }

  public int getReadingDirection()
  {
    // An explicitly set direction wins; otherwise it follows the translation locale's language, so
    // a translation locale of "ar" yields RIGHT_TO_LEFT even when formatting uses en-US.
    if (_readingDirection != READING_DIRECTION_DEFAULT)
      return _readingDirection;
    return isRightToLeft(_translationLocale)
             ? READING_DIRECTION_RIGHT_TO_LEFT
             : READING_DIRECTION_LEFT_TO_RIGHT;
  }

  public boolean isRightToLeft()
  {
    return getReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT;
  }

  /**
   * Returns the calendar of the dates shown: CALENDAR_GREGORIAN or
   * CALENDAR_HIJRAH.
   */
  public int getCalendar()
  {
    return _calendar;
  }

  public TimeZone getTimeZone()
  {
    // An unset zone falls back to the JVM default on each call.
    return (_timeZone == null) ? TimeZone.getDefault() : _timeZone;
  }

  public DateFormatContext getDateFormatContext()
  {
    return (_dateFormatContext == null) ? _DEFAULT_DATE_FORMAT_CONTEXT
                                        : _dateFormatContext;
  }

  public DecimalFormatContext getDecimalFormatContext()
  {
    // Built on first use from the formatting locale and cached; MutableLocaleContext clears the
    // cache when that locale changes.
    if (_decimalFormatContext == null)
      _decimalFormatContext = new DecimalFormatContext(_locale);
    return _decimalFormatContext;
  }

  public FirstDayOfWeekContext getFirstDayOfWeekContext()
  {
    // When no context is set or the set one is disabled, a new enabled context is built on each
    // call from the formatting locale's Calendar, so callers always receive an enabled context.
    if ((_firstDayOfWeekContext == null) || !_firstDayOfWeekContext.isEnabled())
    {
      FirstDayOfWeekContext context = new FirstDayOfWeekContext();
      context._firstDayOfWeek =
        Integer.valueOf(java.util.Calendar.getInstance(_locale).getFirstDayOfWeek());
      context._enabled = true;
      return context;
    }
    return _firstDayOfWeekContext;
  }

  /**
   * Only these language codes count as right-to-left; every other language is read left-to-right.
   */
  static boolean isRightToLeft(Locale locale)
  {
    String language = locale.getLanguage();
    return "ar".equals(language) || "iw".equals(language) ||
           "he".equals(language) || "fa".equals(language) ||
           "ur".equals(language);
  }

  Locale                _locale;
  Locale                _translationLocale;
  /**
   * Fields start at 0, which means READING_DIRECTION_DEFAULT here and CALENDAR_GREGORIAN for
   * _calendar.
   */
  int                   _readingDirection;
  int                   _calendar;
  TimeZone              _timeZone;
  DateFormatContext     _dateFormatContext;
  DecimalFormatContext  _decimalFormatContext;
  FirstDayOfWeekContext _firstDayOfWeekContext;

  private static final DateFormatContext _DEFAULT_DATE_FORMAT_CONTEXT =
    new DateFormatContext();
}
