/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLException;

/** A decimal number as the database holds it. */
public class Number extends oracle.sql.NUMBER implements Comparable, Serializable
{
  private final BigDecimal value;

  public Number()
  {
    this(BigDecimal.ZERO);
  }

  public Number(int value)
  {
    this(BigDecimal.valueOf(value));
  }

  public Number(long value)
  {
    this(BigDecimal.valueOf(value));
  }

  public Number(double value)
  {
    this(BigDecimal.valueOf(value));
  }

  public Number(BigDecimal value)
  {
    super(value);
    this.value = value;
  }

  public Number(String value) throws SQLException
  {
    this(parse(value));
  }

  private static BigDecimal parse(String value) throws SQLException
  {
    try
    {
      return new BigDecimal(value.trim());
    }
    catch (RuntimeException e)
    {
      throw new SQLException("Invalid number: " + value);
    }
  }

  /** Makes a Number of a value read from JDBC or handed in by the code. */
  public static Number of(Object o)
  {
    if (o == null || o instanceof Number)
      return (Number)o;
    if (o instanceof BigDecimal)
      return new Number((BigDecimal)o);
    if (o instanceof java.lang.Number)
      return new Number(new BigDecimal(o.toString()));
    if (o instanceof String)
      return new Number(new BigDecimal(((String)o).trim()));
    return new Number(new BigDecimal(o.toString().trim()));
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

  public BigDecimal bigDecimalValue()
  {
    return value;
  }

  public String stringValue()
  {
    return value.stripTrailingZeros().toPlainString();
  }

  public Object getValue()
  {
    return value;
  }

  public int compareTo(Object other)
  {
    return value.compareTo(of(other).value);
  }

  public int compareTo(int other)
  {
    return value.compareTo(BigDecimal.valueOf(other));
  }

  public boolean equals(Object other)
  {
    return other instanceof Number && value.compareTo(((Number)other).value) == 0;
  }

  public int hashCode()
  {
    return value.stripTrailingZeros().hashCode();
  }

  public String toString()
  {
    return stringValue();
  }

  /** A number of any numeric value or its text. */
  public Number(Object value)
  {
    this(of(value).value);
  }
}
