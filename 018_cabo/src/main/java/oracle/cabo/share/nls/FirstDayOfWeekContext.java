package oracle.cabo.share.nls;

/**
 * The first day of the week to show in calendars, as a
 * java.util.Calendar day number; when it is not enabled, calendars use the
 * locale's own.
 */
public class FirstDayOfWeekContext
{
  public boolean isEnabled()
  {
    return _enabled;
  }

  public Integer getFirstDayOfWeek()
  {
    return _firstDayOfWeek;
  }

  Integer _firstDayOfWeek;
  boolean _enabled;
}
