package oracle.xdo.excel.calcmodel;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts between dates and the serial numbers that a workbook keeps them
 * as: days since 1899-12-30 (the 1900 date system), the time of day as the
 * fraction. A serial number has no time zone: it stands for the same wall
 * clock date and time in the default zone.
 */
public class ValueUtil
{
  private static final long MS_PER_DAY = 24L * 60 * 60 * 1000;
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  private static Calendar utcBase()
  {
    Calendar cal = new GregorianCalendar(UTC);
    cal.clear();
    cal.set(1899, Calendar.DECEMBER, 30);
    return cal;
  }

  public static Date doubleToDate(double value)
  {
    Calendar utc = utcBase();
    utc.setTimeInMillis(utc.getTimeInMillis() + Math.round(value * MS_PER_DAY));
    Calendar local = Calendar.getInstance();
    local.clear();
    local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH),
              utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND));
    local.set(Calendar.MILLISECOND, utc.get(Calendar.MILLISECOND));
    return local.getTime();
  }

  public static double dateToDouble(Date date)
  {
    Calendar local = Calendar.getInstance();
    local.setTime(date);
    Calendar utc = new GregorianCalendar(UTC);
    utc.clear();
    utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH),
            local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
    utc.set(Calendar.MILLISECOND, local.get(Calendar.MILLISECOND));
    return (double)(utc.getTimeInMillis() - utcBase().getTimeInMillis()) / MS_PER_DAY;
  }
}
