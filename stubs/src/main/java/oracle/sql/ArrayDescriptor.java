/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** Names the collection type of an ARRAY. */
public class ArrayDescriptor
{
  private final String name;

  private ArrayDescriptor(String name)
  {
    this.name = name;
  }

  public static ArrayDescriptor createDescriptor(String name, Connection conn) throws SQLException
  {
    return new ArrayDescriptor(name);
  }

  public String getName()
  {
    return name;
  }
}
