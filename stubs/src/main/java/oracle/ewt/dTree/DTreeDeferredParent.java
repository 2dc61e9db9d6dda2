/*
 * Stand-in for DTreeDeferredParent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * A parent whose children stand in a one-dimensional data source; each child item is made by the
 * item factory when it is first asked for, and the items follow the source's changes.
 */
public class DTreeDeferredParent extends DTreeSimpleParent implements DTreeDeferringParent, OneDDataSourceListener
{
  private OneDDataSource _source;
  private DTreeChildManager _manager;

  public DTreeDeferredParent(OneDDataSource source)
  {
    this(null, null, source);
  }

  protected DTreeDeferredParent(String label, java.awt.Image icon, OneDDataSource source)
  {
    super(label, icon);
    _source = source;
    if (source != null)
      source.addDataSourceListener(this);
  }

  public OneDDataSource getDataSource()
  {
    return _source;
  }

  protected DTreeChildManager createChildManager()
  {
    return new DTreeSparseChildManager(this);
  }

  private DTreeChildManager _getManager()
  {
    if (_manager == null)
      _manager = createChildManager();
    return _manager;
  }

  public DTreeItemFactory getItemFactory()
  {
    return (_source instanceof DTreeItemFactory) ? (DTreeItemFactory) _source : null;
  }

  public Object getChildData(int index)
  {
    return _source.getData(index);
  }

  public int getItemCount()
  {
    return (_source == null) ? 0 : Math.max(_source.getItemCount(), 0);
  }

  public DTreeItem getItem(int index)
  {
    return _getManager().getItem(index);
  }

  public boolean isExpandable()
  {
    return _source != null && _source.getItemCount() != 0;
  }

  /** Height of a row for a child not made yet. */
  public int getChildHeight()
  {
    return getSize().height;
  }

  protected int getChildrenXOffset(int indentWidth)
  {
    return _getManager().getChildrenXOffset(indentWidth);
  }

  protected int getChildrenYOffset(int itemHeight)
  {
    return _getManager().getChildrenYOffset(itemHeight);
  }

  int getDefaultChildrenXOffset(int indentWidth)
  {
    return super.getChildrenXOffset(indentWidth);
  }

  public DTreeItem getItemAt(int x, int y)
  {
    return _getManager().getItemAt(x, y);
  }

  DTreeItem getDefaultItemAt(int x, int y)
  {
    return super.getItemAt(x, y);
  }

  public void itemsAdded(OneDDataSourceEvent e)
  {
    Vector items = getItemList();
    for (int i = 0; i < e.getItemCount(); i++)
      if (e.getStartIndex() <= items.size())
        items.insertElementAt(null, e.getStartIndex());
    _itemsChanged();
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    Vector items = getItemList();
    for (int i = 0; i < e.getItemCount(); i++)
      if (e.getStartIndex() < items.size())
        items.removeElementAt(e.getStartIndex());
    _itemsChanged();
  }

  public void invalidateItems(OneDDataSourceEvent e)
  {
    getItemList().removeAllElements();
    _itemsChanged();
  }
}
