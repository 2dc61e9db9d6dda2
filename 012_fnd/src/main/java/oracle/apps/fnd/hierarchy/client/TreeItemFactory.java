package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.ewt.dTree.DTreeItem;

/**
 * Makes the tree item that shows one link; the data sources call it for each child they hand to
 * the tree. TreeControl implements it.
 */
public interface TreeItemFactory
{
  DTreeItem createTreeItem(LinkData child);
}
