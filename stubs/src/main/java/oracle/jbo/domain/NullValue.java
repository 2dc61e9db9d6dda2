/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/** A typed null bind value. */
public class NullValue implements Serializable
{
  private final int sqlType;

  public NullValue()
  {
    this(java.sql.Types.VARCHAR);
  }

  public NullValue(int sqlType)
  {
    this.sqlType = sqlType;
  }

  /** A null of the SQL type of that name (DATE, NUMERIC, CHAR, ...). */
  public NullValue(String sqlTypeName)
  {
    this(typeOf(sqlTypeName));
  }

  private static int typeOf(String name)
  {
    try
    {
      return java.sql.Types.class.getField(name.toUpperCase()).getInt(null);
    }
    catch (Exception e)
    {
      return java.sql.Types.VARCHAR;
    }
  }

  public int getSQLType()
  {
    return sqlType;
  }
}
