/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a repeat rule in the RFC 2445 form (FREQ=...;INTERVAL=...), stepping from its start date.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

public class Recurrence implements Serializable
{
  private String mExpression;
  private Calendar mStart;

  public Recurrence(String expression)
  {
    mExpression = expression;
  }

  public String getRecurExpression()
  {
    return mExpression;
  }

  public void setStartDate(Calendar start)
  {
    mStart = start;
  }

  Calendar getStartDate()
  {
    return mStart;
  }

  /** Throws IllegalArgumentException when the rule names no known frequency. */
  public void validate()
  {
    field();
  }

  /** The Calendar field the rule steps, from its FREQ part. */
  int field()
  {
    String freq = part("FREQ");
    if("MINUTELY".equals(freq)) return Calendar.MINUTE;
    if("HOURLY".equals(freq)) return Calendar.HOUR_OF_DAY;
    if("DAILY".equals(freq)) return Calendar.DAY_OF_MONTH;
    if("WEEKLY".equals(freq)) return Calendar.WEEK_OF_YEAR;
    if("MONTHLY".equals(freq)) return Calendar.MONTH;
    if("YEARLY".equals(freq)) return Calendar.YEAR;
    throw new IllegalArgumentException("Invalid recurrence: " + mExpression);
  }

  int interval()
  {
    String i = part("INTERVAL");
    return i == null ? 1 : Integer.parseInt(i);
  }

  private String part(String name)
  {
    if(mExpression == null)
      return null;
    String[] parts = mExpression.split(";");
    for(int i = 0; i < parts.length; i++)
      if(parts[i].startsWith(name + "="))
        return parts[i].substring(name.length() + 1).trim();
    return null;
  }
}
