package oracle.xdo.excel.calcmodel;

import java.util.Calendar;
import java.util.Date;

/**
 * Converts between dates and the serial numbers that a workbook keeps them
 * as: days since 1899-12-30 (the 1900 date system), the time of day as the
 * fraction.
 */
public class ValueUtil
{
  private static final long MS_PER_DAY = 24L * 60 * 60 * 1000;

  private static long base(Calendar cal)
  {
    cal.clear();
    cal.set(1899, Calendar.DECEMBER, 30, 0, 0, 0);
    return cal.getTimeInMillis() + cal.get(Calendar.DST_OFFSET);
  }

  public static Date doubleToDate(double value)
  {
    Calendar cal = Calendar.getInstance();
    long base = base(cal);
    cal.setTimeInMillis(base + Math.round(value * MS_PER_DAY));
    // keep the wall-clock time across daylight saving changes
    cal.add(Calendar.MILLISECOND, -cal.get(Calendar.DST_OFFSET));
    return cal.getTime();
  }

  public static double dateToDouble(Date date)
  {
    Calendar cal = Calendar.getInstance();
    long base = base(cal);
    cal.setTime(date);
    long ms = date.getTime() + cal.get(Calendar.DST_OFFSET);
    return (double)(ms - base) / MS_PER_DAY;
  }
}
