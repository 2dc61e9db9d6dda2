/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/** A date and time as the database holds it. */
public class Date implements Comparable, Serializable
{
  private final long time;

  public Date()
  {
    time = System.currentTimeMillis();
  }

  public Date(java.util.Date date)
  {
    time = date.getTime();
  }

  public Date(long time)
  {
    this.time = time;
  }

  public Date(String value)
  {
    String v = value.trim();
    time = v.length() <= 10 ? java.sql.Date.valueOf(v).getTime() : java.sql.Timestamp.valueOf(v).getTime();
  }

  public java.sql.Date dateValue()
  {
    return new java.sql.Date(time);
  }

  public java.sql.Timestamp timestampValue()
  {
    return new java.sql.Timestamp(time);
  }

  public Object getValue()
  {
    return timestampValue();
  }

  public int compareTo(Object other)
  {
    long o = other instanceof Date ? ((Date)other).time : ((java.util.Date)other).getTime();
    return time < o ? -1 : time == o ? 0 : 1;
  }

  public boolean equals(Object other)
  {
    return other instanceof Date && ((Date)other).time == time;
  }

  public int hashCode()
  {
    return (int)(time ^ (time >>> 32));
  }

  public String toString()
  {
    return timestampValue().toString();
  }
}
