package oracle.apps.fnd.i18n.common.text;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for a locale in one of the styles below.
 */
public class DateFormatter
{
  /** Date and time, medium length. */
  public static final int DATE_TIME_MEDIUM = 20;
  /** Date and time with the time zone, long. */
  public static final int DATE_TIME_LONG = 32;

  private final Locale mLocale;

  private DateFormatter(Locale locale)
  {
    mLocale = locale == null ? Locale.getDefault() : locale;
  }

  public static DateFormatter getInstance(Locale locale)
  {
    return new DateFormatter(locale);
  }

  /**
   * The date in the style; any other style gives the medium date alone. No date (a job run now,
   * or one without an end) gives an empty text.
   */
  public String format(Date date, int style)
  {
    if (date == null)
      return "";
    DateFormat f;
    if (style == DATE_TIME_MEDIUM)
      f = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, mLocale);
    else if (style == DATE_TIME_LONG)
      f = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, mLocale);
    else
      f = DateFormat.getDateInstance(DateFormat.MEDIUM, mLocale);
    return f.format(date);
  }
}
