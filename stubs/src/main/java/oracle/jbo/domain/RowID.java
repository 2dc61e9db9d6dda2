/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/** The address of a database row, kept as text. */
public class RowID implements Serializable
{
  private final String value;

  public RowID(String value)
  {
    this.value = value;
  }

  public boolean equals(Object other)
  {
    return other instanceof RowID && value.equals(((RowID)other).value);
  }

  public int hashCode()
  {
    return value.hashCode();
  }

  public String toString()
  {
    return value;
  }
}
