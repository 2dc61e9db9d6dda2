package oracle.apps.fnd.hierarchy.client;

import java.util.EventListener;

/**
 * Hears the TreeNodeEvents of a tree, node list or property sheet: ids 2000 to 2003.
 */
public interface TreeNodeEventListener extends EventListener
{
  void treeNodeSelected(TreeNodeEvent evt);
  void treeNodeActivated(TreeNodeEvent evt);
  void treeNodeDisplayed(TreeNodeEvent evt);
  void treeNodeUpdated(TreeNodeEvent evt);
}
