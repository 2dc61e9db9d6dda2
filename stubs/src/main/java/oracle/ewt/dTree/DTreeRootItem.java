/*
 * Stand-in for DTreeRootItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

/** The invisible item at the top of a DTree; its children are the visible roots. */
public interface DTreeRootItem extends DTreeItem
{
}
