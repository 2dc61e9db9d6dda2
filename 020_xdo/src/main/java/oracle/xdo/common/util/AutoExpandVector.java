package oracle.xdo.common.util;

import java.util.ArrayList;

/**
 * A list that grows as far as an element is set; elements never set are null.
 */
public class AutoExpandVector
{
  private ArrayList<Object> mList = new ArrayList<Object>();

  public synchronized int size()
  {
    return mList.size();
  }

  /** The element at index, or null when it is beyond the end. */
  public synchronized Object elementAt(int index)
  {
    return index < mList.size() ? mList.get(index) : null;
  }

  /** Sets the element at index, growing the list with nulls as needed. */
  public synchronized void setAt(int index, Object o)
  {
    while (mList.size() <= index)
      mList.add(null);
    mList.set(index, o);
  }
}
