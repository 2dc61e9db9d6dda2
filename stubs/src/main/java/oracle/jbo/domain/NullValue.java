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

  public int getSQLType()
  {
    return sqlType;
  }
}
