package oracle.cabo.share.nls;

/**
 * The first day of the week to show in calendars, as a
 * java.util.Calendar day number, or null for the locale's own.
 */
public class FirstDayOfWeekContext
{
  public Integer getFirstDayOfWeek()
  {
    return _firstDayOfWeek;
  }

  Integer _firstDayOfWeek;
}
