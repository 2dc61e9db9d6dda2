/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/** Character data of a large object column. */
public class ClobDomain implements Serializable
{
  private final String value;

  public ClobDomain()
  {
    value = "";
  }

  public ClobDomain(String value)
  {
    this.value = value;
  }

  public long getLength()
  {
    return value.length();
  }

  public String getSubString(long pos, int length)
  {
    int from = (int)pos - 1;
    return value.substring(from, Math.min(value.length(), from + length));
  }

  public boolean equals(Object other)
  {
    return other instanceof ClobDomain && value.equals(((ClobDomain)other).value);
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
