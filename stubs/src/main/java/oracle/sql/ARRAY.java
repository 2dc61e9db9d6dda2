/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The elements of a collection. Bound to a statement it becomes a driver array whose element
 * type follows the Java type of the elements.
 */
public class ARRAY
{
  private final ArrayDescriptor descriptor;
  private final Object elements;

  /** elements is a Java array (of objects or of a primitive type). */
  public ARRAY(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException
  {
    if (elements != null && !elements.getClass().isArray())
      throw new SQLException("Not an array: " + elements.getClass().getName());
    this.descriptor = descriptor;
    this.elements = elements;
  }

  public ArrayDescriptor getDescriptor()
  {
    return descriptor;
  }

  public Object getArray()
  {
    return elements;
  }

  public int length()
  {
    return elements == null ? 0 : java.lang.reflect.Array.getLength(elements);
  }

  /** The array as the driver of conn takes it. */
  public Array toJdbc(Connection conn) throws SQLException
  {
    int n = length();
    Object[] values = new Object[n];
    String type = "varchar";
    for (int i = 0; i < n; i++)
    {
      Object v = java.lang.reflect.Array.get(elements, i);
      if (v instanceof DATE)
        v = ((DATE)v).timestampValue();
      else if (v instanceof NUMBER)
        v = ((NUMBER)v).bigDecimalValue();
      if (v instanceof Number)
        v = new BigDecimal(v.toString());
      values[i] = v;
      if (v instanceof BigDecimal)
        type = "numeric";
      else if (v instanceof java.util.Date)
        type = "timestamp";
      else if (v instanceof byte[])
        type = "bytea";
    }
    return conn.createArrayOf(type, values);
  }
}
