/*
 * Stand-in for DTreeDeferringRoot of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSource;

/** The root of a tree whose top items come from a data source through an item factory. */
public class DTreeDeferringRoot extends DTreeDeferredParent implements DTreeRootItem
{
  private DTreeItemFactory _factory;

  public DTreeDeferringRoot(String label, Image icon, OneDDataSource source, DTreeItemFactory factory)
  {
    super(label, icon, source);
    _factory = factory;
  }

  public DTreeItemFactory getItemFactory()
  {
    return _factory;
  }
}
