package oracle.apps.fnd.i18n.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Adjustments of the Hijrah calendar to the months as they were sighted: each entry moves the first
 * day of one Hijrah month by a number of days (the month before grows by as many, that month
 * shrinks by as many). A HijrahCalendar given a Deviation applies it.
 */
public class Deviation
{
  public Deviation()
  {
  }

  /**
   * Moves the first day of the month (year, month; month 0 is Muharram) by days,
   * later for a positive number.
   */
  public void setDeviation(int year, int month, int days)
  {
    _days.put(_key(year, month), Integer.valueOf(days));
  }

  /** The days by which the first day of that month is moved, 0 if it is not. */
  public int getDeviation(int year, int month)
  {
    Integer days = _days.get(_key(year, month));
    return (days == null) ? 0 : days.intValue();
  }

  private static Long _key(int year, int month)
  {
    return Long.valueOf(year * 12L + month);
  }

  private final Map<Long, Integer> _days = new HashMap<Long, Integer>();
}
