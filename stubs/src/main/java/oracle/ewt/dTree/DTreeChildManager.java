/*
 * Stand-in for DTreeChildManager of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.util.Vector;

/** Makes, holds and places the children of a deferring parent. */
public class DTreeChildManager
{
  private DTreeDeferringParent _parent;

  public DTreeChildManager(DTreeDeferringParent parent)
  {
    _parent = parent;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  /** The child at the index, made by the parent's item factory on first use. */
  public DTreeItem getItem(int index)
  {
    if (index < 0 || index >= _parent.getItemCount())
      return null;
    Vector items = ((DTreeSimpleParent) _parent).getItemList();
    while (items.size() <= index)
      items.addElement(null);
    DTreeItem item = (DTreeItem) items.elementAt(index);
    if (item == null && _parent.getItemFactory() != null)
    {
      item = _parent.getItemFactory().createItem(_parent, index);
      if (item != null)
      {
        item.setParent(_parent, null);
        items.setElementAt(item, index);
      }
    }
    return item;
  }

  public int getChildX(int index)
  {
    DTree tree = _parent.getTree();
    return _parent.getX() + getChildrenXOffset(tree.getIndentWidth());
  }

  public int getChildrenXOffset(int indentWidth)
  {
    return ((DTreeDeferredParent) _parent).getDefaultChildrenXOffset(indentWidth);
  }

  public int getChildrenYOffset(int parentHeight)
  {
    return parentHeight;
  }

  public DTreeItem getItemAt(int x, int y)
  {
    return ((DTreeDeferredParent) _parent).getDefaultItemAt(x, y);
  }
}
