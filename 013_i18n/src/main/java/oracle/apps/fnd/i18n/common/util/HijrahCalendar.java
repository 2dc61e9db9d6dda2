/*
 * The inherited field and time storage is kept, but computeFields and computeTime map between the
 * instant and the Hijrah fields through _monthStart, the one source of month boundaries: java.time
 * data or the tabular formula, then the Deviation. Month lengths, add and getActualMaximum all
 * derive from those starts, so a Deviation shifts them together.
 */
package oracle.apps.fnd.i18n.common.util;

import java.time.chrono.HijrahChronology;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ValueRange;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Hijrah calendar: YEAR, MONTH (0 is Muharram) and DAY_OF_MONTH are Hijrah fields.
 * The years that java.time's Hijrah chronology covers take their months from it; the years
 * before and after take them from the arithmetic (tabular) calendar. A Deviation moves the
 * first days of single months.
 */
public class HijrahCalendar extends Calendar
{
  /** Midnight of that Hijrah date in the default time zone. */
  public HijrahCalendar(int year, int month, int dayOfMonth)
  {
    set(YEAR, year);
    set(MONTH, month);
    set(DAY_OF_MONTH, dayOfMonth);
    set(HOUR_OF_DAY, 0);
    set(MINUTE, 0);
    set(SECOND, 0);
    set(MILLISECOND, 0);
  }

  public HijrahCalendar(TimeZone zone, Locale locale)
  {
    super(zone, locale);
  }

  public void setDeviation(Deviation deviation)
  {
    // Fixes the instant under the old month starts before the Deviation is swapped.
    complete();
    _deviation = deviation;
    // the same instant, counted with the new month starts
    computeFields();
  }

  public void add(int field, int amount)
  {
    // A zero amount returns without normalising the fields.
    if (amount == 0)
      return;
    complete();
    if ((field == YEAR) || (field == MONTH))
    {
      // Years and months are added as one month count, and floor division keeps MONTH in 0..11 for
      // negatives. Month 11 of 1445 plus 2 months: 17340 + 11 + 2 = 17353, which gives year 1446,
      // month 1.
      int month = internalGet(YEAR) * 12 + internalGet(MONTH) + ((field == YEAR) ? amount * 12 : amount);
      int year = Math.floorDiv(month, 12);
      month = Math.floorMod(month, 12);
      set(YEAR, year);
      set(MONTH, month);
      set(DAY_OF_MONTH, Math.min(internalGet(DAY_OF_MONTH), _monthLength(year, month)));
    }
    else if ((field == DAY_OF_MONTH) || (field == DAY_OF_YEAR) || (field == DAY_OF_WEEK))
      set(DAY_OF_MONTH, internalGet(DAY_OF_MONTH) + amount);
    else if ((field == WEEK_OF_YEAR) || (field == WEEK_OF_MONTH) || (field == DAY_OF_WEEK_IN_MONTH))
      set(DAY_OF_MONTH, internalGet(DAY_OF_MONTH) + 7 * amount);
    else
      super.add(field, amount);
    // Recomputes the time, then the fields, so an overflowing day rolls over: day 35 of a 30-day
    // month becomes day 5 of the next month.
    complete();
  }

  public int getMaximum(int field)
  {
    return (field == DAY_OF_MONTH) ? 30 : (field == DAY_OF_YEAR) ? 355 : super.getMaximum(field);
  }

  public int getLeastMaximum(int field)
  {
    return (field == DAY_OF_MONTH) ? 29 : (field == DAY_OF_YEAR) ? 354 : super.getLeastMaximum(field);
  }

  public int getActualMinimum(int field)
  {
    return getMinimum(field);
  }

  public int getActualMaximum(int field)
  {
    complete();
    int year = internalGet(YEAR);
    if (field == DAY_OF_MONTH)
      return _monthLength(year, internalGet(MONTH));
    if (field == DAY_OF_YEAR)
      return (int) (_monthStart(year + 1, 0) - _monthStart(year, 0));
    return getMaximum(field);
  }

  protected void computeFields()
  {
    TimeZone zone = getTimeZone();
    int offset = zone.getOffset(time);
    long local = time + offset;
    // Floor division puts times before 1970 on the right day: a local time of -1 ms is epoch day
    // -1, 86399999 ms into that day.
    long epochDay = Math.floorDiv(local, _DAY);
    int millisOfDay = (int) Math.floorMod(local, _DAY);

    // the tabular year, then the month starts decide
    int year = (int) Math.floorDiv(30 * (epochDay - _TABULAR_EPOCH_DAY) + 10646, 10631);
    // The tabular estimate can be a year off where java.time data or a Deviation moves Muharram.
    // These loops settle on the year whose start is on or before the day and whose next start is
    // after it.
    while (_monthStart(year, 0) > epochDay)
      year--;
    while (_monthStart(year + 1, 0) <= epochDay)
      year++;
    int month = 11;
    while (_monthStart(year, month) > epochDay)
      month--;
    int dayOfMonth = (int) (epochDay - _monthStart(year, month)) + 1;
    int dayOfYear = (int) (epochDay - _monthStart(year, 0)) + 1;
    // Epoch day 0 was a Thursday: (0 + 4) mod 7 + 1 = 5, which is THURSDAY.
    int dayOfWeek = (int) Math.floorMod(epochDay + 4, 7) + 1;

    // _setField writes the arrays directly, unlike set, so the time just read is not marked stale.
    _setField(ERA, 1);
    _setField(YEAR, year);
    _setField(MONTH, month);
    _setField(DAY_OF_MONTH, dayOfMonth);
    _setField(DAY_OF_YEAR, dayOfYear);
    _setField(DAY_OF_WEEK, dayOfWeek);
    _setField(DAY_OF_WEEK_IN_MONTH, (dayOfMonth - 1) / 7 + 1);
    _setField(WEEK_OF_MONTH, _weekNumber(dayOfMonth, dayOfWeek));
    _setField(WEEK_OF_YEAR, _weekNumber(dayOfYear, dayOfWeek));
    int hour = millisOfDay / 3600000;
    _setField(HOUR_OF_DAY, hour);
    _setField(AM_PM, hour / 12);
    _setField(HOUR, hour % 12);
    _setField(MINUTE, millisOfDay / 60000 % 60);
    _setField(SECOND, millisOfDay / 1000 % 60);
    _setField(MILLISECOND, millisOfDay % 1000);
    _setField(ZONE_OFFSET, zone.getRawOffset());
    _setField(DST_OFFSET, offset - zone.getRawOffset());
  }

  protected void computeTime()
  {
    // Only YEAR, MONTH, DAY_OF_MONTH and the time fields are used; an out-of-range month or day
    // spills into later months, because both are counted from month starts.
    int month = internalGet(YEAR) * 12 + internalGet(MONTH);
    long epochDay = _monthStart(Math.floorDiv(month, 12), Math.floorMod(month, 12)) +
                    internalGet(DAY_OF_MONTH) - 1;
    int hourOfDay = isSet[HOUR_OF_DAY] ? internalGet(HOUR_OF_DAY) : internalGet(AM_PM) * 12 + internalGet(HOUR);
    long local = epochDay * _DAY +
                 ((hourOfDay * 60L + internalGet(MINUTE)) * 60 + internalGet(SECOND)) * 1000 +
                 internalGet(MILLISECOND);
    TimeZone zone = getTimeZone();
    // Local time becomes UTC using the zone offset looked up at local time minus the raw offset.
    time = local - zone.getOffset(local - zone.getRawOffset());
  }

  // the week of a period (month or year) that a day falls in, counted as the week settings say
  private int _weekNumber(int dayOfPeriod, int dayOfWeek)
  {
    // Gives the weekday of the period's first day, counted from the first day of the week. Day 10
    // on a Tuesday (3), with Sunday first: floorMod(3 - 1 - 10 + 1, 7) = 0, so the period began on
    // a Sunday, and (10 - 1) / 7 + 1 gives week 2.
    int periodStartDayOfWeek = Math.floorMod(dayOfWeek - getFirstDayOfWeek() - dayOfPeriod + 1, 7);
    int week = (dayOfPeriod + periodStartDayOfWeek - 1) / 7;
    if ((7 - periodStartDayOfWeek) >= getMinimalDaysInFirstWeek())
      week++;
    return week;
  }

  private void _setField(int field, int value)
  {
    fields[field] = value;
    isSet[field] = true;
  }

  private int _monthLength(int year, int month)
  {
    return (int) (((month == 11) ? _monthStart(year + 1, 0) : _monthStart(year, month + 1)) -
                  _monthStart(year, month));
  }

  // the epoch day of the first day of a Hijrah month
  private long _monthStart(int year, int month)
  {
    long start;
    // Inside java.time's range, months come from HijrahDate, which counts months from 1. Outside
    // it, a year has 354 days plus floor((3 + 11y) / 30) leap days, and months alternate 30 and 29
    // days: month 2 starts (118 + 1) / 2 = 59 days in.
    if (_CHRONOLOGY_YEARS.isValidValue(year))
      start = HijrahDate.of(year, month + 1, 1).toEpochDay();
    else
      start = _TABULAR_EPOCH_DAY + (year - 1) * 354L + Math.floorDiv(3 + 11L * year, 30) + (59 * month + 1) / 2;
    return (_deviation == null) ? start : start + _deviation.getDeviation(year, month);
  }

  private static final long _DAY = 86400000L;
  // 1 Muharram 1 of the tabular calendar (16 July 622, Julian)
  private static final long _TABULAR_EPOCH_DAY = -492148L;
  private static final ValueRange _CHRONOLOGY_YEARS =
    HijrahChronology.INSTANCE.range(ChronoField.YEAR);

  private Deviation _deviation;
}
