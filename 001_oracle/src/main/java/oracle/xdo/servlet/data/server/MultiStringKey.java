package oracle.xdo.servlet.data.server;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A key made of several strings, equal to another when all its strings are, in order.
 */
public class MultiStringKey implements DataSetKey, Serializable
{
  private final String[] m_values;

  public MultiStringKey(String[] values)
  {
    m_values = values == null ? new String[0] : values.clone();
  }

  public boolean equals(Object o)
  {
    return o instanceof MultiStringKey && Arrays.equals(m_values, ((MultiStringKey) o).m_values);
  }

  public int hashCode()
  {
    return Arrays.hashCode(m_values);
  }

  public String toString()
  {
    return Arrays.toString(m_values);
  }
}
