/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

import java.io.Serializable;
import java.util.Arrays;

/** The key of a row: its key attribute values in order. */
public class Key implements Serializable
{
  private final Object[] values;

  public Key(Object[] values)
  {
    this.values = values == null ? new Object[0] : values.clone();
  }

  public Object[] getAttributeValues()
  {
    return (Object[])values.clone();
  }

  public Object getAttribute(int index)
  {
    return values[index];
  }

  public int getAttributeCount()
  {
    return values.length;
  }

  public boolean equals(Object other)
  {
    return other instanceof Key && Arrays.equals(norm(values), norm(((Key)other).values));
  }

  public int hashCode()
  {
    return Arrays.hashCode(norm(values));
  }

  private static Object[] norm(Object[] v)
  {
    Object[] r = new Object[v.length];
    for (int i = 0; i < v.length; i++)
      r[i] = v[i] == null ? null : v[i].toString();
    return r;
  }

  public String toString()
  {
    return Arrays.asList(values).toString();
  }
}
