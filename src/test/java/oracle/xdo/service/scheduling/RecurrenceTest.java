/*
 * Checks that Recurrence turns schedule settings into Quartz cron expressions that fire at the
 * intended times, and that getFrequencyFromCron names the frequency back from such an expression.
 * The next helper asks Quartz's CronExpression for the first firing time after a given instant in
 * UTC. Each assertion can therefore compare plain timestamps.
 */
package oracle.xdo.service.scheduling;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.quartz.CronExpression;

/**
 * The schedule page's recurrences become cron expressions that fire when the page meant.
 */
public class RecurrenceTest
{
  /**
   * Parser, formatter and expression all use UTC, so the expected times do not depend on the
   * machine's time zone; getNextValidTimeAfter is strictly after its argument, so passing one
   * firing time gives the next.
   */
  private static String next(String cron, String after) throws Exception
  {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    CronExpression e = new CronExpression(cron);
    e.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date d = e.getNextValidTimeAfter(f.parse(after));
    return f.format(d);
  }

  @Test
  public void monthlyOnTheLastFridayOfChosenMonths() throws Exception
  {
    Recurrence r = new Recurrence();
    r.setFrequency(5);
    r.setHours("9");
    r.setMinutes("30");
    r.setSeconds("0");
    // In the cron day-of-week field, 6L is the last Friday of the month, since Sunday counts as 1.
    r.setDayOfWeek(Arrays.asList("6L"));
    r.setMonths(Arrays.asList("MAR", "JUN"));
    String cron = r.getCronExpression();
    // From 1 January 2027 the first match is 26 March, the last Friday of March; from that instant
    // the next is 25 June, because April and May are not chosen.
    assertEquals("2027-03-26 09:30:00", next(cron, "2027-01-01 00:00:00"));
    assertEquals("2027-06-25 09:30:00", next(cron, "2027-03-26 09:30:00"));
    assertEquals("sched_repeating_monthly", Recurrence.getFrequencyFromCron(cron));
  }

  @Test
  public void weeklyAndHourlyRepeats() throws Exception
  {
    Recurrence w = new Recurrence();
    w.setFrequency(4);
    w.setHours("18");
    w.setMinutes("0");
    w.setSeconds("0");
    w.setDayOfWeek(Arrays.asList("MON", "THU"));
    // Starting exactly at Monday 4 January 18:00, that instant is excluded, so the next run is
    // Thursday 7 January.
    assertEquals("2027-01-07 18:00:00", next(w.getCronExpression(), "2027-01-04 18:00:00"));
    assertEquals("sched_repeating_weekly", Recurrence.getFrequencyFromCron(w.getCronExpression()));

    Recurrence h = new Recurrence();
    h.setFrequency(1);
    h.setHours("7");
    h.setMinutes("15");
    h.setSeconds("0");
    // Repeating every 6 hours with 7:15 among the times gives 01:15, 07:15, 13:15 and 19:15 each
    // day: after 07:15 comes 13:15, and after 19:15 comes 01:15 on the next day.
    h.setHourIncrements("6");
    assertEquals("2027-01-01 13:15:00", next(h.getCronExpression(), "2027-01-01 07:15:00"));
    assertEquals("2027-01-02 01:15:00", next(h.getCronExpression(), "2027-01-01 19:15:00"));
    assertEquals("sched_repeating_hourly", Recurrence.getFrequencyFromCron(h.getCronExpression()));
  }

  @Test(expected = java.util.NoSuchElementException.class)
  public void aShortCronExpressionIsRefused()
  {
    // A cron string of only four fields must end in NoSuchElementException rather than a frequency
    // name.
    Recurrence.getFrequencyFromCron("0 0 12 *");
  }
}
