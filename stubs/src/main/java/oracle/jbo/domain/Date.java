/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/** A date and time as the database holds it. */
public class Date extends oracle.sql.DATE implements Comparable, Serializable
{
  private final long time;

  public Date()
  {
    this(System.currentTimeMillis());
  }

  public Date(java.util.Date date)
  {
    this(date.getTime());
  }

  public Date(long time)
  {
    super(new java.sql.Timestamp(time));
    this.time = time;
  }

  public Date(String value)
  {
    this(parse(value));
  }

  private static long parse(String value)
  {
    String v = value.trim();
    return v.length() <= 10 ? java.sql.Date.valueOf(v).getTime() : java.sql.Timestamp.valueOf(v).getTime();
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
