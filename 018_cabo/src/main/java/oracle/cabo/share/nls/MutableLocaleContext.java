/*
 * Exposes setters for LocaleContext's package-private fields, plus a copy constructor that
 * duplicates another context's explicitly set values.
 */
package oracle.cabo.share.nls;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A LocaleContext whose settings may be changed.
 */
public class MutableLocaleContext extends LocaleContext
{
  public MutableLocaleContext(Locale locale)
  {
    super(locale);
  }

  public MutableLocaleContext(Locale formattingLocale, Locale translationLocale)
  {
    super(formattingLocale, translationLocale);
  }

  public MutableLocaleContext(LocaleContext context)
  {
    // The locales go through the parent constructor for its null handling. The cached number
    // context is not copied, so it is rebuilt from this locale, while the date and first-day
    // contexts are shared by reference.
    super(context.getFormattingLocale(), context.getTranslationLocale());
    _readingDirection = context._readingDirection;
    _calendar = context._calendar;
    _timeZone = context._timeZone;
    _dateFormatContext = context._dateFormatContext;
    _firstDayOfWeekContext = context._firstDayOfWeekContext;
  }

  public void setFormattingLocale(Locale locale)
  {
    _locale = locale;
    // Dropping the cache makes getDecimalFormatContext rebuild the separators for the new locale;
    // the translation locale stays unchanged.
    _decimalFormatContext = null;
  }

  public void setReadingDirection(int direction)
  {
    _readingDirection = direction;
  }

  public void setCalendar(int calendar)
  {
    _calendar = calendar;
  }

  public void setTimeZone(TimeZone timeZone)
  {
    _timeZone = timeZone;
  }

  public void setDateFormatContext(DateFormatContext context)
  {
    _dateFormatContext = context;
  }

  public void setFirstDayOfWeekContext(FirstDayOfWeekContext context)
  {
    _firstDayOfWeekContext = context;
  }
}
