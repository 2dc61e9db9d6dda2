package oracle.xdo.common.util;

import java.util.Vector;

/**
 * A Vector whose emptied slots (set to null) can be closed up in one pass.
 */
public class XDOVector extends Vector<Object>
{
  private static final long serialVersionUID = 1L;

  public XDOVector()
  {
    super();
  }

  public XDOVector(int initialCapacity)
  {
    super(initialCapacity);
  }

  /** Removes every null element, keeping the others in order. */
  public synchronized void compactAllNulls()
  {
    int j = 0;
    for (int i = 0; i < elementCount; i++)
    {
      if (elementData[i] != null)
        elementData[j++] = elementData[i];
    }
    for (int i = j; i < elementCount; i++)
      elementData[i] = null;
    if (j != elementCount)
    {
      elementCount = j;
      modCount++;
    }
  }
}
