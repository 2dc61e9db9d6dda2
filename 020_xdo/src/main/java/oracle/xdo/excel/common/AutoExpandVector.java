package oracle.xdo.excel.common;

import java.util.Vector;

/**
 * A Vector that grows, with null elements, to take an element at any index.
 */
public class AutoExpandVector extends Vector
{
  public void setAt(int index, Object o)
  {
    if (index >= size())
      setSize(index + 1);
    setElementAt(o, index);
  }

  /** Drops the null elements at the end. */
  public void shrink()
  {
    int n = size();
    while (n > 0 && elementAt(n - 1) == null)
      n--;
    setSize(n);
  }
}
