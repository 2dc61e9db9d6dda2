/*
 * Holds the choices of a repeating schedule in fields set one at a time, then turns them into
 * either form on demand. getCronExpression fills six Quartz fields, adding a seventh, the year,
 * only for yearly steps over one; getRFC2445Expression builds a FREQ rule followed by BY parts.
 * Both read the same fields through shared number, day and month helpers that turn unset or
 * unreadable input into defaults: an increment counts as 1, a day as Sunday, a month as January.
 * getFrequencyFromCron goes the other way, mapping a cron string back to a schedule type of the
 * page.
 */
package oracle.xdo.service.scheduling;

import java.util.List;
import java.util.StringTokenizer;

/**
 * A repeating schedule as the schedule page builds it: a frequency (0 minutely, 1 hourly,
 * 2 daily, 4 weekly, 5 monthly, 6 yearly), the time of day and the increments, days and months
 * that apply. It gives the schedule as a Quartz cron expression or as an RFC 2445 rule.
 */
public class Recurrence
{
  /**
   * Starts as daily, with the time fields at 0, so an untouched instance gives "0 0 0 1/1 * ?",
   * midnight every day.
   */
  private int mFrequency = 2;
  private String mSeconds = "0";
  private String mMinutes = "0";
  private String mHours = "0";
  private String mMinutesIncrements;
  private String mHourIncrements;
  private String mDayOfMonthIncrements;
  private String mDayOfWeekIncrements;
  private String mYearIncrements;
  private String mDayOfMonth;
  private List mDayOfWeek;
  private List mMonths;
  private String mMonth;
  private String mMonthWeekdaySeq;
  private String mMonthWeekdayName;
  private String mNumOfWeekDay;
  private String mWeekday;

  private static final String[] DAYS = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
  private static final String[] MONTHS =
    { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };

  public Recurrence()
  {
  }

  public void setFrequency(int pFrequency) { mFrequency = pFrequency; }
  public int getFrequence() { return mFrequency; }
  public void setSeconds(String s) { mSeconds = s; }
  public void setMinutes(String s) { mMinutes = s; }
  public void setHours(String s) { mHours = s; }
  public void setMinutesIncrements(String s) { mMinutesIncrements = s; }
  public void setHourIncrements(String s) { mHourIncrements = s; }
  public void setDayOfMonthIncrements(String s) { mDayOfMonthIncrements = s; }
  public void setDayOfWeekIncrements(String s) { mDayOfWeekIncrements = s; }
  public void set_yearIncrements(String s) { mYearIncrements = s; }
  public void setDayOfMonth(String s) { mDayOfMonth = s; }
  public void setDayOfWeek(List pDays) { mDayOfWeek = pDays; }
  public void setMonths(List pMonths) { mMonths = pMonths; }
  public void set_month(String s) { mMonth = s; }
  public void set_month_weekdaySeq(String s) { mMonthWeekdaySeq = s; }
  public void set_month_weekdayName(String s) { mMonthWeekdayName = s; }
  public void set_numOfWeekDay(String s) { mNumOfWeekDay = s; }
  public void set_weekday(String s) { mWeekday = s; }

  /**
   * The schedule as a Quartz cron expression: seconds, minutes, hours, day of month, month, day
   * of week and, for a yearly schedule with an increment, the year.
   */
  public String getCronExpression()
  {
    String sec = mSeconds, min = mMinutes, hour = mHours;
    // Quartz needs one of the two day fields to be "?", so each branch below that sets a day of
    // week also sets day of month to "?".
    String dom = "*", month = "*", dow = "?", year = null;
    switch(mFrequency)
    {
      case 0:
        // Every N minutes through all hours: start minute 10 every 15 gives "0 10/15 * * * ?".
        min = anchor(mMinutes, increment(mMinutesIncrements));
        hour = "*";
        break;
      case 1:
        // Minutes stay as set; start hour 22 every 4 gives 22 % 4 = 2, so "2/4" fires at 2, 6, 10,
        // 14, 18 and 22.
        hour = anchor(mHours, increment(mHourIncrements));
        break;
      case 2:
        // Counts days from the 1st of each month: an increment of 3 gives "1/3", days 1, 4, 7 and
        // so on.
        dom = "1/" + increment(mDayOfMonthIncrements);
        break;
      case 4:
        dom = "?";
        // Days go in as given: [MON, WED] at 09:00 gives "0 0 9 ? * MON,WED"; no days gives "*".
        dow = join(mDayOfWeek);
        break;
      case 5:
        month = join(mMonths);
        // A set day of month wins; otherwise the day-of-week list is used and day of month becomes
        // "?".
        if(mDayOfMonth != null)
          dom = mDayOfMonth;
        else
        {
          dom = "?";
          dow = join(mDayOfWeek);
        }
        break;
      case 6:
        month = mMonth;
        if(mDayOfMonth != null)
          dom = mDayOfMonth;
        else
        {
          dom = "?";
          // The nth weekday in Quartz form, days numbered from 1 for SUN: second TUE gives "3#2",
          // last FRI gives "6L".
          String seq = weekSeq(mNumOfWeekDay);
          String day = String.valueOf(dayIndex(mWeekday) + 1);
          dow = "L".equals(seq) ? day + "L" : day + "#" + seq;
        }
        if(mYearIncrements != null && increment(mYearIncrements) > 1)
          year = "*/" + increment(mYearIncrements);
        break;
      // Any other code, 3 included, keeps the set time on every day: "0 30 8 * * ?" fires daily at
      // 08:30.
      default:
        break;
    }
    String exp = sec + " " + min + " " + hour + " " + dom + " " + month + " " + dow;
    return year == null ? exp : exp + " " + year;
  }

  /**
   * The schedule as an RFC 2445 recurrence rule.
   */
  public String getRFC2445Expression()
  {
    StringBuffer sb = new StringBuffer();
    switch(mFrequency)
    {
      case 0:
        // Minutely rules get neither BYHOUR nor BYMINUTE below: every 15 minutes gives
        // "FREQ=MINUTELY;INTERVAL=15;BYSECOND=0".
        sb.append("FREQ=MINUTELY;INTERVAL=").append(increment(mMinutesIncrements));
        break;
      case 1:
        sb.append("FREQ=HOURLY;INTERVAL=").append(increment(mHourIncrements));
        break;
      case 2:
        sb.append("FREQ=DAILY;INTERVAL=").append(increment(mDayOfMonthIncrements));
        break;
      case 4:
        sb.append("FREQ=WEEKLY;INTERVAL=").append(increment(mDayOfWeekIncrements));
        // Days become two-letter codes: [MON, "4"] gives "MO,WE".
        sb.append(";BYDAY=").append(rfcDays(mDayOfWeek));
        break;
      case 5:
        sb.append("FREQ=MONTHLY;BYMONTH=").append(rfcMonths(mMonths));
        // "L" becomes -1, RFC 2445's count from the end. The nth-weekday form reads the separate
        // month weekday fields; the name needs at least two characters and keeps its case, so last
        // with "FRIDAY" gives "-1FR".
        if(mDayOfMonth != null)
          sb.append(";BYMONTHDAY=").append("L".equals(mDayOfMonth) ? "-1" : mDayOfMonth);
        else
          sb.append(";BYDAY=").append(rfcSeq(weekSeq(mMonthWeekdaySeq)))
            .append(mMonthWeekdayName == null ? "" : mMonthWeekdayName.substring(0, 2));
        break;
      case 6:
        sb.append("FREQ=YEARLY;INTERVAL=").append(increment(mYearIncrements));
        // Month name or number to 1-12: "MAR" gives 3, an unknown value 1.
        sb.append(";BYMONTH=").append(monthIndex(mMonth) + 1);
        if(mDayOfMonth != null)
          sb.append(";BYMONTHDAY=").append(mDayOfMonth);
        else
          sb.append(";BYDAY=").append(rfcSeq(weekSeq(mNumOfWeekDay)))
            .append(DAYS[dayIndex(mWeekday)].substring(0, 2));
        break;
      default:
        break;
    }
    // Coarser frequencies pin more of the time: daily at 08:30 ends
    // ";BYHOUR=8;BYMINUTE=30;BYSECOND=0", while hourly leaves out BYHOUR.
    if(mFrequency > 1) sb.append(";BYHOUR=").append(mHours);
    if(mFrequency > 0) sb.append(";BYMINUTE=").append(mMinutes);
    sb.append(";BYSECOND=").append(mSeconds);
    return sb.toString();
  }

  /**
   * The schedule type of the schedule page ("sched_repeating_...") that a cron expression
   * stands for. An expression with fewer than six fields throws NoSuchElementException.
   */
  public static String getFrequencyFromCron(String pCron)
  {
    StringTokenizer st = new StringTokenizer(pCron.trim());
    // Skips the seconds; a seventh, year field is never read.
    st.nextToken();
    String min = st.nextToken();
    String hour = st.nextToken();
    String dom = st.nextToken();
    String month = st.nextToken();
    String dow = st.nextToken();
    // Checks run from the finest field to the coarsest, so minutes decide first; "0 0 1/6 * * ?"
    // passes this test and matches hourly next.
    if(min.indexOf('/') >= 0 || (min.equals("*")))
      return "sched_repeating_minute";
    if(hour.indexOf('/') >= 0 || hour.equals("*"))
      return "sched_repeating_hourly";
    // A month list, range or step means monthly; one month, as in "0 0 9 15 3 ?", means annual.
    if(!month.equals("*") && !month.equals("?"))
      return month.indexOf(',') >= 0 || month.indexOf('-') >= 0 || month.indexOf('/') >= 0
        ? "sched_repeating_monthly" : "sched_repeating_annually";
    if(!dow.equals("?") && !dow.equals("*"))
      return "sched_repeating_weekly";
    // A day step such as "1/3" is daily; a fixed day such as "15" with every month falls through
    // to monthly.
    if(dom.equals("*") || dom.equals("?") || dom.indexOf('/') >= 0)
      return "sched_repeating_daily";
    return "sched_repeating_monthly";
  }

  /**
   * Gives 1 for null (the NullPointerException is caught), non-numbers, zero and negatives, so no
   * caller steps or takes a remainder by 0.
   */
  private static int increment(String s)
  {
    try
    {
      int i = Integer.parseInt(s.trim());
      return i > 0 ? i : 1;
    }
    catch(Exception e)
    {
      return 1;
    }
  }

  /**
   * "first/inc", where first is the start's value reduced by whole increments, so the repeats
   * keep their spacing from the start: a start at 07 every 6 hours gives "1/6" (1, 7, 13, 19).
   */
  private static String anchor(String start, int inc)
  {
    int first = 0;
    // A null or unreadable start gives first 0, as in "0/15".
    try
    {
      first = Integer.parseInt(start.trim()) % inc;
    }
    catch(Exception e)
    {
      first = 0;
    }
    return first + "/" + inc;
  }

  private static String join(List l)
  {
    // Null or empty means every value, "*".
    if(l == null || l.isEmpty()) return "*";
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < l.size(); i++)
    {
      if(i > 0) sb.append(',');
      sb.append(l.get(i));
    }
    return sb.toString();
  }

  /**
   * Ordinal words become 1-4 or "L" and null becomes 1; other text such as "3" passes through
   * unchanged.
   */
  private static String weekSeq(String w)
  {
    if(w == null) return "1";
    if(w.equalsIgnoreCase("first")) return "1";
    if(w.equalsIgnoreCase("second")) return "2";
    if(w.equalsIgnoreCase("third")) return "3";
    if(w.equalsIgnoreCase("fourth")) return "4";
    if(w.equalsIgnoreCase("last")) return "L";
    return w;
  }

  private static String rfcSeq(String seq)
  {
    return "L".equals(seq) ? "-1" : seq;
  }

  /**
   * Matches a name in any case or a 1-based number: "wed" and "4" both give 3; null or no match
   * gives 0, SUN.
   */
  private static int dayIndex(String d)
  {
    for(int i = 0; d != null && i < DAYS.length; i++)
      if(DAYS[i].equalsIgnoreCase(d) || String.valueOf(i + 1).equals(d)) return i;
    return 0;
  }

  /**
   * Same rule for months; null or no match gives 0, JAN.
   */
  private static int monthIndex(String m)
  {
    for(int i = 0; m != null && i < MONTHS.length; i++)
      if(MONTHS[i].equalsIgnoreCase(m) || String.valueOf(i + 1).equals(m)) return i;
    return 0;
  }

  private static String rfcDays(List l)
  {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; l != null && i < l.size(); i++)
    {
      if(i > 0) sb.append(',');
      sb.append(DAYS[dayIndex((String)l.get(i))].substring(0, 2));
    }
    return sb.toString();
  }

  /**
   * ["JAN", "7"] gives "1,7"; a null list gives an empty string.
   */
  private static String rfcMonths(List l)
  {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; l != null && i < l.size(); i++)
    {
      if(i > 0) sb.append(',');
      sb.append(monthIndex((String)l.get(i)) + 1);
    }
    return sb.toString();
  }
}
