/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.math.BigDecimal;

/** A decimal number, over a BigDecimal. */
public class NUMBER extends Number
{
  private BigDecimal value;

  public NUMBER(BigDecimal value)
  {
    this.value = value;
  }

  public BigDecimal bigDecimalValue()
  {
    return value;
  }

  public int intValue()
  {
    return value.intValue();
  }

  public long longValue()
  {
    return value.longValue();
  }

  public float floatValue()
  {
    return value.floatValue();
  }

  public double doubleValue()
  {
    return value.doubleValue();
  }

  public String stringValue()
  {
    return value.toString();
  }

  public boolean equals(Object o)
  {
    return o instanceof NUMBER && ((NUMBER)o).value.compareTo(value) == 0;
  }

  public int hashCode()
  {
    return value.stripTrailingZeros().hashCode();
  }

  public String toString()
  {
    return value.toString();
  }
}
