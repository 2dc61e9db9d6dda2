/*
 * Stand-in for DTreeRangeSet of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.util.Vector;

/** The selected items, as runs of siblings in the order they were selected. */
public class DTreeRangeSet
{
  private Vector _ranges = new Vector();

  public DTreeRangeSet()
  {
  }

  /** One range for each item; adjacent siblings are joined. */
  public DTreeRangeSet(Vector items)
  {
    for (int i = 0; i < items.size(); i++)
    {
      DTreeItem item = (DTreeItem) items.elementAt(i);
      DTreeRange last = _ranges.isEmpty() ? null : (DTreeRange) _ranges.lastElement();
      int index = item.getIndex();
      if (last != null && last.getParent() == item.getParent()
          && last.getStartIndex() + last.getCount() == index)
        _ranges.setElementAt(new DTreeRange(item.getParent(), last.getStartIndex(), last.getCount() + 1),
                             _ranges.size() - 1);
      else
        _ranges.addElement(new DTreeRange(item.getParent(), index, 1));
    }
  }

  public int getCount()
  {
    return _ranges.size();
  }

  public DTreeRange getRange(int index)
  {
    return (DTreeRange) _ranges.elementAt(index);
  }
}
