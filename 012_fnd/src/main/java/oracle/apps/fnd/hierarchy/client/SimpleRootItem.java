/*
 * Makes the tree's root from a TreeDataSource and keeps its children in step with that source. The
 * constructor adds a visible item for index 0 only when the source holds data there, then
 * registers as the source's listener. After that, items added to the source become child items at
 * the same indices, and removed ranges are dropped. Children look up their LinkData here by index.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleSimpleRoot;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

public class SimpleRootItem extends StyleSimpleRoot implements TreeParentingItem, OneDDataSourceListener
{
  private TreeDataSource m_rootSource;

  public SimpleRootItem(TreeDataSource source)
  {
    m_rootSource = source;
    // If there is an invisible root (null data at index 0),
    // don't create a visible root item.
    if (source.getData(0) != null)
    {
      // Only index 0 is built here; all later children come through itemsAdded once this root is
      // registered as a listener.
      DTreeItem visibleRoot = m_rootSource.createItem(null, 0);
      addItem(visibleRoot);
    }
    m_rootSource.addDataSourceListener(this);
  }

  public LinkData getChildLinkData(int index)
  {
    return (LinkData) m_rootSource.getData(index);
  }

  public TreeDataSource getTreeDataSource()
  {
    return m_rootSource;
  }

  /**
   * Does nothing, because the root's children are made in the constructor and by data source
   * events.
   */
  public void instantiate() { }

  public void itemsAdded(OneDDataSourceEvent e)
  {
    int start = e.getStartIndex();
    int count = e.getItemCount();

    // Each new item goes in at its own index, so tree order matches the source; for example, start
    // 2 and count 3 creates and inserts items for indices 2, 3 and 4.
    for (int i = start; i < start + count; i++)
    {
      DTreeItem item = m_rootSource.createItem(null, i);
      addItem(item, i);
    }
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    int start = e.getStartIndex();
    int count = e.getItemCount();
    
    // Drops the same block of children the source removed: count items beginning at start.
    removeItems(start, count);
  }

  public void invalidateItems(OneDDataSourceEvent e) { }

  // Begin generic versioning control information block.
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final String RCS_ID="$Header: SimpleRootItem.java 120.0 2005/05/07 09:43:27 appldev ship $";
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  // End generic versioning control information block.

}
