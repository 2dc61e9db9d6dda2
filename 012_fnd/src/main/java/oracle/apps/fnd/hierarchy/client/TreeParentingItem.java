package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.ewt.dTree.DTreeItem;

/**
 * A tree item whose children come from a TreeDataSource: the root items and the parent items.
 */
public interface TreeParentingItem extends DTreeItem
{
  TreeDataSource getTreeDataSource();

  LinkData getChildLinkData(int index);

  /** Fetches the children's data, so that the child count is known. */
  void instantiate();
}
