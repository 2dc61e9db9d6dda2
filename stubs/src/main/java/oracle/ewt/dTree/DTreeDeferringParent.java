/*
 * Stand-in for DTreeDeferringParent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

/** A parent whose children are made by an item factory when first asked for. */
public interface DTreeDeferringParent extends DTreeItem
{
  Object getChildData(int index);
  DTreeItemFactory getItemFactory();
}
