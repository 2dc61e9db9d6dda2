/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;
import java.util.Arrays;

/** Raw bytes of a database column. */
public class Raw implements Serializable
{
  private final byte[] value;

  public Raw(byte[] value)
  {
    this.value = value;
  }

  public byte[] getBytes()
  {
    return value;
  }

  public boolean equals(Object other)
  {
    return other instanceof Raw && Arrays.equals(value, ((Raw)other).value);
  }

  public int hashCode()
  {
    return Arrays.hashCode(value);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : value)
      sb.append(String.format("%02X", b & 0xff));
    return sb.toString();
  }
}
