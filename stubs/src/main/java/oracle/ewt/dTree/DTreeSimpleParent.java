/*
 * Stand-in for DTreeSimpleParent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Image;
import java.util.Vector;

/** An item holding its children in a list; they are laid out one row each below it. */
public class DTreeSimpleParent extends DTreeSimpleChild
{
  private Vector _items = new Vector();
  private boolean _expanded;

  public DTreeSimpleParent(String label, Image icon)
  {
    super(label, icon);
  }

  /** The list of children, which subclasses may fill lazily. */
  Vector getItemList()
  {
    return _items;
  }

  int indexOfItem(DTreeItem item)
  {
    return getItemList().indexOf(item);
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public DTreeItem getItem(int index)
  {
    return (index < 0 || index >= _items.size()) ? null : (DTreeItem) _items.elementAt(index);
  }

  public void addItem(DTreeItem item)
  {
    addItem(item, getItemCount());
  }

  public void addItem(DTreeItem item, int index)
  {
    if (item == null)
      return;
    item.setParent(this, null);
    _items.insertElementAt(item, index);
    _itemsChanged();
  }

  public void removeItems(int start, int count)
  {
    for (int i = 0; i < count && start < _items.size(); i++)
    {
      DTreeItem item = (DTreeItem) _items.elementAt(start);
      _items.removeElementAt(start);
      if (item != null)
        item.setParent(null, null);
    }
    _itemsChanged();
  }

  void _itemsChanged()
  {
    DTree tree = getTree();
    if (tree != null)
      tree.itemsChanged(this);
  }

  public boolean isExpanded()
  {
    DTree tree = getTree();
    return _expanded || (tree != null && tree.getRoot() == this);
  }

  /** Tells the tree's expansion listeners before and after; a listener may load children. */
  public void setExpanded(boolean expanded)
  {
    if (expanded == _expanded)
      return;
    DTree tree = getTree();
    if (tree != null && !tree.itemExpansionChanging(this, expanded))
      return;
    _expanded = expanded;
    if (tree != null)
      tree.itemExpansionChanged(this, expanded);
  }

  protected int getChildrenXOffset(int indentWidth)
  {
    if (getParent() == null)
    {
      DTree tree = getTree();
      DTreeDecoration decoration = (tree == null) ? null : tree.getDecoration();
      return (decoration == null) ? 0 : decoration.getDecorationInsets(tree).left;
    }
    return indentWidth;
  }

  protected int getChildrenYOffset(int itemHeight)
  {
    return itemHeight;
  }

  /** Lays out this item at the point and, when expanded, its children below it. */
  public void layout(int x, int y)
  {
    super.layout(x, y);
    int height = getSize().height;
    int bottom = y + height;
    if (isExpanded())
    {
      DTree tree = getTree();
      int indent = (tree == null) ? 16 : tree.getIndentWidth();
      int childx = x + getChildrenXOffset(indent);
      int childy = y + getChildrenYOffset(height);
      int count = getItemCount();
      for (int i = 0; i < count; i++)
      {
        DTreeItem child = getItem(i);
        if (child == null)
          continue;
        child.layout(childx, childy);
        childy += child.getSubTreeHeight();
        bottom = Math.max(bottom, childy);
      }
    }
    setSubTreeHeight(bottom - y);
  }

  public int getSubTreeWidth()
  {
    int right = getX() + getSize().width;
    if (isExpanded())
    {
      int count = getItemCount();
      for (int i = 0; i < count; i++)
      {
        DTreeItem child = getItem(i);
        if (child != null)
          right = Math.max(right, child.getSubTreeX() + child.getSubTreeWidth());
      }
    }
    return right - getSubTreeX();
  }

  public DTreeItem getItemAt(int x, int y)
  {
    DTreeItem hit = super.getItemAt(x, y);
    if (hit != null || !isExpanded())
      return hit;
    int count = getItemCount();
    for (int i = 0; i < count; i++)
    {
      DTreeItem child = getItem(i);
      if (child == null)
        continue;
      int suby = child.getSubTreeY();
      if (y >= suby && y < suby + child.getSubTreeHeight())
      {
        hit = child.getItemAt(x, y);
        if (hit != null)
          return hit;
      }
    }
    return null;
  }
}
