package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A calendar of one of the suite's calendar types, as the user's calendar preference names it by
 * its type number. Type 0 is the Gregorian calendar.
 */
public class Calendar extends java.util.GregorianCalendar
{
  public static final int GREGORIAN = 0;
  public static final int HIJRAH = 1;

  public Calendar()
  {
  }

  public Calendar(TimeZone zone, Locale locale)
  {
    super(zone, locale);
  }

  /** A calendar of that type, at the current time. */
  public static Calendar getInstance(int calendarType)
  {
    if (calendarType == HIJRAH)
      return new HijrahCalendar(TimeZone.getDefault(), Locale.getDefault(Locale.Category.FORMAT));
    if (calendarType != GREGORIAN)
      throw new IllegalArgumentException("No calendar of type " + calendarType);
    return new Calendar();
  }

  /** A Gregorian calendar in that time zone and locale, at the current time. */
  public static Calendar getInstance(TimeZone zone, Locale locale)
  {
    return new Calendar(zone, locale);
  }

  /** A calendar of that type in that time zone and locale, at the current time. */
  public static Calendar getInstance(TimeZone zone, Locale locale, int calendarType)
  {
    if (calendarType == HIJRAH)
      return new HijrahCalendar(zone, locale);
    if (calendarType != GREGORIAN)
      throw new IllegalArgumentException("No calendar of type " + calendarType);
    return new Calendar(zone, locale);
  }
}
