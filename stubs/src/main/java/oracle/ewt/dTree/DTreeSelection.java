/*
 * Stand-in for DTreeSelection of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.util.Vector;

/** Which items of a tree are selected; selecting one item clears the others. */
public class DTreeSelection
{
  private DTree _tree;
  private Vector _items = new Vector();

  void setTree(DTree tree)
  {
    _tree = tree;
  }

  public boolean isSelected(DTreeItem item)
  {
    return _items.contains(item);
  }

  public DTreeRangeSet getSelectionRanges()
  {
    return new DTreeRangeSet(_items);
  }

  /** Selects only the item, or nothing for null, unless a listener of the tree refuses. */
  public void selectItem(DTreeItem item)
  {
    Vector items = new Vector();
    if (item != null)
      items.addElement(item);
    setSelectedItems(items);
  }

  /** Adds the item to the selection, or takes it out if it is in. */
  public void toggleItem(DTreeItem item)
  {
    Vector items = (Vector) _items.clone();
    if (!items.removeElement(item))
      items.addElement(item);
    setSelectedItems(items);
  }

  protected void setSelectedItems(Vector items)
  {
    if (items.equals(_items))
      return;
    if (_tree != null && !_tree.fireSelectionChanging(getSelectionRanges(), new DTreeRangeSet(items)))
      return;
    _items = items;
    if (_tree != null)
      _tree.fireSelectionChanged();
  }

  void removeItem(DTreeItem item)
  {
    _items.removeElement(item);
  }
}
