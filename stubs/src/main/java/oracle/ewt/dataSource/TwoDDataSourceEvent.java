/*
 * Stand-in for TwoDDataSourceEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

import java.util.EventObject;

/** Rows added or removed: count rows from startIndex. */
public class TwoDDataSourceEvent extends EventObject
{
  private int _id, _start, _count;

  public TwoDDataSourceEvent(Object source, int id, int startIndex, int count)
  {
    super(source);
    _id = id;
    _start = startIndex;
    _count = count;
  }

  public int getID()
  {
    return _id;
  }

  public int getStartIndex()
  {
    return _start;
  }

  public int getCount()
  {
    return _count;
  }
}
