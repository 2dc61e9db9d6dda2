/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.sql.Timestamp;

/** A date with time of day, over a java.sql.Timestamp. */
public class DATE
{
  private Timestamp value;

  public DATE()
  {
    this(new Timestamp(0L));
  }

  public DATE(Timestamp value)
  {
    this.value = value;
  }

  /** From text in JDBC escape form: yyyy-mm-dd hh:mm:ss[.f...] or yyyy-mm-dd. */
  public DATE(String value)
  {
    this(value.trim().length() <= 10
         ? new Timestamp(java.sql.Date.valueOf(value.trim()).getTime())
         : Timestamp.valueOf(value.trim()));
  }

  public Timestamp timestampValue()
  {
    return value;
  }

  public java.sql.Date dateValue()
  {
    return new java.sql.Date(value.getTime());
  }

  public boolean equals(Object o)
  {
    return o instanceof DATE && ((DATE)o).value.equals(value);
  }

  public int hashCode()
  {
    return value.hashCode();
  }

  public String toString()
  {
    return value.toString();
  }
}
