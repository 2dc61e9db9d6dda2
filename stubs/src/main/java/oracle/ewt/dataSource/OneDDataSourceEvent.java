/*
 * Stand-in for OneDDataSourceEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

import java.util.EventObject;

/** Items added (2001), removed (2002) or changed (2003): count items from startIndex. */
public class OneDDataSourceEvent extends EventObject
{
  private int _id, _start, _count;

  public OneDDataSourceEvent(Object source, int id, int startIndex, int count)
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

  public int getItemCount()
  {
    return _count;
  }
}
