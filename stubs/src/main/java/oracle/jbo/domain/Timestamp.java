/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/** A point in time as the database holds it. */
public class Timestamp implements Comparable, Serializable
{
  private final java.sql.Timestamp value;

  public Timestamp()
  {
    value = new java.sql.Timestamp(System.currentTimeMillis());
  }

  public Timestamp(long time)
  {
    value = new java.sql.Timestamp(time);
  }

  public Timestamp(java.util.Date date)
  {
    value = new java.sql.Timestamp(date.getTime());
  }

  public Timestamp(String value)
  {
    this.value = java.sql.Timestamp.valueOf(value.trim());
  }

  public java.sql.Timestamp timestampValue()
  {
    return value;
  }

  public java.sql.Date dateValue() throws java.sql.SQLException
  {
    return new java.sql.Date(value.getTime());
  }

  public Object getValue()
  {
    return value;
  }

  public int compareTo(Object other)
  {
    return value.compareTo(((Timestamp)other).value);
  }

  public boolean equals(Object other)
  {
    return other instanceof Timestamp && value.equals(((Timestamp)other).value);
  }

  public int hashCode()
  {
    return value.hashCode();
  }

  public String toString()
  {
    return value.toString();
  }

  public Timestamp(Date date)
  {
    value = date.timestampValue();
  }
}
