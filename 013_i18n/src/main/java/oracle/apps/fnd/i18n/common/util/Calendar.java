package oracle.apps.fnd.i18n.common.util;

/**
 * A calendar of one of the suite's calendar types, as the user's calendar preference names it by
 * its type number. Type 0 is the Gregorian calendar.
 */
public class Calendar extends java.util.GregorianCalendar
{
  public static final int GREGORIAN = 0;

  public Calendar()
  {
  }

  /** A calendar of that type, at the current time. */
  public static Calendar getInstance(int calendarType)
  {
    if (calendarType != GREGORIAN)
      throw new IllegalArgumentException("No calendar of type " + calendarType);
    return new Calendar();
  }
}
